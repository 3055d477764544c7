/*
 * Carries the OS, model, language, FOTA and SOTA version strings of a hot-tips request, named for
 * JSON by SerializedName and passed through Parcel as five strings in a fixed order.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HotTipsReqVO(
    // 系统版本信息
    @field:SerializedName("osVersion")
    val osVersion: String?,
    // 机型信息
    @field:SerializedName("model")
    val model: String?,
    // 语言信息
    @field:SerializedName("language")
    val language: String?,
    // ota 信息
    @field:SerializedName("fotaVersion")
    val fotaVersion: String?,
    // sota 信息
    @field:SerializedName("sotaVersion")
    val sotaVersion: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotTipsReqVO> = object : Parcelable.Creator<HotTipsReqVO> {
            // Reads in the same order writeToParcel writes. The stream has no field tags, so
            // swapping two lines on one side only shifts values into the wrong fields.
            override fun createFromParcel(source: Parcel): HotTipsReqVO = HotTipsReqVO(
                source.readString(), // 系统版本信息
                source.readString(), // 机型信息
                source.readString(), // 语言信息
                source.readString(), // ota 信息
                source.readString(), // sota 信息
            )

            override fun newArray(size: Int): Array<HotTipsReqVO?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(osVersion)
        dest.writeString(model)
        dest.writeString(language)
        dest.writeString(fotaVersion)
        dest.writeString(sotaVersion)
    }
}
