/*
 * Follows the weighing of one day from DayActivity through WeighingActivity and back again. The
 * day screen's button label switches between add and correct. The weighing screen sets a value
 * with a whole-number picker and a one-digit fraction picker, and DBProvider confirms that a
 * single row per day is created, replaced and deleted. A second test checks that a day with no
 * weighing starts its pickers at the most recent earlier weighing.
 */
package by.renvidex.myfitness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Weighing;
import by.renvidex.myfitness.util.DateUtil;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeighingActivityTest {

    private static final Date DAY = DateUtil.fromDbFormat("20240115");

    private final DBProvider db = new DBProvider(RuntimeEnvironment.getApplication());

    @Test
    public void addsCorrectsAndDeletesTheWeighingOfADay() {
        // The controller is kept so the day screen can later be paused and resumed after the
        // weighing screen has changed the data.
        ActivityController<DayActivity> dayCtl = Robolectric.buildActivity(DayActivity.class,
                new Intent().putExtra("date", DateUtil.toDbFormat(DAY))).setup();
        DayActivity day = dayCtl.get();
        Button weighingBtn = day.findViewById(R.id.weighingBtn);
        // The expected label is the add or correct string followed by a space and the weighing
        // string.
        String weighing = " " + day.getString(R.string.weighing);
        assertEquals(day.getString(R.string.add) + weighing, weighingBtn.getText().toString());
        weighingBtn.performClick();
        // This intent is reused to reopen the weighing screen for the same day three times.
        Intent intent = shadowOf(day).getNextStartedActivity();
        assertEquals(WeighingActivity.class.getName(), intent.getComponent().getClassName());

        WeighingActivity w = open(intent);
        // The unit label shows the weight unit from the stored setting.
        assertEquals(db.getSetting().getwUnit(), ((TextView) w.findViewById(R.id.wUnit)).getText().toString());
        // The fraction picker holds tenths: whole 80 and fraction 3 are saved as 80.3.
        save(w, 80, 3);
        assertTrue(w.isFinishing());
        assertEquals(w.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertEquals(80.3f, db.getWeighing(DAY).getValue(), 0.001f);
        // The day screen is paused and resumed before its label is checked, so it can reload after
        // the save.
        dayCtl.pause().resume();
        assertEquals(day.getString(R.string.correct) + weighing, weighingBtn.getText().toString());

        w = open(intent);
        // Reopening splits the stored 80.3 back into 80 and 3.
        assertEquals(80, ((NumberPicker) w.findViewById(R.id.wWhole)).getValue());
        assertEquals(3, ((NumberPicker) w.findViewById(R.id.wFract)).getValue());
        save(w, 79, 8);
        assertEquals(79.8f, db.getWeighing(DAY).getValue(), 0.001f);
        // Correcting replaces the day's value instead of adding a row, so only one weighing
        // exists.
        assertEquals(1, db.getAllWeighing().size());

        w = open(intent);
        View deleteBtn = w.findViewById(R.id.deleteBtn);
        // The delete button is shown only when the day already has a weighing.
        assertEquals(View.VISIBLE, deleteBtn.getVisibility());
        deleteBtn.performClick();
        assertEquals(w.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertNull(db.getWeighing(DAY));
        dayCtl.pause().resume();
        assertEquals(day.getString(R.string.add) + weighing, weighingBtn.getText().toString());
    }

    @Test
    public void aDayWithoutWeighingStartsAtTheLastOne() {
        // Both weighings fall before DAY and are saved newest first; the pickers must follow the
        // later date, 20240110, not the row saved last.
        weigh("20240110", 72.6f);
        weigh("20240105", 70.1f);

        WeighingActivity w = open(new Intent().putExtra("date", DateUtil.toDbFormat(DAY)));
        assertEquals(72, ((NumberPicker) w.findViewById(R.id.wWhole)).getValue());
        assertEquals(6, ((NumberPicker) w.findViewById(R.id.wFract)).getValue());
        // A day without its own weighing has nothing to delete, so the button stays invisible.
        assertEquals(View.INVISIBLE, w.findViewById(R.id.deleteBtn).getVisibility());
    }

    private void weigh(String date, float value) {
        Weighing weighing = new Weighing();
        weighing.setDate(DateUtil.fromDbFormat(date));
        weighing.setValue(value);
        db.saveWeighing(weighing);
    }

    private static WeighingActivity open(Intent intent) {
        return Robolectric.buildActivity(WeighingActivity.class, intent).setup().get();
    }

    /**
     * Sets both pickers and clicks save, which stores whole + fract / 10.
     */
    private static void save(WeighingActivity w, int whole, int fract) {
        ((NumberPicker) w.findViewById(R.id.wWhole)).setValue(whole);
        ((NumberPicker) w.findViewById(R.id.wFract)).setValue(fract);
        w.findViewById(R.id.saveBtn).performClick();
    }
}
