/*
 * Holds one layout resource id as a reassignable public static field.
 */
package app.resid;

public abstract class LayoutIds {
    public static int resId = 2131492968;
}
