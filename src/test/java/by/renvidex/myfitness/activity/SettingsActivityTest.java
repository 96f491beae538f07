/*
 * Drives the settings screen under Robolectric and follows the chosen units through storage into
 * other screens. It checks that the weight unit starts at "kg", picks the second entry of the
 * wUnit and bUnit spinners and saves. It then reads the stored setting through DBProvider and
 * reopens the screen to see the saved choices selected again. Last, it opens a weighing screen,
 * whose unit label must show the chosen weight unit.
 */
package by.renvidex.myfitness.activity;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void savesTheChosenUnitsAndShowsThemBack() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // The default weight unit is expected before anything has been saved.
        assertEquals("kg", ((Spinner) activity.findViewById(R.id.wUnit)).getSelectedItem());
        ((Spinner) activity.findViewById(R.id.wUnit)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.bUnit)).setSelection(1);
        activity.findViewById(R.id.saveBtn).performClick();
        // The save click both stores the setting and closes the screen.
        assertTrue(activity.isFinishing());

        Setting setting = new DBProvider(RuntimeEnvironment.getApplication()).getSetting();
        assertEquals("lb", setting.getwUnit());
        // The lUnit spinner is never touched, so its stored value stays at its default "m".
        assertEquals("m", setting.getlUnit());
        assertEquals("inches", setting.getbUnit());
        // A fresh activity has to take its selections from the database, because the earlier
        // instance and its views are gone.
        activity = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("lb", ((Spinner) activity.findViewById(R.id.wUnit)).getSelectedItem());
        assertEquals("inches", ((Spinner) activity.findViewById(R.id.bUnit)).getSelectedItem());

        // WeighingActivity reads its day from the "date" extra in the same digit format DateUtil
        // uses.
        Intent intent = new Intent().putExtra("date", "20240115");
        WeighingActivity weighing = Robolectric.buildActivity(WeighingActivity.class, intent).setup().get();
        assertEquals("lb", ((TextView) weighing.findViewById(R.id.wUnit)).getText().toString());
    }
}
