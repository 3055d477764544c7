/*
 * Shows a like button made of a static icon, a Lottie animation and a formatted count, over a
 * light or dark background. setData or a click changes the liked, count and dark-mode fields, and
 * refreshView redraws the icon, count text and background from them. A click flips the liked state
 * and notifies the listener. It then swaps the icon for the matching animation until the animation
 * ends.
 */
package com.oplus.tips.libui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.Logger;

import res.ViewIds;
import res.AnimationRes;
import res.DrawableRes;
import res.ErrorStrings;

import databinding.UpvoteBinding;

public final class UpvoteView extends LinearLayout {

    private UpvoteBinding binding;

    private final ImageView likeIcon;
    private final LottieAnimationView animationView;
    private final TextView countText;

    private boolean darkMode;

    private int likeCount;
    private boolean liked;

    public interface OnLikeListener {
        void onLikeChanged(boolean liked, int count);
    }

    private OnLikeListener onLikeListener;

    public UpvoteView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Views are looked up after inflation and before refreshView, which needs likeIcon and
        // countText to exist.
        binding = UpvoteBinding.inflate(LayoutInflater.from(context), this, true);
        likeIcon   = findViewById(ViewIds.likeIcon);
        animationView = findViewById(ViewIds.likeAnimation);

        countText     = findViewById(ViewIds.likeCount);

        refreshView();

        setOnClickListener(view -> {
            if (animationView.isAnimating()) return;            // 动画执行中忽略点击
            toggleLike();                             // 切换状态
            // liked has already been flipped, so a click that has just liked plays the like
            // animation.
            int animId = liked ? AnimationRes.like : AnimationRes.unlike;
            playAnimation(animId);
        });
    }

    public UpvoteView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setData(int count, boolean isLiked, boolean isDark) {
        likeCount = count;
        liked = isLiked;
        darkMode = isDark;
        refreshView();
    }

    public final String formatCount(int count) {
        // Example: 9999 stays "9999"; 12345 becomes the ten-thousand string with 1.2345; 150000000
        // becomes the hundred-million string with 1.5. Counts below 10000, negatives included, are
        // shown as plain digits.
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count >= 100000000) {
            return getContext().getString(ErrorStrings.countHundredMillion, count / 1.0E8);
        } else {
            return getContext().getString(ErrorStrings.countTenThousand, count / 10000.0);
        }
    }

    public final void playAnimation(final int animResId) {
        // The static icon is hidden while the animation plays and is restored by the end listener
        // below.
        likeIcon.setVisibility(View.GONE);
        animationView.setVisibility(View.VISIBLE);
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        // Clearing old listeners keeps a single end handler attached, even if playAnimation is
        // called again before the last run finished.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NotNull Animator animation) {
                likeIcon.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
                animationView.removeAnimatorListener(this);
            }
        });
        animationView.setAnimation(animResId);
        animationView.playAnimation();
    }

    /**
     * The drawable follows the current liked flag, so it must be read after liked changes.
     */
    private final Drawable getLikeDrawable() {
        return ContextCompat.getDrawable(getContext(), liked ? DrawableRes.liked : DrawableRes.unliked);
    }

    public final void updateBackground() {
        // Only the background resource changes; the binding null checks skip it without failing.
        if (darkMode) {
            if (binding != null && binding.getRoot() != null) {
                binding.getRoot().setBackgroundResource(DrawableRes.darkBackground);
            }
            Logger.debug("upvote", "isDark");
        } else {
            if (binding != null && binding.getRoot() != null) {
                binding.getRoot().setBackgroundResource(DrawableRes.lightBackground);
            }
            Logger.debug("upvote", "isLight");
        }

    }

    public final void toggleLike() {
        // Only the liked flag flips; likeCount is not changed, so the listener receives the stored
        // count with the new state.
        liked = !liked;
        refreshView();

        if (onLikeListener != null) {
            onLikeListener.onLikeChanged(liked, likeCount);
        }
    }

    public final void refreshView() {
        likeIcon.setImageDrawable(getLikeDrawable());
        countText.setText(formatCount(likeCount));
        updateBackground();
    }

    public final void setOnLikeListener(@NotNull OnLikeListener listener) {
        onLikeListener = listener;
    }
}
