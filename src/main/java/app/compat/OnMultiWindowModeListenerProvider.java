package app.compat;

/**
 * Registration pair. Removal takes the same listener type that was added.
 */
public interface OnMultiWindowModeListenerProvider {
    void addOnMultiWindowModeChangedListener(j0.a_2 listener);
    void removeOnMultiWindowModeChangedListener(j0.a_2 listener);
}
