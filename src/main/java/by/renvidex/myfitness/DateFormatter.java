/*
 * Labels graph axes: x values are read as epoch milliseconds and shown in DateUtil's short date
 * form, while y values keep the default numeric labels.
 */
package by.renvidex.myfitness;

import by.renvidex.myfitness.util.DateUtil;

import com.jjoe64.graphview.DefaultLabelFormatter;

import java.util.Calendar;

public class DateFormatter extends DefaultLabelFormatter {
    @Override
    public String formatLabel(double value, boolean isValueX) {
        if (!isValueX){
            return super.formatLabel(value, isValueX);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((long) value);
            return DateUtil.toShortFormat(calendar.getTime());
        }
    }
}
