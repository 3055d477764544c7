package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import g6.c_2

@Keep
data class HomeHotTipData(
    @field:c_2("dataType") val dataType: Int,
    @field:c_2("dataId") val dataId: Int,
    @field:c_2("moduleId") val moduleId: Int,
    @field:c_2("coverImage") val coverImage: String?,
    @field:c_2("homeCardTitle") val homeCardTitle: String?,
    @field:c_2("homeCardSubTitle") val homeCardSubTitle: String?,
    @field:c_2("hotTipsWebPageVO") val hotTipsWebPageVO: HotTipsWebPageVO?,
    @field:c_2("hotTipsVideoVO") val hotTipsVideoVO: HotTipsVideoVO?,
    @field:c_2("likes") val likes: Int,
    @field:c_2("themeColorScheme") val themeColorScheme: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any value other than 2 counts as not dark, including unknown values.
     */
    fun isDarkTheme() = themeColorScheme == TIPS_CARD_THEME_DARK

    /**
     * Only dataType 2 and 3 can be valid, each needing its matching nested object to be present
     * and valid; any other type or a null object gives false.
     */
    fun isValidData(): Boolean {
        return when (dataType) {
            2 -> hotTipsVideoVO?.isValidData() == true
            3 -> hotTipsWebPageVO?.isValidData() == true
            else -> false
        }
    }

    /**
     * Write order must match the argument order read in createFromParcel, nested objects included.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(dataType)
        dest.writeInt(dataId)
        dest.writeInt(moduleId)
        dest.writeString(coverImage)
        dest.writeString(homeCardTitle)
        dest.writeString(homeCardSubTitle)
        // A 1 or 0 marker comes before each nested object, so null writes only the 0;
        // createFromParcel checks the marker before calling the nested CREATOR.
        hotTipsWebPageVO?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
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
