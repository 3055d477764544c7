/*
 * Holds two string resource ids as reassignable public static fields.
 */
package app.resid;

public abstract class StringIds {
    public static int resIdFirst = 2131755166;
    public static int resIdSecond = 2131755167;
}
