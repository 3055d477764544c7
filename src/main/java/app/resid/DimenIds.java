/*
 * Holds two dimension resource ids as reassignable public static fields.
 */
package app.resid;

public abstract class DimenIds {
    public static int resIdFirst = 2131166032;
    public static int resIdSecond = 2131166035;
}
