/*
 * Robolectric tests of the day screen. With a weighing stored for today, its button offers a
 * correction while the other buttons offer to add. On a day after today, only the training button
 * stays visible. Each test passes the day as a "date" extra in the yyyyMMdd database key format.
 */
package by.renvidex.myfitness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Weighing;
import by.renvidex.myfitness.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DayActivityTest {

    private DayActivity open(Date date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayActivity.class);
        // DayActivity receives the day as a yyyyMMdd string, the same key DateUtil uses for the
        // database.
        intent.putExtra("date", DateUtil.toDbFormat(date));
        return Robolectric.buildActivity(DayActivity.class, intent).setup().get();
    }

    private String text(DayActivity activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void offersToAddOrCorrectWhatTheDayHolds() {
        Date today = new Date();
        Weighing weighing = new Weighing();
        weighing.setDate(today);
        weighing.setValue(70);
        // The weighing is stored before the screen opens, because the button labels are checked
        // right after setup.
        new DBProvider(RuntimeEnvironment.getApplication()).saveWeighing(weighing);

        DayActivity activity = open(today);
        assertEquals(DateUtil.toTextFormat(today), ((TextView) activity.findViewById(R.id.date)).getText().toString());
        // Only a weighing exists for the day, so only its button switches from an add label to a
        // correct label.
        assertEquals("Correct weighing", text(activity, R.id.weighingBtn));
        assertEquals("Add photo", text(activity, R.id.photoBtn));
        assertEquals("Add training", text(activity, R.id.trainingBtn));
        assertEquals("Add measurements", text(activity, R.id.measurementsBtn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weighingBtn).getVisibility());
    }

    @Test
    public void aDayAfterTodayHidesWeighingPhotoAndMeasurements() {
        Calendar tomorrow = Calendar.getInstance();
        // Adding one day keeps the current time of day, so this date lies past tomorrow's
        // midnight.
        tomorrow.add(Calendar.DATE, 1);
        DayActivity activity = open(tomorrow.getTime());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.weighingBtn).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.photoBtn).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.measurementsBtn).getVisibility());
        // On a future day, only the training entry remains available.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trainingBtn).getVisibility());
    }
}
