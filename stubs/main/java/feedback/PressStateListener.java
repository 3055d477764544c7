package feedback;

import android.view.View;

/**
 * Stand-in for the UI library's press-feedback helper: while pressed, the target is drawn at the
 * given alpha (0-255; 0 means the default press alpha), and released it is drawn opaque again.
 */
public final class PressStateListener {
    private static final float DEFAULT_PRESSED_ALPHA = 0.5f;

    private final View target;
    private final float pressedAlpha;

    public PressStateListener(View target, int alpha) {
        this.target = target;
        this.pressedAlpha = alpha > 0 ? Math.min(alpha, 255) / 255f : DEFAULT_PRESSED_ALPHA;
    }

    public void onPressStateChanged(boolean pressed) {
        target.setAlpha(pressed ? pressedAlpha : 1f);
    }
}
