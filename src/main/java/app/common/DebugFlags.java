package app.common;

/**
 * Holds a global debug flag.
 */
public final class DebugFlags {
    public static final DebugFlags INSTANCE = new DebugFlags();

    /**
     * Static, so all instances share one flag, which starts off.
     */
    public static boolean enabled = false;

    /**
     * Check if debug mode is enabled
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Set debug mode
     */
    public final void setEnabled(boolean enabled) {
        DebugFlags.enabled = enabled;
    }
}
