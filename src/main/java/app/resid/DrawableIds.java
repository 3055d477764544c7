/*
 * Holds two drawable resource ids as reassignable public static fields.
 */
package app.resid;

public abstract class DrawableIds {
    public static int resIdFirst = 2131231408;
    public static int resIdSecond = 2131231409;
}
