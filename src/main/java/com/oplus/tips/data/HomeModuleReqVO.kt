/*
 * Packs five nullable strings about the device into one request object: OS version, model,
 * language, and the FOTA and SOTA versions. Gson maps each property to a JSON key of the same
 * name. Through Parcelable, writeToParcel writes the five strings in declaration order and the
 * nested Creator reads them back in that same order.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HomeModuleReqVO(
    @SerializedName("osVersion")
    val osVersion: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("fotaVersion")
    val fotaVersion: String?,
    @SerializedName("sotaVersion")
    val sotaVersion: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel; changing one side alone
     * would shift values into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.osVersion)
        dest.writeString(this.model)
        dest.writeString(this.language)
        dest.writeString(this.fotaVersion)
        dest.writeString(this.sotaVersion)
    }

    class Creator : Parcelable.Creator<HomeModuleReqVO> {
        override fun createFromParcel(parcel: Parcel): HomeModuleReqVO {
            return HomeModuleReqVO(
                osVersion = parcel.readString(),
                model = parcel.readString(),
                language = parcel.readString(),
                fotaVersion = parcel.readString(),
                sotaVersion = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<HomeModuleReqVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeModuleReqVO> = Creator()
    }
}
