package app.compat;

/**
 * Add and remove take the same listener type, so a listener is removed by the object that was
 * added.
 */
public interface OnPictureInPictureListenerProvider {

    void addOnPictureInPictureModeChangedListener(j0.a_2 listener);

    void removeOnPictureInPictureModeChangedListener(j0.a_2 listener);
}
