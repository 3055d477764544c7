/*
 * Defines the contract for screens that keep their content clear of the system navigation bar,
 * plus WindowInsetsDefaults, the static defaults that implementers delegate to.
 * setupInsetsListener puts a listener on a view. Each new WindowInsets value reaching that view is
 * stored as a tag and passed to the handler's onApplyWindowInsets, which by default calls
 * applyInsets. applyInsets takes the handler's target, base margin and padding. Depending on
 * window mode, navigation mode and isFullScreen, it adds the navigation bar height to either the
 * margin or the padding.
 */
package app.insets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.res.Id;
import app.ui.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public interface WindowInsetsHandler {
    boolean isFullScreen();

    int getBottomMargin();

    int getBottomPadding();

    void onApplyWindowInsets(Activity activity, View view, WindowInsets insets);

    ViewGroup getInsetTarget();

    boolean isInsetsEnabled();

    abstract class WindowInsetsDefaults {

        /**
         * The view and insets arguments are ignored and sizes come from the activity again, which
         * is why callers may pass null for both.
         */
        public static void applyWindowInsets(WindowInsetsHandler handler, Activity activity, View view, WindowInsets insets) {
            applyInsets(handler, activity);
        }

        public static void applyInsets(WindowInsetsHandler handler, Activity activity) {
            // A null activity, as with a fragment not attached, leaves the layout unchanged.
            if (activity == null) return;
            // Every branch sets absolute margin and padding values, so repeated calls replace
            // earlier extra space instead of adding to it.
            ViewGroup insetTarget = handler.getInsetTarget();
            if (insetTarget != null) {
                // Lets content draw into the added bottom padding instead of being clipped there.
                insetTarget.setClipToPadding(false);
                if (!handler.isInsetsEnabled()) {
                    setBottomMargin(handler, insetTarget, handler.getBottomMargin());
                    setBottomPadding(handler, insetTarget, handler.getBottomPadding());
                } else if (UiUtils.isNormalWindow(activity)) {
                    if (UiUtils.isGestureNavigationMode() && !UiUtils.isTaskBarShowing(activity)) {
                        setBottomMargin(handler, insetTarget, handler.getBottomMargin());
                        // For example, gesture navigation with no taskbar, a 48 px navigation bar
                        // and a base padding of 16 give a padding of 64 and the plain base margin.
                        setBottomPadding(handler, insetTarget, handler.getBottomPadding() + UiUtils.getNavigationBarHeight(activity));
                    } else if (handler.isFullScreen()) {
                        setBottomMargin(handler, insetTarget, handler.getBottomMargin());
                        setBottomPadding(handler, insetTarget, handler.getBottomPadding() + UiUtils.getNavigationBarHeight(activity));
                    } else {
                        // The navigation bar takes space below the target, so move it up by margin.
                        setBottomMargin(handler, insetTarget, handler.getBottomMargin() + UiUtils.getNavigationBarHeight(activity));
                        setBottomPadding(handler, insetTarget, handler.getBottomPadding());
                    }
                } else if (UiUtils.isFreeformWindowMode(activity)) {
                    if (UiUtils.isGestureZoomMode()) {
                        setBottomMargin(handler, insetTarget, handler.getBottomMargin());
                        setBottomPadding(handler, insetTarget, handler.getBottomPadding() + UiUtils.getScaledWindowInset());
                    } else {
                        setBottomMargin(handler, insetTarget, handler.getBottomMargin());
                        setBottomPadding(handler, insetTarget, handler.getBottomPadding());
                    }
                } else {
                    setBottomMargin(handler, insetTarget, handler.getBottomMargin());
                    setBottomPadding(handler, insetTarget, handler.getBottomPadding());
                }
            }
        }

        /**
         * Only a view whose layout params are MarginLayoutParams gets a margin; any other view
         * keeps its layout unchanged.
         */
        public static void setBottomMargin(WindowInsetsHandler handler, View insetTarget, int margin) {
            ViewGroup.LayoutParams layoutParams = insetTarget.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = margin;
                insetTarget.setLayoutParams(marginLayoutParams);
            }
        }

        public static void setBottomPadding(WindowInsetsHandler handler, View view, int padding) {
            // Left, top and right padding are kept; only the bottom value changes.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
        }

        /**
         * A null view falls back to the handler's inset target; if both are null, no listener is
         * set.
         */
        public static void setupInsetsListener(WindowInsetsHandler handler, Activity activity, View view) {
            View target = view;
            if (target == null) {
                target = handler.getInsetTarget();
            }
            if (target != null) {
                target.setOnApplyWindowInsetsListener((listenedView, windowInsets) -> {
                    return onInsetsApplied(handler, activity, listenedView, windowInsets);
                });
            }
        }

        public static WindowInsets onInsetsApplied(WindowInsetsHandler handler, Activity activity, View view, WindowInsets insets) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(insets, "insets");
            // The last handled insets are kept as a view tag so equal insets are not applied twice.
            Object tag = view.getTag(Id.windowInsetsTag);
            if (!Intrinsics.areEqual(tag, insets)) {
                view.setTag(Id.windowInsetsTag, insets);
                handler.onApplyWindowInsets(activity, view, insets);
            }
            // Insets are returned unchanged, so this listener does not consume them.
            return insets;
        }

        /**
         * Defaults: no target, zero margin and padding, not full screen, insets enabled. With no
         * target, applyInsets does nothing.
         */
        public static ViewGroup getInsetTarget(WindowInsetsHandler handler) {
            return null;
        }

        public static int getBottomMargin(WindowInsetsHandler handler) {
            return 0;
        }

        public static int getBottomPadding(WindowInsetsHandler handler) {
            return 0;
        }

        public static boolean isFullScreen(WindowInsetsHandler handler) {
            return false;
        }

        public static boolean isInsetsEnabled(WindowInsetsHandler handler) {
            return true;
        }
    }
}
