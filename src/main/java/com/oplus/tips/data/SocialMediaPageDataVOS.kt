/*
 * Holds one social media entry that Gson fills from the JSON keys in the annotations and that is
 * passed between Android components as a Parcelable. writeToParcel and CREATOR must agree on the
 * same fixed field order, because a Parcel carries no field names. isValidData accepts an entry
 * only when socialMediaType equals one of the three TYPE constants.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocialMediaPageDataVOS(
    @SerializedName("id")
    val id: Int,
    @SerializedName("socialMediaType")
    val socialMediaType: Int,
    @SerializedName("socialMediaAccount")
    val socialMediaAccount: String?,
    @SerializedName("typeIcon")
    val typeIcon: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("jumpLink")
    val jumpLink: String?,
) : Parcelable {

    companion object {

        /**
         * 小红书
         */
        const val TYPE_XHS = 1

        /**
         * 抖音
         */
        const val TYPE_DY = 2

        /**
         * 微博
         */
        const val TYPE_WB = 3

        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialMediaPageDataVOS> {
            override fun createFromParcel(parcel: Parcel): SocialMediaPageDataVOS {
                // Reads two ints and then five nullable strings in exactly the order writeToParcel
                // writes them, so swapping or adding a field on one side shifts every later value.
                return SocialMediaPageDataVOS(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SocialMediaPageDataVOS?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(socialMediaType)
        parcel.writeString(socialMediaAccount)
        parcel.writeString(typeIcon)
        parcel.writeString(title)
        parcel.writeString(cover)
        parcel.writeString(jumpLink)
    }

    /**
     * 校验数据是否符合要求
     */
    fun isValidData(): Boolean {
        // A type of 0 or 4 returns false, so entries with unknown or missing types can be filtered
        // out.
        return socialMediaType == TYPE_XHS || socialMediaType == TYPE_DY || socialMediaType == TYPE_WB
    }
}
