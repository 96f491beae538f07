/*
 * Saves a weighing for today after MainActivity is running, then pauses and resumes the activity
 * so the calendar picks up the new row. It takes the Caldroid grid of the page being shown from
 * the first fragment. Today's cell must show the weight icon but no photo icon, and tomorrow's
 * cell no weight icon. Tapping tomorrow must start DayActivity with that date as digits, year
 * first.
 */
package by.renvidex.myfitness.fragment;

import android.content.Intent;
import android.view.View;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.activity.DayActivity;
import by.renvidex.myfitness.activity.MainActivity;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Weighing;
import by.renvidex.myfitness.util.DateUtil;

import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.DateGridFragment;

import hirondelle.date4j.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {

    @Test
    public void marksSavedDaysAndOpensTheTappedDay() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Weighing weighing = new Weighing();
        // Converting to the database text and back drops the time of day, leaving midnight of
        // today.
        weighing.setDate(DateUtil.fromDbFormat(DateUtil.toDbFormat(new Date())));
        weighing.setValue(80);
        new DBProvider(activity).saveWeighing(weighing);
        // Pause and resume come after the save, so the schedule redraws with the new weighing.
        controller.pause().resume();

        ScheduleFragment schedule = (ScheduleFragment) activity.getSupportFragmentManager().getFragments().get(0);
        CaldroidFragment calendar = (CaldroidFragment) schedule.getChildFragmentManager().findFragmentById(R.id.calendarContainer);
        // The pager's current item is taken modulo NUMBER_OF_PAGES to pick the matching page
        // fragment from Caldroid's fixed set.
        DateGridFragment page = calendar.getFragments().get(calendar.getDateViewPager().getCurrentItem() % CaldroidFragment.NUMBER_OF_PAGES);
        CaldroidGridAdapter adapter = page.getGridAdapter();
        // Tomorrow is taken as the grid cell right after today's.
        int today = adapter.getDatetimeList().indexOf(CalendarHelper.convertDateToDateTime(new Date()));
        int tomorrow = today + 1;
        View cell = adapter.getView(today, null, page.getGridView());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.weightImg).getVisibility());
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.photoImg).getVisibility());
        assertEquals(View.INVISIBLE, adapter.getView(tomorrow, null, page.getGridView()).findViewById(R.id.weightImg).getVisibility());

        // The click is sent with tomorrow's position, so the date opened comes from that position
        // and not from the view passed in.
        page.getGridView().performItemClick(cell, tomorrow, tomorrow);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), next.getComponent().getClassName());
        DateTime day = adapter.getDatetimeList().get(tomorrow);
        // The expected extra pads year, month and day, so year 2024, month 1, day 16 gives
        // "20240116".
        assertEquals(String.format("%04d%02d%02d", day.getYear(), day.getMonth(), day.getDay()), next.getStringExtra("date"));
    }
}
