/*
 * Carries a web-page jump entry for hot tips, with icon, jump link, title, description and button
 * text as nullable strings, filled from JSON by SerializedName and passed through Parcel.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HotTipsWebPageJumpInfo(
    // icon
    @field:SerializedName("icon")
    val icon: String?,
    // 跳转链接
    @field:SerializedName("jumpLink")
    val jumpLink: String?,
    // 标题
    @field:SerializedName("title")
    val title: String?,
    // 描述
    @field:SerializedName("description")
    val description: String?,
    // 按钮文案
    @field:SerializedName("buttonText")
    val buttonText: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotTipsWebPageJumpInfo> = object : Parcelable.Creator<HotTipsWebPageJumpInfo> {
            // Reads the five strings in the order writeToParcel writes them. Null values come back
            // as null because writeString and readString keep null.
            override fun createFromParcel(source: Parcel): HotTipsWebPageJumpInfo = HotTipsWebPageJumpInfo(
                source.readString(), // icon
                source.readString(), // 跳转链接
                source.readString(), // 标题
                source.readString(), // 描述
                source.readString(), // 按钮文案
            )

            override fun newArray(size: Int): Array<HotTipsWebPageJumpInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here fixes the parcel layout, so a new field must be added at the same place in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(jumpLink)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(buttonText)
    }
}
