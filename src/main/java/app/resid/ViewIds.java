/*
 * Holds one view resource id as a reassignable public static field.
 */
package app.resid;

public abstract class ViewIds {
    public static int resId = 2131296799;
}
