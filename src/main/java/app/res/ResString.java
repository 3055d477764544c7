package app.res;

/**
 * Six public, non-final static int values read by field name. Declaration order is not value
 * order, and any code can reassign them.
 */
public abstract class ResString {
    public static int res7f110009 = 2131820553;
    public static int res7f110024 = 2131820580;
    public static int res7f110022 = 2131820578;
    public static int res7f110145 = 2131820869;
    public static int res7f110147 = 2131820871;
    public static int res7f11035a = 2131821402;
}
