/*
 * Binds a hot-tips web page item into a card laid out by CardItemBinding, as one of the
 * BaseUpvoteViewHolder variants. The getter overrides hand the base class this layout's title,
 * subtitle, divider, card, cover and upvote views. bindWebPage then adds the included section's
 * three texts, each with a colour picked by darkMode, touch feedback on the card and, only when
 * animated is set, a style call on the card.
 */
package app.tips;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.oplus.tips.data.HotTipsWebPageVO;
import com.oplus.tips.libui.view.UpvoteView;

import app.palette.CardColors;
import app.style.ViewStyleUtils;
import app.ui.UiUtils;
import app.ui.binding.CardItemBinding;

public final class HotTipsCompactHolder extends BaseUpvoteViewHolder {

    public final Activity activity;
    public final CardItemBinding binding;
    /**
     * Fixed at construction, so the choice to apply the card style is made once per holder, not on
     * each bind.
     */
    public final boolean animated;

    public HotTipsCompactHolder(Activity activity, CardItemBinding binding, boolean animated) {
        super(activity, binding.getRoot());
        this.activity = activity;
        this.binding = binding;
        this.animated = animated;
    }

    @Override
    public TextView getTitleView() {
        return binding.tvTitle;
    }

    @Override
    public TextView getSubtitleView() {
        return binding.tvSubtitle;
    }

    @Override
    public Space getDivider() {
        return binding.titleSpace;
    }

    @Override
    public void bindWebPage(HotTipsWebPageVO data, int position, int page, int section, boolean darkMode, String query) {
        // The base binding runs before the section texts are set; position, page, section and
        // query reach only this call.
        super.bindWebPage(data, position, page, section, darkMode, query);
        setTextOrHide(binding.includedSection.title, data.getTitle(), darkMode ? CardColors.titleDark : CardColors.titleLight);
        setTextOrHide(binding.includedSection.subtitle, data.getSubTitle(), darkMode ? CardColors.bodyDark : CardColors.bodyLight);
        setTextOrHide(binding.includedSection.description, data.getDescription(), darkMode ? CardColors.bodyDark : CardColors.bodyLight);
        UiUtils.bindTouchFeedback(binding.card);
        if (animated) {
            ViewStyleUtils.applyStyle(binding.card, 1, 0, 0, 0);
        }
    }

    @Override
    public View getClickableView() {
        return binding.card;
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
