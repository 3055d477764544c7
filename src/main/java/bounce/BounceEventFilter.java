/*
 * Has a single method, so a lambda can decide which drags stretch the layout.
 */
package bounce;

/** Decides from the down point and the current point whether a drag may stretch the layout. */
public interface BounceEventFilter {
    boolean shouldForward(float downX, float downY, float x, float y);
}
