/*
 * Binds one row of a quick-command list from QuickCommandsListData. The title, subtitle, icon and
 * a label-driven tag come from the wrapped QuickCommandsData. Both the row and its button open the
 * command's jumpLink through JumpUtils. The row's dataType picks the card background style and
 * whether card_item_padding replaces the layout's original top or bottom padding. Views are looked
 * up again on every bind, and the padding captured at construction lets each bind undo the
 * previous one.
 */
package app.tips

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.AppContext
import app.tips.res.DimenRes
import app.tips.res.IdRes
import app.tips.res.StringRes
import app.ui.getResString
import app.tips.utils.HomePageUtils
import app.tips.utils.JumpUtils
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.tagview.COUITagView
import com.oplus.tips.data.QuickCommandsData
import com.oplus.tips.data.QuickCommandsListData
import com.oplus.tips.R
import cardlist.CardListBackground
import uicolor.ThemeColors

class QuickCommandItemHolder(private val activity: Activity, itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Read once at construction, before any bind has changed the padding. The branches below can
     * then restore the layout's own top and bottom values.
     */
    private val layoutPaddingTop = itemView.paddingTop
    private val layoutPaddingBottom = itemView.paddingBottom

    fun bind(quickCommandsListData: QuickCommandsListData) {
        val titleText = itemView.findViewById<TextView>(IdRes.quick_command_title)
        val content = itemView.findViewById<TextView>(IdRes.quick_command_content)
        val button = itemView.findViewById<COUIButton>(IdRes.quick_command_button)
        val tagView = itemView.findViewById<COUITagView>(IdRes.quick_command_tag)
        val image = itemView.findViewById<ImageView>(IdRes.quick_command_icon)
        // This cast is unchecked: a payload of another type throws ClassCastException here, before
        // any view is updated.
        val data = quickCommandsListData.data as QuickCommandsData
        titleText.text = data.title
        content.text = data.subTitle
        button.setDrawableColor(ContextCompat.getColor(itemView.context, R.color.ui_button_background))
        button.setOnClickListener { onButtonClick(quickCommandsListData, it) }
        itemView.setOnClickListener { onItemClick(quickCommandsListData, it) }

        // Label 0 shows the "new" tag and label 1 the "hot" tag. Every other value hides the tag,
        // so a recycled row never keeps the tag of the item it showed before.
        when (data.label) {
            0 -> {
                tagView.visibility = View.VISIBLE
                tagView.setTagText(itemView.context.getResString(StringRes.quick_command_tag_new))
                tagView.setColorStateList(AppCompatResources.getColorStateList(itemView.context, R.color.ui_tag_new))
            }

            1 -> {
                tagView.visibility = View.VISIBLE
                tagView.setTagText(itemView.context.getResString(StringRes.quick_command_tag_hot))
                // The hot tag's colour list is resolved through ThemeColors from the uiColorTagHot
                // attribute, with R.color.ui_tag_hot passed alongside it.
                tagView.setColorStateList(AppCompatResources.getColorStateList(itemView.context, ThemeColors.getAttrResourceId(activity, R.attr.uiColorTagHot, R.color.ui_tag_hot)))
            }

            else -> {
                // GONE also removes the tag's space from the row's layout.
                tagView.visibility = View.GONE
            }
        }
        // The icon is loaded with the application context rather than the activity.
        HomePageUtils.loadImage(AppContext.application, image, data.icon)
        // This is the inset that replaces the layout's top or bottom padding in the branches
        // below.
        val margin = itemView.resources.getDimensionPixelSize(DimenRes.card_item_padding)
        // Card background and padding follow the item's dataType
        when (quickCommandsListData.dataType) {
            // dataType 3 adds padding only at the bottom, 2 only at the top and 1 on both sides.
            // Other values keep the layout's own, so a recycled item keeps none of an earlier bind.
            QuickCommandsListData.DATATYPE_LIST_TAIL -> {
                CardListBackground.setItemBackground(itemView, 3)
                // Left and right padding are kept as they currently are; only top and bottom
                // change between branches.
                itemView.setPadding(itemView.paddingLeft, layoutPaddingTop, itemView.paddingRight, margin)
            }

            QuickCommandsListData.DATATYPE_LIST_HEAD -> {
                CardListBackground.setItemBackground(itemView, 1)
                itemView.setPadding(itemView.paddingLeft, margin, itemView.paddingRight, layoutPaddingBottom)
            }

            QuickCommandsListData.DATATYPE_LIST_ONE -> {
                CardListBackground.setItemBackground(itemView, 4)
                itemView.setPadding(itemView.paddingLeft, margin, itemView.paddingRight, margin)
            }

            else -> {
                CardListBackground.setItemBackground(itemView, 2)
                itemView.setPadding(itemView.paddingLeft, layoutPaddingTop, itemView.paddingRight, layoutPaddingBottom)
            }
        }
    }

    /**
     * The button and the whole row lead to the same shortcut page. This cast repeats the one in
     * bind and fails in the same way for another payload type.
     */
    private fun onButtonClick(data: QuickCommandsListData, view: View) {
        JumpUtils.jumpToShortcutPage(activity, (data.data as QuickCommandsData).jumpLink)
    }

    private fun onItemClick(data: QuickCommandsListData, view: View) {
        JumpUtils.jumpToShortcutPage(activity, (data.data as QuickCommandsData).jumpLink)

    }
}
