package app.res;

/**
 * Three public, non-final static int values read by field name; any code can reassign them.
 */
public abstract class ResPlurals {
    public static int res7f0c0027 = 2131492903;
    public static int res7f0c00a7 = 2131493031;
    public static int res7f0c00a8 = 2131493032;
}
