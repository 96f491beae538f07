package by.renvidex.myfitness.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtil {

    /*at most two decimals, no trailing zeros*/
    public static String formatFloatMax2(final float value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /*throws NumberFormatException on a text that is no number*/
    public static float getFloatFromString(final String value) {
        return Float.parseFloat(value.trim().replace(',', '.'));
    }
}
