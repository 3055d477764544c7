/*
 * Holds one hot-tips web page entry, filled from JSON by Gson through the serialized names and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order, with an int flag ahead of each nested object telling
 * the reader whether that object follows. isValidData uses the show mode to decide whether the
 * entry can be used.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HotTipsWebPageVO(
    @SerializedName("webPageShowMode") val webPageShowMode: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("subTitle") val subTitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("webPageLink") val webPageLink: String?,
    @SerializedName("hotTipsWebPageJumpInfo") val hotTipsWebPageJumpInfo: HotTipsWebPageJumpInfo?,
    @SerializedName("hotTipsListTemplateInfo") val hotTipsListTemplateInfo: HotTipsListTemplateInfo?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(webPageShowMode)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(description)
        dest.writeString(webPageLink)
        // A 0 or 1 marker lets the reader tell a null nested object from a written one, and the
        // reader checks it before calling the nested creator.
        if (hotTipsWebPageJumpInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hotTipsWebPageJumpInfo.writeToParcel(dest, flags)
        }
        if (hotTipsListTemplateInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hotTipsListTemplateInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * These are the accepted values of webPageShowMode, which isValidData checks.
     */
    companion object {
        const val TYPE_IMAGE_ONLY = 1
        const val TYPE_SHORT_IMAGE = 3
        const val TYPE_SINGLE_ITEM = 2
        const val TYPE_TIPS_LIST = 4

        @JvmField
        val CREATOR: Parcelable.Creator<HotTipsWebPageVO> = Creator()
    }

    class Creator : Parcelable.Creator<HotTipsWebPageVO> {
        override fun createFromParcel(parcel: Parcel): HotTipsWebPageVO {
            // Reads fields back in exactly writeToParcel's order, and reads each nested object
            // only when its marker is nonzero.
            return HotTipsWebPageVO(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else HotTipsWebPageJumpInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else HotTipsListTemplateInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HotTipsWebPageVO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Modes 1, 2 and 3 are valid as they are, while mode 4 also needs list template info whose own
     * check passes, so null info makes it invalid; any other mode, such as 0, is rejected.
     */
    fun isValidData(): Boolean {
        return when (webPageShowMode) {
            TYPE_IMAGE_ONLY,
            TYPE_SINGLE_ITEM,
            TYPE_SHORT_IMAGE -> true
            TYPE_TIPS_LIST -> {
                hotTipsListTemplateInfo?.isValidHotTipsListData() == true
            }
            else -> false
        }
    }
}
