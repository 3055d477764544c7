/*
 * Turns theme attribute ids such as ColorRes.skeleton_mask, and colour resource ids such as
 * TipsColors.skeleton_shimmer, into colour ints.
 */
package app.ui

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Colours from a theme attribute or a colour resource; 0 (transparent) without a context or when
 * the theme does not define the attribute.
 */
object ColorResolver {

    @JvmStatic
    fun getAttrColor(context: Context?, attrId: Int): Int {
        context ?: return 0
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attrId, value, true)) return 0
        // With references resolved, a non-zero resourceId means the attribute points at a colour
        // resource, which is read through ContextCompat. Otherwise data holds the literal colour
        // value.
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun getColor(context: Context?, colorResId: Int): Int {
        context ?: return 0
        return ContextCompat.getColor(context, colorResId)
    }
}
