package app.compat;

/**
 * Pairs adding and removing consumers that receive PictureInPictureModeInfo values. The
 * implementation decides when they are called.
 */
public interface OnPictureInPictureListenerProvider {

    void addOnPictureInPictureModeChangedListener(androidx.core.util.Consumer<PictureInPictureModeInfo> listener);

    void removeOnPictureInPictureModeChangedListener(androidx.core.util.Consumer<PictureInPictureModeInfo> listener);
}
