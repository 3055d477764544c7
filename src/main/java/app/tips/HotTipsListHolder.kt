/*
 * Fills the tips-list card of a hot-tips web page. The base class binds the shared parts first,
 * through the views that the overrides below hand it. This class then colours the section texts
 * for the current theme and fills up to three rows from the page's list cards, each through a
 * fresh ListTemplateViewHolder.
 */
package app.tips

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import app.palette.CardColors
import app.style.ViewStyleUtils
import app.ui.UiUtils
import app.ui.binding.ItemListBinding
import com.oplus.tips.data.HotTipsWebPageVO
import com.oplus.tips.libui.view.UpvoteView

/**
 * Hot-tips web page card in the tips-list mode: the shared upvote card, the page's title and
 * subtitle, and its first three list rows.
 */
class HotTipsListHolder(activity: Activity, private val binding: ItemListBinding, private val animated: Boolean) :
    BaseUpvoteViewHolder(activity, binding.root) {

    /**
     * These overrides point the base class at this layout's views.
     */
    override val titleView: TextView get() = binding.titleText
    override val subtitleView: TextView get() = binding.subtitleText
    override val divider: Space get() = binding.spacer

    override fun getClickableView(): View = binding.card
    override fun getCoverView(): ImageView = binding.image
    override fun getUpvoteView(): UpvoteView = binding.upvoteView

    override fun bindWebPage(data: HotTipsWebPageVO, position: Int, page: Int, section: Int, darkMode: Boolean, query: String?) {
        super.bindWebPage(data, position, page, section, darkMode, query)
        setTextOrHide(binding.includedSection.title, data.title, if (darkMode) CardColors.titleDark else CardColors.titleLight)
        setTextOrHide(binding.includedSection.subtitle, data.subTitle, if (darkMode) CardColors.bodyDark else CardColors.bodyLight)
        setTextOrHide(binding.includedSection.description, data.description, if (darkMode) CardColors.bodyDark else CardColors.bodyLight)
        val info = data.hotTipsListTemplateInfo
        val cards = info?.listTemplatePageCardsList.orEmpty()
        // Cards map to rows by index. With two cards the third row is hidden, and cards past the
        // third are not shown. A null template info or card list hides all three rows.
        listOf(binding.rowOne, binding.rowTwo, binding.rowThree).forEachIndexed { index, row ->
            val card = cards.getOrNull(index)
            row.root.visibility = if (card == null) View.GONE else View.VISIBLE
            if (card != null) ListTemplateViewHolder(hostActivity, row).bind(info, card)
        }
        UiUtils.bindTouchFeedback(binding.card)
        if (animated) {
            ViewStyleUtils.applyStyle(binding.card, 1, 0, 0, 0)
        }
    }
}
