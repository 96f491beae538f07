/*
 * Draws each day cell of a calendar month: the day number, background colours for the shown month
 * and for today, and markers from a list of Cell records the caller puts under the key "cells" in
 * extraData. A matching Cell can show photo, weighing and measurement icons and colour a training
 * day as complete, missed or planned. isEquals and isAfter compare a Date with a cell's DateTime
 * by year and day of year, using the default calendar.
 */
package by.renvidex.myfitness.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.model.Cell;

import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CustomGridAdapter extends CaldroidGridAdapter
{
    public CustomGridAdapter(Context context, int month, int year, Map<String, Object> caldroidData, Map<String, Object> extraData)
    {
        super(context, month, year, caldroidData, extraData);
    }
    
    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        View cellView = convertView;
        DateTime date = datetimeList.get(position);
        
        // Recycled cells keep their old view; only new ones are inflated.
        if(convertView == null)
        {
            cellView = localInflater.inflate(R.layout.cal_item, parent, false);
        }
        
        // Unchecked cast: the value under "cells" must be a List of Cell or absent; when absent
        // the cell shows only its colours.
        List<Cell> cells = (List<Cell>) extraData.get("cells");
        
        final String text = String.valueOf(date.getDay());
        TextView textDay = cellView.findViewById(R.id.day);
        textDay.setText(text);
        
        final View mainContainer = cellView.findViewById(R.id.mainContainer);
        final View cellContainer = cellView.findViewById(R.id.cellContainer);
        final ImageView photoImg = cellView.findViewById(R.id.photoImg);
        final ImageView weightImg = cellView.findViewById(R.id.weightImg);
        final ImageView measurementsImg = cellView.findViewById(R.id.measurementsImg);
    
        int backgroundColorDark = context.getResources().getColor(R.color.background_dark);
        int backgroundColorLight = context.getResources().getColor(R.color.background_light);
        int todayColor = context.getResources().getColor(R.color.green);
        int planColor = context.getResources().getColor(R.color.plan);
        int completeColor = context.getResources().getColor(R.color.complete);
        int missColor = context.getResources().getColor(R.color.miss);
    
        // Icons are hidden first because a recycled view may still show markers from an earlier
        // date.
        photoImg.setVisibility(View.INVISIBLE);
        weightImg.setVisibility(View.INVISIBLE);
        measurementsImg.setVisibility(View.INVISIBLE);
        
        Calendar calendar = Calendar.getInstance();
    
        int cellMonth = date.getMonth();
        int cellDay = date.getDay();
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
    
        // Dates padding the grid from adjacent months get the light background, days of the shown
        // month the dark one.
        if (cellMonth == this.month)
        {
            cellContainer.setBackgroundColor(backgroundColorDark);
            // Calendar.MONTH counts from 0 but DateTime months from 1, hence month + 1: in March,
            // Calendar gives 2 and the cell's DateTime gives 3.
            if(cellDay == day && cellMonth == month + 1 && date.getYear() == year)
            {
                mainContainer.setBackgroundColor(todayColor);
            }
            else
            {
                mainContainer.setBackgroundColor(backgroundColorDark);
            }
        }
        else
        {
            if(cellDay == day && cellMonth == month + 1 && date.getYear() == year)
            {
                mainContainer.setBackgroundColor(todayColor);
            }
            else
            {
                mainContainer.setBackgroundColor(backgroundColorLight);
            }
            cellContainer.setBackgroundColor(backgroundColorLight);
        }
        
        if(cells == null)
            return cellView;
        
        // Several Cells may match one date; icons add up, while each later training Cell
        // overwrites the background set by an earlier one.
        for(Cell cell : cells)
        {
            if(isEquals(cell.getDate(), date))
            {
                if(cell.isPhoto())
                {
                    photoImg.setVisibility(View.VISIBLE);
                }
                if(cell.isWeighing())
                {
                    weightImg.setVisibility(View.VISIBLE);
                }
                if(cell.isMeasurement())
                {
                    measurementsImg.setVisibility(View.VISIBLE);
                }
                if(cell.isTraining())
                {
                    if(cell.isCompleteTraining())
                    {
                        cellContainer.setBackgroundColor(completeColor);
                    }else if(isAfter(new Date(), date))
                    {
                        cellContainer.setBackgroundColor(missColor);
                    }else
                    {
                        cellContainer.setBackgroundColor(planColor);
                    }
                }
            }
        }
        return cellView;
    }
    
    private boolean isEquals(Date date, DateTime dateTime)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day0 = calendar.get(Calendar.DAY_OF_YEAR);
        int day1 = dateTime.getDayOfYear();
        int year0 = calendar.get(Calendar.YEAR);
        int year1 = dateTime.getYear();
        
        return day0 == day1 && year0 == year1;
    }
    
    /**
     * True when date falls on a later calendar day than dateTime: with equal years, day 60 against
     * day 59 gives true, day 59 against 59 false.
     */
    private boolean isAfter(Date date, DateTime dateTime)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day0 = calendar.get(Calendar.DAY_OF_YEAR);
        int day1 = dateTime.getDayOfYear();
        int year0 = calendar.get(Calendar.YEAR);
        int year1 = dateTime.getYear();
    
        return (year0 > year1) || (year0 == year1 && day0 > day1);
    }
}
