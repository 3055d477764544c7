/*
 * Carries video metadata for hot tips (orientation type, title, subtitle, description and length),
 * read from JSON and passed through Parcel as an int, three strings and an int. isValidData
 * accepts only the two orientation codes in the companion.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HotTipsVideoVO(
    // 视频类型
    @field:SerializedName("videoType")
    val videoType: Int,
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName("subTitle")
    val subTitle: String?,
    @field:SerializedName("description")
    val description: String?,
    @field:SerializedName("videoLength")
    val videoLength: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotTipsVideoVO> = object : Parcelable.Creator<HotTipsVideoVO> {
            // Read order must match writeToParcel, ints and strings included, or later fields read
            // the wrong bytes.
            override fun createFromParcel(source: Parcel): HotTipsVideoVO = HotTipsVideoVO(
                source.readInt(), // 视频类型
                source.readString(), // 标题
                source.readString(), // 副标题
                source.readString(), // 描述
                source.readInt(), // 视频时长
            )

            override fun newArray(size: Int): Array<HotTipsVideoVO?> = arrayOfNulls(size)
        }

        // 视频类型：1、横屏 2、竖屏
        const val TYPE_LANDSCAPE = 1
        /**
         * Any other videoType, such as 0 or 3, makes isValidData return false.
         */
        const val TYPE_PORTRAIT = 2
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(videoType)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(description)
        dest.writeInt(videoLength)
    }

    /**
     * Checks only videoType, so a null title or a zero videoLength still passes.
     */
    fun isValidData(): Boolean {
        return videoType == TYPE_LANDSCAPE || videoType == TYPE_PORTRAIT
    }
}
