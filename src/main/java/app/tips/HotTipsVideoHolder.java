/*
 * Binds a hot-tips video item into a CardDetailBinding card. After the base video binding,
 * bindVideo sets only a title and a description, adds touch feedback and the style call to the
 * card view, and tints the blur view for dark or light mode. The subtitle and divider getters
 * return null, so the base class gets neither from this holder.
 */
package app.tips;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.oplus.tips.data.HotTipsVideoVO;
import com.oplus.tips.libui.view.UpvoteView;

import app.palette.CardColors;
import app.style.ViewStyleUtils;
import app.ui.UiUtils;
import app.ui.binding.CardDetailBinding;

public final class HotTipsVideoHolder extends BaseUpvoteViewHolder {

    public final Activity activity;
    public final CardDetailBinding binding;

    public HotTipsVideoHolder(Activity activity, CardDetailBinding binding) {
        super(activity, binding.getRoot());
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public TextView getTitleView() {
        return binding.tvTitle;
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    @Override
    public Space getDivider() {
        return null;
    }

    /**
     * Public here, whereas the compact video holder keeps its copy private. getColor turns the
     * CardColors resource id into the colour value passed to the blur view.
     */
    public final void applyBlurColor(boolean darkMode) {
        if (darkMode) {
            binding.blurView.setBlurColor(activity.getColor(CardColors.blurDark));
        } else {
            binding.blurView.setBlurColor(activity.getColor(CardColors.blurLight));
        }
    }

    @Override
    public void bindVideo(HotTipsVideoVO data, boolean darkMode) {
        super.bindVideo(data, darkMode);
        // Only a title and a description are bound in this layout; the title uses titleDarkAlt in
        // dark mode.
        setTextOrHide(binding.cardTitleText, data.getTitle(), darkMode ? CardColors.titleDarkAlt : CardColors.titleLight);
        setTextOrHide(binding.descriptionText, data.getDescription(), darkMode ? CardColors.bodyDark : CardColors.bodyLight);
        UiUtils.bindTouchFeedback(binding.cardView);
        ViewStyleUtils.applyStyle(binding.cardView, 1, 0, 0, 0);
        applyBlurColor(darkMode);
    }

    @Override
    public View getClickableView() {
        return binding.cardView;
    }

    @Override
    public ImageView getCoverView() {
        return binding.ivCover;
    }

    @Override
    public UpvoteView getUpvoteView() {
        return binding.upvoteView;
    }
}
