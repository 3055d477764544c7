/*
 * Adds the parts every hot-tip card shares. bindData loads the cover, sets the like count and
 * wires the tap to openTip, then lets the base class bind the web page or video. openTip jumps
 * through JumpUtils first, then reports the click with a one-based position and a code chosen from
 * the tip's content.
 */
package app.tips

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.common.StatisticsUtils
import app.tips.utils.JumpUtils
import app.ui.UiUtils
import com.oplus.tips.data.HomeHotTipData
import com.oplus.tips.data.HotTipsVideoVO
import com.oplus.tips.data.HotTipsWebPageVO
import com.oplus.tips.libui.view.UpvoteView

/**
 * Base of the hot-tip cards: loads the cover, shows the likes, and opens the tip when the card is
 * tapped, reporting the tap with the card's code (web page mode 1 "1", 2 "0", 3 "7", 4 "8"; a
 * portrait video "3", other videos "2").
 */
abstract class BaseUpvoteViewHolder(protected val hostActivity: Activity, itemView: View) : BaseHomeViewHolder(itemView) {

    abstract fun getClickableView(): View
    abstract fun getCoverView(): ImageView
    abstract fun getUpvoteView(): UpvoteView

    override fun bindData(data: HomeHotTipData, position: Int, isFirstRow: Boolean) {
        loadImage(getCoverView(), data.coverImage)
        getUpvoteView().setData(data.likes, false, data.isDarkTheme())
        getClickableView().setOnClickListener {
            if (!UiUtils.isRapidClick()) openTip(data, position)
        }
        super.bindData(data, position, isFirstRow)
    }

    private fun openTip(data: HomeHotTipData, position: Int) {
        JumpUtils.jumpByType(hostActivity, JumpUtils.getOpenTypeByDataType(data.dataType), FROM_HOME, data)
        // A web page picks the code by its show mode, with any other mode giving "8". Without a
        // web page, a portrait video gives "3", and anything else, even a missing video, gives
        // "2".
        val code = data.hotTipsWebPageVO?.let {
            when (it.webPageShowMode) {
                HotTipsWebPageVO.TYPE_IMAGE_ONLY -> "1"
                HotTipsWebPageVO.TYPE_SINGLE_ITEM -> "0"
                HotTipsWebPageVO.TYPE_SHORT_IMAGE -> "7"
                else -> "8"
            }
        } ?: if (data.hotTipsVideoVO?.videoType == HotTipsVideoVO.TYPE_PORTRAIT) "3" else "2"
        // position is the adapter position captured when the card was bound, reported here plus
        // one.
        StatisticsUtils.reportCardPositionClick(
            hostActivity, position + 1, data.dataId.toString(), data.dataType.toString(),
            data.homeCardTitle, code, 0, null
        )
    }

    companion object {
        /** The page id a tip opened from a home card reports. */
        const val FROM_HOME = 1
    }
}
