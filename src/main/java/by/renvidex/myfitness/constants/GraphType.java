/*
 * Int codes for the two graph types, weight and training.
 */
package by.renvidex.myfitness.constants;

public class GraphType
{
    public static final int WEIGHT = 1;
    public static final int TRAINING = 2;
}
