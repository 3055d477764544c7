/*
 * Describes one hot-tip card for the home screen, parsed from JSON through Gson keys and passable
 * between components as a Parcel. The dataType decides which nested object matters: 2 selects the
 * video object and 3 the web-page object, and isValidData defers to that object's own check.
 * writeToParcel and CREATOR share one field order. Each nullable nested object is preceded by an
 * int flag so the reader knows whether to read it.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeHotTipData(
    @field:SerializedName("dataType") val dataType: Int,
    @field:SerializedName("dataId") val dataId: Int,
    @field:SerializedName("moduleId") val moduleId: Int,
    @field:SerializedName("coverImage") val coverImage: String?,
    @field:SerializedName("homeCardTitle") val homeCardTitle: String?,
    @field:SerializedName("homeCardSubTitle") val homeCardSubTitle: String?,
    @field:SerializedName("hotTipsWebPageVO") val hotTipsWebPageVO: HotTipsWebPageVO?,
    @field:SerializedName("hotTipsVideoVO") val hotTipsVideoVO: HotTipsVideoVO?,
    @field:SerializedName("likes") val likes: Int,
    @field:SerializedName("themeColorScheme") val themeColorScheme: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only value 2 counts as dark. Value 1 (light) and every other value return false.
     */
    fun isDarkTheme() = themeColorScheme == TIPS_CARD_THEME_DARK

    /**
     * A card is valid only when its type names an object that is present and passes its own check.
     * For example, dataType 3 with a null hotTipsWebPageVO gives false, and any type other than 2
     * or 3 always gives false.
     */
    fun isValidData(): Boolean {
        return when (dataType) {
            2 -> hotTipsVideoVO?.isValidData() == true
            3 -> hotTipsWebPageVO?.isValidData() == true
            else -> false
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dataType)
        dest.writeInt(dataId)
        dest.writeInt(moduleId)
        dest.writeString(coverImage)
        dest.writeString(homeCardTitle)
        dest.writeString(homeCardSubTitle)
        // Writes a presence flag: 1 followed by the object's own fields, or 0 alone.
        // createFromParcel reads this flag first to decide whether to call the nested CREATOR.
        hotTipsWebPageVO?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        // Same flag scheme as the web-page object. The video flag must follow the web-page block
        // so both sides read the two flags in the same order.
        hotTipsVideoVO?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeInt(likes)
        dest.writeInt(themeColorScheme)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeHotTipData> =
            object : Parcelable.Creator<HomeHotTipData> {
                override fun createFromParcel(parcel: Parcel): HomeHotTipData {
                    // Reads in writeToParcel's order. Each nested object is read only when its
                    // flag is nonzero, which keeps the later likes and themeColorScheme ints
                    // aligned.
                    return HomeHotTipData(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else HotTipsWebPageVO.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else HotTipsVideoVO.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<HomeHotTipData?> {
                    return arrayOfNulls(size)
                }
            }

        private const val TIPS_CARD_THEME_LIGHT = 1 // 浅色
        private const val TIPS_CARD_THEME_DARK = 2  // 深色
    }


}
