/*
 * Dispatches a HomePageDataItem to its bind by kind. A hot tip goes through bindData, then its
 * title and subtitle; social media and quick-command items go straight to their own hooks. The
 * bind hooks are empty here, so a subclass overrides only the kinds its card shows. The abstract
 * views may be null when a layout lacks them, and setTextOrHide and loadImage then skip them.
 */
package app.tips

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tips.utils.HomePageUtils
import com.oplus.tips.data.HomeHotTipData
import com.oplus.tips.data.HomePageDataItem
import com.oplus.tips.data.HotTipsVideoVO
import com.oplus.tips.data.HotTipsWebPageVO
import com.oplus.tips.data.SocialMediaData

/**
 * Base of the home and topic list holders: binds one list item to the card's views. A hot tip goes
 * to bindWebPage or bindVideo by its data, social media and quick commands to their own binds.
 */
abstract class BaseHomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract val titleView: TextView?
    abstract val subtitleView: TextView?
    abstract val divider: Space?

    fun bindItem(item: HomePageDataItem, isFirstRow: Boolean, position: Int) {
        when (item) {
            is HomePageDataItem.HotTipsItem -> {
                val data = item.hotTipsData
                // bindData runs first, so any title or subtitle text an override sets on titleView
                // or subtitleView is replaced by the two calls below.
                bindData(data, position, isFirstRow)
                bindTitle(data.homeCardTitle, isFirstRow)
                bindSubtitle(data.homeCardSubTitle, isFirstRow)
            }
            is HomePageDataItem.SocialMediaItem -> bindSocialMedia(item.socialMediaData, position)
            is HomePageDataItem.QuickCommandsItem -> bindQuickCommands(item.quickCommandsList, position)
        }
    }

    /** Binds a hot tip: its web page or its video, in the card theme it asks for. */
    open fun bindData(data: HomeHotTipData, position: Int, isFirstRow: Boolean) {
        val webPage = data.hotTipsWebPageVO
        val video = data.hotTipsVideoVO
        // A web page wins when both are present. Here page and section receive dataId and
        // dataType, and the query is null; with neither present, nothing is bound.
        if (webPage != null) {
            bindWebPage(webPage, position, data.dataId, data.dataType, data.isDarkTheme(), null)
        } else if (video != null) {
            bindVideo(video, data.isDarkTheme())
        }
    }

    /** The card title; the first row of the grid keeps no space below it. */
    fun bindTitle(title: String?, isFirstRow: Boolean) {
        setTextOrHide(titleView, title, null)
        // Example: a first row titled "Tips" hides the divider, a later row with the same title
        // shows it, and any row with an empty title hides it.
        divider?.visibility = if (isFirstRow || title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun bindSubtitle(subtitle: String?, isFirstRow: Boolean) {
        setTextOrHide(subtitleView, subtitle, null)
    }

    open fun bindWebPage(data: HotTipsWebPageVO, position: Int, page: Int, section: Int, darkMode: Boolean, query: String?) {
    }

    open fun bindVideo(data: HotTipsVideoVO, darkMode: Boolean) {
    }

    open fun bindSocialMedia(data: SocialMediaData, position: Int) {
    }

    open fun bindQuickCommands(data: List<*>, position: Int) {
    }

    /** Shows the text, or hides the view when there is none; a colour resource recolours it. */
    fun setTextOrHide(view: TextView?, text: String?, colorRes: Int?) {
        view ?: return
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Setting empty text on a hidden view clears what a recycled holder showed before.
        view.text = text.orEmpty()
        if (colorRes != null) {
            // colorRes is a colour resource id. A null value leaves the current colour, which a
            // recycled view keeps from its last bind.
            view.setTextColor(view.context.getColor(colorRes))
        }
    }

    fun loadImage(view: ImageView?, url: String?) {
        view ?: return
        HomePageUtils.loadImage(view.context, view, url)
    }
}
