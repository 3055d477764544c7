/*
 * Binds one hot-tip video card. The title, description, formatted duration and cover image come
 * from a HomeHotTipData, and a click on the card passes that data to JumpUtils. When isCompact is
 * true, no child view is looked up and bind returns at once.
 */
package app.tips

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TimeFormatUtils
import app.tips.res.IdRes
import app.tips.utils.HomePageUtils
import app.tips.utils.JumpUtils
import app.ui.UiUtils
import com.oplus.tips.data.HomeHotTipData
import com.oplus.tips.libui.view.GaussianBlurView

class HotTipVideoHolder(
    private val activity: Activity,
    private val isCompact: Boolean,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * These fields are assigned only when isCompact is false. Reading any of them in compact mode
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var ivCover: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvDuration: TextView
    private lateinit var blurView: GaussianBlurView

    init {
        if (!isCompact) {
            ivCover = itemView.findViewById(IdRes.hot_tip_cover)
            tvTitle = itemView.findViewById(IdRes.hot_tip_title)
            tvSubTitle = itemView.findViewById(IdRes.hot_tip_subtitle)
            tvDuration = itemView.findViewById(IdRes.hot_tip_duration)
            blurView = itemView.findViewById(IdRes.hot_tip_blur)
        }
    }

    private fun onVideoClick(data: HomeHotTipData, view: View) {
        JumpUtils.jumpByType(activity, "videoDetail", 10, data)
    }

    /**
     * Sizes the blur view to the duration label's measured size. It must run after tvDuration has
     * been measured, which is why bind posts it rather than calling it directly.
     */
    private fun updateBlurSize() {
        val layoutParams = blurView.layoutParams
        layoutParams.height = tvDuration.measuredHeight
        layoutParams.width = tvDuration.measuredWidth
        blurView.layoutParams = layoutParams
    }

    fun bind(data: HomeHotTipData) {
        if (isCompact) {
            return
        }
        tvTitle.text = data.hotTipsVideoVO?.title
        tvSubTitle.text = data.hotTipsVideoVO?.description
        // The label gets null text when hotTipsVideoVO is null.
        tvDuration.text = data.hotTipsVideoVO?.let { TimeFormatUtils.formatDuration(it.videoLength) }
        HomePageUtils.loadImage(activity, ivCover, data.coverImage)
        itemView.setOnClickListener { onVideoClick(data, it) }
        UiUtils.bindTouchFeedback(itemView)
        // Deferred to the label's message queue, so the measured size reflects the new duration
        // text after layout and not zero or a size left from an earlier bind.
        tvDuration.post {
            updateBlurSize()
        }
    }
}
