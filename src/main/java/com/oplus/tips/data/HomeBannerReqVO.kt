/*
 * Holds the device details that Gson sends under the given JSON keys, and lets them pass between
 * Android components as a Parcel. writeToParcel and CREATOR must use the same field order, because
 * a Parcel stores only a sequence of values and no field names.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeBannerReqVO(
    @field:SerializedName("osVersion") val osVersion: String?,
    @field:SerializedName("model") val model: String?,
    @field:SerializedName("language") val language: String?,
    @field:SerializedName("fotaVersion") val fotaVersion: String?,
    @field:SerializedName("sotaVersion") val sotaVersion: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the five nullable strings in constructor order. Android's writeString accepts null,
     * so missing values come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(osVersion)
        dest.writeString(model)
        dest.writeString(language)
        dest.writeString(fotaVersion)
        dest.writeString(sotaVersion)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeBannerReqVO> = object : Parcelable.Creator<HomeBannerReqVO> {
            // Reads the values in the order writeToParcel wrote them. All five are strings, so
            // swapping two reads would silently mix up fields instead of failing.
            override fun createFromParcel(parcel: Parcel): HomeBannerReqVO {
                return HomeBannerReqVO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<HomeBannerReqVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
