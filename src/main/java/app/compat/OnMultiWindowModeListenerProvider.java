package app.compat;

/**
 * Pairs adding and removing consumers that receive MultiWindowModeInfo values. The implementation
 * decides when they are called.
 */
public interface OnMultiWindowModeListenerProvider {
    void addOnMultiWindowModeChangedListener(androidx.core.util.Consumer<MultiWindowModeInfo> listener);
    void removeOnMultiWindowModeChangedListener(androidx.core.util.Consumer<MultiWindowModeInfo> listener);
}
