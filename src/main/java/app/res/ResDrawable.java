package app.res;

/**
 * Holds a set of public static int values, each read by its field name. None is final, so none is
 * a compile-time constant. Reads go through the field at run time, any code can overwrite a value,
 * and the values cannot be used as switch case labels.
 */
public abstract class ResDrawable {
    /**
     * Every value in this class is distinct, so no two names share a value and a value read back
     * leads to only one name.
     */
    public static int res7f070103 = 2131165443;
    public static int res7f070104 = 2131165444;
    public static int res7f070105 = 2131165445;
    public static int res7f070106 = 2131165446;
    public static int res7f07010c = 2131165452;
    public static int res7f07010d = 2131165453;
    public static int res7f07010e = 2131165454;
    public static int res7f070110 = 2131165456;
    public static int res7f070111 = 2131165457;
    public static int res7f070113 = 2131165459;
    public static int res7f070119 = 2131165465;
    public static int res7f07011a = 2131165466;
    public static int res7f07011b = 2131165467;
    public static int res7f070148 = 2131165512;
    public static int res7f0701d4 = 2131165652;
    public static int res7f0701d6 = 2131165654;
    public static int res7f0701eb = 2131165675;
    public static int res7f0701ec = 2131165676;
    public static int res7f0701ed = 2131165677;
    public static int res7f0701ee = 2131165678;
    public static int res7f0701f2 = 2131165682;
    public static int res7f070340 = 2131166016;
    public static int res7f070341 = 2131166017;
    public static int res7f070527 = 2131166503;
    /**
     * Declaration order is not value order. Lookups use the field name, so entries can be added or
     * moved anywhere in the class without effect.
     */
    public static int res7f07007f = 2131165311;
    public static int res7f070080 = 2131165312;
    public static int res7f0700a7 = 2131165351;
    public static int res7f0700a9 = 2131165353;
    public static int res7f0700ab = 2131165355;
    public static int res7f0700ae = 2131165358;
    public static int res7f0700b0 = 2131165360;
    public static int res7f0700b2 = 2131165362;
    public static int res7f0700b7 = 2131165367;
    public static int res7f0700b8 = 2131165368;
    public static int res7f0700b9 = 2131165369;
    public static int res7f0700bb = 2131165371;
    public static int res7f0700bc = 2131165372;
    public static int res7f0700be = 2131165374;
    public static int res7f0700c1 = 2131165377;
    public static int res7f0700c4 = 2131165380;
    public static int res7f0700cc = 2131165388;
    public static int res7f0700cd = 2131165389;
    public static int res7f0700d0 = 2131165392;
    public static int res7f0700d1 = 2131165393;
    public static int res7f0700d4 = 2131165396;
    public static int res7f0700de = 2131165406;
    public static int res7f0700ff = 2131165439;
    public static int res7f070100 = 2131165440;
    public static int res7f070101 = 2131165441;
    public static int res7f070102 = 2131165442;
}
