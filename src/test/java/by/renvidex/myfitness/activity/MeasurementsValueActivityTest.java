/*
 * Tests entering measurement values for one day. Kinds are picked through the selection screen,
 * and one input row appears per chosen kind. Saved values reload under a correction title, and a
 * new selection drops rows for kinds no longer chosen while keeping values already entered. Delete
 * removes all of the day's values, and a value that does not parse as a number is refused.
 */
package by.renvidex.myfitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.MeasurementsValue;
import by.renvidex.myfitness.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeasurementsValueActivityTest {

    /**
     * A fixed day lets the saved values be read back by date.
     */
    private static final Date DAY = DateUtil.fromDbFormat("20240115");

    private final DBProvider db = new DBProvider(RuntimeEnvironment.getApplication());

    private MeasurementsValueActivity open() {
        Intent intent = new Intent().putExtra("date", DateUtil.toDbFormat(DAY));
        return Robolectric.buildActivity(MeasurementsValueActivity.class, intent).setup().get();
    }

    /**
     * Rather than running SelectMeasurementsActivity, the test hands its result straight back as
     * an "ids" integer list.
     */
    private LinearLayout choose(MeasurementsValueActivity activity, Integer... ids) {
        activity.findViewById(R.id.chooseMeasurementsBtn).performClick();
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectMeasurementsActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(ids))));
        return activity.findViewById(R.id.measurementsContainer);
    }

    private void enter(LinearLayout container, int index, String value) {
        ((EditText) container.getChildAt(index).findViewById(R.id.value)).setText(value);
    }

    @Test
    public void savesChosenKindsAndReadsThemBackAsCorrected() {
        MeasurementsValueActivity activity = open();
        assertEquals(activity.getString(R.string.measurements_value_new), activity.getTitle().toString());
        LinearLayout container = choose(activity, 1, 2);
        assertEquals(2, container.getChildCount());
        // The row for kind 1 shows its unit as "cm".
        assertEquals("cm", ((TextView) container.getChildAt(0).findViewById(R.id.bUnit)).getText().toString());
        enter(container, 0, "80.5");
        enter(container, 1, "100");
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());

        List<MeasurementsValue> saved = db.getMeasuresValue(DAY);
        assertEquals(2, saved.size());
        activity = open();
        assertEquals(activity.getString(R.string.measurements_value_correct), activity.getTitle().toString());
        container = activity.findViewById(R.id.measurementsContainer);
        assertEquals(2, container.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.deleteBtn).getVisibility());

        // Choosing only kind 2 removes the row for kind 1 and keeps the 100 already entered for
        // kind 2.
        choose(activity, 2);
        assertEquals(1, container.getChildCount());
        assertEquals("100", ((EditText) container.getChildAt(0).findViewById(R.id.value)).getText().toString());
        activity.findViewById(R.id.saveBtn).performClick();
        // Saving the correction replaces the day's values, so the value for kind 1 is gone.
        assertEquals(1, db.getMeasuresValue(DAY).size());
        assertEquals(2, db.getMeasuresValue(DAY).get(0).getIdMeasurement());

        open().findViewById(R.id.deleteBtn).performClick();
        // Delete removes every value stored for the day.
        assertTrue(db.getMeasuresValue(DAY).isEmpty());
    }

    @Test
    public void anUnreadableValueIsRefused() {
        MeasurementsValueActivity activity = open();
        // "abc" cannot be parsed as a number, so saving is refused with the fill error and nothing
        // is written.
        enter(choose(activity, 3), 0, "abc");
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals(activity.getString(R.string.fill_error), ShadowToast.getTextOfLatestToast());
        assertTrue(db.getAllMeasurementsValue().isEmpty());
    }
}
