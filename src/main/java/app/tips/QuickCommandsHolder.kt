/*
 * Fills a list card with the first five quick commands of a list. It sets text sizes for small or
 * normal screens, tags, colours and click handling for each row. Every click opens the command's
 * jumpLink and reports the row's slot to StatisticsUtils. After layout, a posted adjustLayout
 * reads quickCommand2's measured height to size all five icons, and it gives the fifth row a fixed
 * height, extra bottom inset and the same margins as quickCommand2.
 */
package app.tips

import android.app.Activity
import android.graphics.Typeface
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.common.StatisticsUtils
import app.tips.res.DimenRes
import app.tips.res.StringRes
import app.tips.utils.JumpUtils
import app.ui.ScreenUtils
import app.ui.getResString
import app.ui.binding.ListCardBinding
import app.ui.binding.SelectedItemBinding
import com.oplus.tips.data.QuickCommandsData
import com.oplus.tips.R
import cardlist.CardListBackground
import uicolor.ThemeColors

class QuickCommandsHolder(
    private val activity: Activity,
    private val binding: ListCardBinding
) : BaseHomeViewHolder(binding.root) {

    /**
     * Each of these three returns null, so the base holder gets no title, subtitle or divider view
     * from this card.
     */
    override val titleView: TextView?
        get() = null

    override val subtitleView: TextView?
        get() = null

    override val divider: Space?
        get() = null

    override fun bindQuickCommands(data: List<*>, position: Int) {
        super.bindQuickCommands(data, position)

        // Typeface.create(family, weight, italic) derives a non-italic face at weight 600 from the
        // view's current typeface; this overload needs API 28.
        binding.footerText.typeface = Typeface.create(binding.footerText.typeface, 600, false)
        binding.titleText.typeface = Typeface.create(binding.titleText.typeface, 600, false)
        // adjustLayout needs quickCommand2's measured height, so it is posted to run after layout.
        // The five synchronous binds below always finish before it runs.
        binding.quickCommand2.root.post {
            adjustLayout(this@QuickCommandsHolder)
        }
        val isSmallScreen = ScreenUtils.isSmallScreen(activity)
        // The list needs at least five entries, each a QuickCommandsData. Fewer throws
        // IndexOutOfBoundsException, and another type throws ClassCastException; entries past the
        // fifth are ignored. The idx argument 1–5 is the row's 1-based slot and is later sent with
        // click statistics.
        val quickCommand1 = data[0] as QuickCommandsData
        bindCommand(quickCommand1, binding.quickCommand1, position, 1, isSmallScreen)
        val quickCommand2 = data[1] as QuickCommandsData
        bindCommand(quickCommand2, binding.quickCommand2, position, 2, isSmallScreen)
        val quickCommand3 = data[2] as QuickCommandsData
        bindCommand(quickCommand3, binding.quickCommand3, position, 3, isSmallScreen)
        val quickCommand4 = data[3] as QuickCommandsData
        bindCommand(quickCommand4, binding.quickCommand4, position, 4, isSmallScreen)

        val quickCommand5 = data[4] as QuickCommandsData
        bindCommand(quickCommand5, binding.quickCommand5, position, 5, isSmallScreen)
        app.style.ViewStyleUtils.applyStyle(binding.cardView, 1, 0, 0, 0)
    }

    private fun bindCommand(quickCommandsData: QuickCommandsData, quickCommandBinding: SelectedItemBinding, position: Int, idx: Int, isSmallScreen: Boolean) {
        // Both text sizes are set in pixels on every bind, so a reused holder picks up the pair
        // that matches the current screen check.
        if (isSmallScreen) {
            quickCommandBinding.subtitleText.setTextSize(
                COMPLEX_UNIT_PX,
                activity.resources.getDimensionPixelSize(DimenRes.subtitle_text_size_small_screen).toFloat()
            )
            quickCommandBinding.titleText.setTextSize(
                COMPLEX_UNIT_PX,
                activity.resources.getDimensionPixelSize(DimenRes.title_text_size_small_screen).toFloat()
            )
        } else {
            quickCommandBinding.subtitleText.setTextSize(
                COMPLEX_UNIT_PX,
                activity.resources.getDimensionPixelSize(DimenRes.subtitle_text_size).toFloat()
            )
            quickCommandBinding.titleText.setTextSize(
                COMPLEX_UNIT_PX,
                activity.resources.getDimensionPixelSize(DimenRes.title_text_size).toFloat()
            )
        }
        quickCommandBinding.let {
            loadImage(it.quickCommandIcon, quickCommandsData.icon)
            setTextOrHide(it.subtitleText, quickCommandsData.title, null)
            setTextOrHide(it.titleText, quickCommandsData.subTitle, null)
            it.actionButton.setDrawableColor(ContextCompat.getColor(activity, R.color.ui_button_background))
            setClickListeners(it, quickCommandsData, position, idx)

            // Label 0 shows the "new" tag and label 1 the "hot" tag, with the same resources as
            // the single-row holder; any other value sets the tag to GONE.
            when (quickCommandsData.label) {
                0 -> {
                    it.tagView.visibility = View.VISIBLE
                    it.tagView.setTagText(activity.getResString(StringRes.quick_command_tag_new))
                    it.tagView.setColorStateList(AppCompatResources.getColorStateList(activity, R.color.ui_tag_new))
                }

                1 -> {
                    it.tagView.visibility = View.VISIBLE
                    it.tagView.setTagText(activity.getResString(StringRes.quick_command_tag_hot))
                    it.tagView.setColorStateList(AppCompatResources.getColorStateList(activity, ThemeColors.getAttrResourceId(activity, R.attr.uiColorTagHot, R.color.ui_tag_hot)))
                }

                else -> {
                    it.tagView.visibility = View.GONE
                }
            }
            CardListBackground.setItemBackground(it.root, 2)
            it.root.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.ui_item_background)
            )
            // The pressed colour comes from the theme's uiColorItemPressed attribute.
            it.root.setSelectedColor(ThemeColors.getAttrColor(activity, R.attr.uiColorItemPressed))
        }
    }

    /**
     * Both listeners capture the card position and slot index so a click can report them.
     */
    private fun setClickListeners(quickCommandBinding: SelectedItemBinding, data: QuickCommandsData, position: Int, idx: Int) {
        quickCommandBinding.root.setOnClickListener { onItemClick(data, position, idx, it) }
        quickCommandBinding.actionButton.setOnClickListener { onButtonClick(data, position, idx, it) }
    }

    /**
     * Same navigation and statistics arguments as onButtonClick: a tap on the row and a tap on its
     * action button report identically, with the card position, the command title and the slot
     * index as a string.
     */
    private fun onItemClick(data: QuickCommandsData, position: Int, idx: Int, view: View) {
        JumpUtils.jumpToShortcutPage(activity, data.jumpLink)
        StatisticsUtils.reportCardPositionClick(activity, position, null, null, data.title, "6", null, idx.toString())
    }

    private fun onButtonClick(data: QuickCommandsData, position: Int, idx: Int, view: View) {
        JumpUtils.jumpToShortcutPage(activity, data.jumpLink)
        StatisticsUtils.reportCardPositionClick(activity, position, null, null, data.title, "6", null, idx.toString())
    }

    /**
     * Writes the params object back so the view requests a new layout with both edges equal to
     * size.
     */
    private fun setSquareSize(size: Int, view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = size
        layoutParams.width = size
        view.layoutParams = layoutParams
    }

    /**
     * Icons take the smaller of quick_command_icon_size and the measured row height minus twice
     * quick_command_icon_margin. Only quickCommand2 is measured, and its height sets the size for
     * every row.
     */
    private fun adjustLayout(holder: QuickCommandsHolder) {
        val itemHeight = holder.binding.quickCommand2.root.measuredHeight
        val padding = holder.activity.resources.getDimensionPixelOffset(DimenRes.card_item_padding)
        val margin = holder.itemView.resources.getDimensionPixelSize(DimenRes.quick_command_icon_margin)
        val minSize = activity.resources.getDimensionPixelSize(DimenRes.quick_command_icon_size)
        // Icon edge is bounded by the measured item height minus its vertical margins
        val maxSize = itemHeight - margin * 2
        // For example, with itemHeight 120 and margin 24 the bound is 72: an icon size of 96
        // shrinks to 72, while 60 stays 60.
        val maxFixedSize = minSize.coerceAtMost(maxSize)
        setSquareSize(size = maxFixedSize, view = holder.binding.quickCommand1.quickCommandIcon)
        setSquareSize(size = maxFixedSize, view = holder.binding.quickCommand2.quickCommandIcon)
        setSquareSize(size = maxFixedSize, view = holder.binding.quickCommand3.quickCommandIcon)
        setSquareSize(size = maxFixedSize, view = holder.binding.quickCommand4.quickCommandIcon)
        setSquareSize(size = maxFixedSize, view = holder.binding.quickCommand5.quickCommandIcon)

        // The last row gets a fixed height of itemHeight + padding with weight 0, and the extra
        // padding goes to its bottom inset on top of margin. With itemHeight 120, padding 16 and
        // margin 24, the height is 136, with insets of 24 at the top and 40 at the bottom.
        holder.binding.quickCommand5.itemLayout.let {
            it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight + padding, 0F)
            it.setPadding(it.paddingLeft, margin, it.paddingRight, padding + margin)
        }

        // Copies quickCommand2's top and bottom margins to the fifth row, using 0 for each when
        // quickCommand2's params carry no margins. The direct cast here requires the fifth row's
        // own params to be MarginLayoutParams, or it throws ClassCastException.
        val layoutParamsFive = holder.binding.quickCommand5.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParamsFive.bottomMargin = (holder.binding.quickCommand2.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        layoutParamsFive.topMargin = (holder.binding.quickCommand2.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        holder.binding.quickCommand5.root.layoutParams = layoutParamsFive
    }
}
