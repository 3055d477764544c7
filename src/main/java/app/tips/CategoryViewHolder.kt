/*
 * Binds one category tip into a list row and opens the tip on tap. The adapter creates the holder
 * with isSkeleton set for loading placeholders. Those holders return from bind at once, so they
 * keep the layout's placeholder content and get no click listener.
 */
package app.tips

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tips.utils.HomePageUtils
import app.tips.utils.JumpUtils
import app.ui.UiUtils
import com.oplus.tips.R
import com.oplus.tips.data.CategoryTipsData

/**
 * One tip of a category page: cover, title and description; a tap opens the tip. The skeleton
 * holder only shows the item's shape while the list loads.
 */
class CategoryViewHolder(private val activity: Activity, private val isSkeleton: Boolean, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /** The last item spans the row, so it gets no divider space below. */
    fun bind(data: CategoryTipsData, isLastRow: Boolean) {
        if (isSkeleton) return
        HomePageUtils.loadImage(activity, itemView.findViewById<ImageView>(R.id.category_tip_cover), data.cover)
        itemView.findViewById<TextView>(R.id.category_tip_title).apply {
            text = data.title.orEmpty()
            background = null
        }
        itemView.findViewById<TextView>(R.id.category_tip_description).apply {
            text = data.description.orEmpty()
            background = null
            // Visibility is set both ways on every bind because holders are recycled: a row that
            // hid an empty description must show the next item's description again.
            visibility = if (data.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The listener is replaced on each bind, so a recycled row opens the tip it shows now;
        // taps that come too fast are dropped.
        itemView.setOnClickListener {
            if (!UiUtils.isRapidClick()) {
                JumpUtils.jumpByType(activity, JumpUtils.getOpenTypeByDataType(data.dataType), FROM_CATEGORY, data)
            }
        }
    }

    companion object {
        /** The page id a tip opened from a category page reports. */
        const val FROM_CATEGORY = 2
    }
}
