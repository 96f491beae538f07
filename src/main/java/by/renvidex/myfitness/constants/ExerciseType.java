/*
 * One-letter string codes for the kind of value an exercise records.
 */
package by.renvidex.myfitness.constants;

public class ExerciseType
{
    public static final String TYPE_WEIGHT = "W"; // вес
    public static final String TYPE_TIME = "T"; // время
    public static final String TYPE_LENGTH = "L"; // длина
    public static final String TYPE_COUNT = "C"; // количество
}
