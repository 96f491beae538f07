/*
 * Shows a calendar whose cells are marked from database data. Tapping a date opens DayActivity
 * with that date in database string format.
 */
package by.renvidex.myfitness.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.activity.DayActivity;
import by.renvidex.myfitness.calendar.CustomCaldroidFragment;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.util.DateUtil;

import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

public class ScheduleFragment extends Fragment {

    private CustomCaldroidFragment calendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_schedule, null);

        calendar = new CustomCaldroidFragment();
        calendar.setCaldroidListener(new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                Intent intent = new Intent(getContext(), DayActivity.class);
                intent.putExtra("date", DateUtil.toDbFormat(date));
                startActivity(intent);
            }
        });
        // The calendar is created in onCreateView, before onResume runs, so the calendar field is
        // set when onResume uses it.
        getChildFragmentManager().beginTransaction().replace(R.id.calendarContainer, calendar).commit();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the "cells" data from the database on every resume, so changes made in screens
        // opened from here appear on return.
        calendar.getExtraData().put("cells", new DBProvider(getContext()).getCells());
        calendar.refreshView();
    }
}
