/*
 * Holds one attribute resource id as a reassignable public static field.
 */
package app.resid;

public abstract class AttrIds {
    public static int resId = 2130969252;
}
