/*
 * Holds one permission name, built on the app package, as a string constant.
 */
package by.renvidex.myfitness;

public final class Manifest {
    public static final class permission{
        public static final String C2D_MESSAGE = "by.renvidex.myfitness.permission.C2D_MESSAGE";
    }
}
