/*
 * Tests measurement kinds. A fresh database lists four built-in kinds in a fixed order on the main
 * screen's third tab. A fifth kind can be created, renamed and deleted through the editor. A kind
 * that already has a recorded value cannot be deleted.
 */
package by.renvidex.myfitness.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Measurements;
import by.renvidex.myfitness.model.MeasurementsValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeasurementsActivityTest {

    private final DBProvider db = new DBProvider(RuntimeEnvironment.getApplication());

    private MeasurementsActivity open(int id) {
        return Robolectric.buildActivity(MeasurementsActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void listsTheFourKindsAndCreatesCorrectsAndDeletesOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        ListView list = main.findViewById(R.id.measurementsList);
        String[] names = {main.getString(R.string.waist), main.getString(R.string.chest_girth),
                main.getString(R.string.hip_girth), main.getString(R.string.biceps)};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // Each row's view is itself a TextView holding the kind's name.
            assertEquals(names[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        list.getAdapter().getView(3, null, list).performClick();
        // The fourth row opens the editor with id 4, so the built-in kinds carry ids 1 to 4 in
        // list order.
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));

        MeasurementsActivity activity = open(0);
        ((EditText) activity.findViewById(R.id.name)).setText("Neck");
        ((CheckBox) activity.findViewById(R.id.showLastResult)).setChecked(false);
        activity.findViewById(R.id.saveBtn).performClick();
        List<Measurements> all = db.getAllMeasurements();
        // The new kind comes after the four built-in ones, at index 4.
        Measurements neck = all.get(4);
        assertEquals("Neck", neck.getName());
        assertFalse(neck.isShowLastResult());

        activity = open(neck.getId());
        assertEquals("Neck", ((EditText) activity.findViewById(R.id.name)).getText().toString());
        ((EditText) activity.findViewById(R.id.name)).setText("Calf");
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("Calf", db.getMeasurements(neck.getId()).getName());
        // Renaming updates the existing row, so the count stays at five.
        assertEquals(5, db.getAllMeasurements().size());

        open(neck.getId()).findViewById(R.id.deleteBtn).performClick();
        assertEquals(activity.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertNull(db.getMeasurements(neck.getId()));
    }

    @Test
    public void aKindWithValuesIsNotDeleted() {
        MeasurementsValue value = new MeasurementsValue();
        // Id 1 is the first built-in kind, the waist going by the list order checked above.
        value.setIdMeasurement(1);
        value.setDate(new Date());
        value.setValue(80);
        db.saveMeasurementsValue(value);

        MeasurementsActivity activity = open(1);
        activity.findViewById(R.id.deleteBtn).performClick();
        assertEquals(activity.getString(R.string.measurements_use_error), ShadowToast.getTextOfLatestToast());
        // The count is still four, so the kind that has a value was kept.
        assertEquals(4, db.getAllMeasurements().size());
    }
}
