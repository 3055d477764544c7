/*
 * Holds two style resource ids as reassignable public static fields.
 */
package app.resid;

public abstract class StyleIds {
    public static int resIdFirst = 2131821768;
    public static int resIdSecond = 2131821769;
}
