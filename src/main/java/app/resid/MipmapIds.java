/*
 * Holds one mipmap resource id as a reassignable public static field.
 */
package app.resid;

public abstract class MipmapIds {
    public static int resId = 2131623936;
}
