package app.res;

/**
 * Public static int values read by field name. Like the other holders in this package they are
 * non-final, so a reassignment is seen by every reader and they cannot be used as case labels.
 */
public abstract class ResId {
    /**
     * These are declared in ascending value order, but lookups use only the name, so the order has
     * no effect.
     */
    public static int res7f09004a = 2131296330;
    public static int res7f09004b = 2131296331;
    public static int res7f09004c = 2131296332;
    public static int res7f09007d = 2131296381;
    public static int res7f09009f = 2131296415;
    public static int res7f0900c2 = 2131296450;
    public static int res7f0900cc = 2131296460;
    public static int res7f0900cd = 2131296461;
    public static int res7f0900e8 = 2131296488;
    public static int res7f0900e9 = 2131296489;
    public static int res7f0900eb = 2131296491;
    public static int res7f0900ec = 2131296492;
    public static int res7f0900ed = 2131296493;
    public static int res7f090174 = 2131296628;
    public static int res7f0901a0 = 2131296672;
    public static int res7f0901b1 = 2131296689;
    public static int res7f09022a = 2131296810;
    public static int res7f09025f = 2131296863;
    public static int res7f090260 = 2131296864;
    public static int res7f09027d = 2131296893;
    public static int res7f09028e = 2131296910;
    public static int res7f0902f7 = 2131297015;
    public static int res7f090325 = 2131297061;
    public static int res7f090340 = 2131297088;
    public static int res7f090347 = 2131297095;
}
