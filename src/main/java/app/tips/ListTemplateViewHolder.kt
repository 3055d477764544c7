/*
 * Binds one row of a list template and opens the row's tip when the row or its button is tapped.
 * HotTipsListHolder creates one holder per filled row. adjustPadding is a separate call that sets
 * only the side padding.
 */
package app.tips

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tips.utils.HomePageUtils
import app.tips.utils.JumpUtils
import app.ui.ScreenUtils
import app.ui.UiUtils
import app.ui.binding.ActionRowBinding
import com.oplus.tips.data.HotTipsListTemplateInfo
import com.oplus.tips.data.ListTemplatePageCards

/**
 * One row of a tips list: icon, title and description, and the template's button. Tapping the row
 * or the button opens the tip.
 */
class ListTemplateViewHolder(private val activity: Activity, private val binding: ActionRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: HotTipsListTemplateInfo?, card: ListTemplatePageCards) {
        HomePageUtils.loadImage(activity, binding.listIcon, card.iconUrl)
        binding.title.text = card.title.orEmpty()
        binding.text.text = card.description.orEmpty()
        binding.text.visibility = if (card.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        val buttonText = info?.buttonText
        // The button text belongs to the whole template, so every row of a template shows the same
        // button. No row shows one when info is null or its text is empty.
        binding.actionBtn.visibility = if (buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.actionBtn.text = buttonText.orEmpty()
        // One listener serves both the row and the button, so both open the same tip; taps that
        // come too fast are dropped.
        val open = View.OnClickListener {
            if (!UiUtils.isRapidClick()) {
                JumpUtils.jumpByType(activity, JumpUtils.getOpenTypeByDataType(card.dataType), FROM_LIST_TEMPLATE, card)
            }
        }
        binding.root.setOnClickListener(open)
        binding.actionBtn.setOnClickListener(open)
    }

    /** Rows keep the page's side spacing: wider on larger screens. */
    fun adjustPadding(info: HotTipsListTemplateInfo?, configuration: Configuration) {
        // The dp width is scaled to pixels by the display density and truncated by toInt. For
        // example, 16dp at density 2.75 gives 44px, and 12dp at 2.625 gives 31.5, so 31px. Top and
        // bottom padding stay as they were.
        val padding = (if (ScreenUtils.isLargeScreen(activity)) 24 else if (ScreenUtils.isMediumScreen(activity)) 16 else 12) *
            activity.resources.displayMetrics.density
        binding.root.setPadding(padding.toInt(), binding.root.paddingTop, padding.toInt(), binding.root.paddingBottom)
    }

    companion object {
        /** The page id a tip opened from a tips list reports. */
        const val FROM_LIST_TEMPLATE = 8
    }
}
