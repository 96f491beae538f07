/*
 * Labels graph axes: x values become dates via DateUtil's short form, and y values are truncated
 * to a whole number and split by 60 with a two-digit remainder, so 125.9 shows "2:05".
 */
package by.renvidex.myfitness;

import by.renvidex.myfitness.util.DateUtil;

import com.jjoe64.graphview.DefaultLabelFormatter;

import java.util.Calendar;

public class DateTimeFormatter extends DefaultLabelFormatter {
    @Override
    public String formatLabel(double value, boolean isValueX) {
        if (isValueX){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((long) value);
            return DateUtil.toShortFormat(calendar.getTime());
        } else {
            long time = (long) value;
            return String.format("%d:%02d", time/60, time%60);
        }
    }
}
