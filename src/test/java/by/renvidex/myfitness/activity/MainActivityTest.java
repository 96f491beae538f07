/*
 * Checks that the main screen opens on the first of four tabs, that each tab's title and page
 * match in order, and that the settings button starts the settings screen.
 */
package by.renvidex.myfitness.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import by.renvidex.myfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnScheduleWithFourTabsAndOpensSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.container);

        int[] titles = {R.string.schedule_tab, R.string.exercises_tab, R.string.measurements_tab, R.string.achievements_tab};
        // Each id belongs to a view on the page at the same index, so isShown proves that page is
        // the one displayed.
        int[] views = {R.id.calendarContainer, R.id.exerciseList, R.id.measurementsList, R.id.achievementsFragment};
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]), tabs.getTabAt(i).getText());
            // Selecting tab i must move the pager to page i.
            tabs.getTabAt(i).select();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(activity.findViewById(views[i]).isShown());
        }

        activity.findViewById(R.id.appSettingsBtn).performClick();
        // The started intent is only recorded, not run, so just its target class is checked.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
