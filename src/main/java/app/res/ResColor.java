/*
 * Holds one public, non-final static int. Any code can reassign it, and every reader then sees the
 * new value.
 */
package app.res;

public abstract class ResColor {
    public static int colorPrimary = 2131100781;
}
