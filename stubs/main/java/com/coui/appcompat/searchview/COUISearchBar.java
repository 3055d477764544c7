package com.coui.appcompat.searchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UI library's search bar: a row holding a hint that cycles through a list of
 * hints, and an optional outer button at its end.
 */
public class COUISearchBar extends LinearLayout {
    private final HintAnimationLayout hintAnimationLayout;
    private ImageView outerPrimaryButton;

    public COUISearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hintAnimationLayout = new HintAnimationLayout(context);
        addView(hintAnimationLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public HintAnimationLayout getHintAnimationLayout() {
        return hintAnimationLayout;
    }

    public void setOuterPrimaryButton(Drawable drawable) {
        if (outerPrimaryButton == null) {
            outerPrimaryButton = new ImageView(getContext());
            addView(outerPrimaryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        outerPrimaryButton.setImageDrawable(drawable);
    }

    public View getOuterPrimaryButton() {
        return outerPrimaryButton;
    }

    /** Told each time the shown hint changes: its index, its text and the view showing it. */
    public interface OnHintAnimationChangeListener {
        void onHintChanged(int index, String hint, TextView hintView);
    }

    /**
     * Shows one hint at a time and moves to the next every few seconds while running.
     */
    public static class HintAnimationLayout extends FrameLayout {
        private static final long INTERVAL_MS = 3000L;
        private final TextView hintView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<String> hints = new ArrayList<>();
        private OnHintAnimationChangeListener listener;
        private int index;
        private final Runnable next = new Runnable() {
            @Override
            public void run() {
                showHint(index + 1);
                handler.postDelayed(this, INTERVAL_MS);
            }
        };

        public HintAnimationLayout(Context context) {
            super(context);
            hintView = new TextView(context);
            hintView.setSingleLine(true);
            addView(hintView);
        }

        public void setHintsAnimation(List<String> newHints) {
            hints.clear();
            if (newHints != null) {
                for (String hint : newHints) {
                    if (hint != null) {
                        hints.add(hint);
                    }
                }
            }
            showHint(0);
            startHintAnimation();
        }

        public void setCOUIHintAnimationChangeListener(OnHintAnimationChangeListener listener) {
            this.listener = listener;
        }

        /** Stops the cycle, keeping the hint shown. */
        public void stopHintAnimation() {
            handler.removeCallbacks(next);
        }

        /** Starts or resumes the cycle when there is more than one hint. */
        public void startHintAnimation() {
            handler.removeCallbacks(next);
            if (hints.size() > 1) {
                handler.postDelayed(next, INTERVAL_MS);
            }
        }

        private void showHint(int position) {
            if (hints.isEmpty()) {
                hintView.setText(null);
                return;
            }
            index = position % hints.size();
            hintView.setText(hints.get(index));
            if (listener != null) {
                listener.onHintChanged(index, hints.get(index), hintView);
            }
        }
    }
}
