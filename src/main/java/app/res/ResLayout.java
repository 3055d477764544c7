package app.res;

/**
 * Two public, non-final static int values read by field name; any code can reassign them.
 */
public abstract class ResLayout {
    public static int res7f080223 = 2131231267;
    public static int res7f080225 = 2131231269;
}
