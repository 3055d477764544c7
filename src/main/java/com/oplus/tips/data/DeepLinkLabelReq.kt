/*
 * Carries the six string parameters of a deep-link label request, mapped to JSON keys for Gson and
 * parcelable for Android. Every field is a non-null String, written and read in declared order.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeepLinkLabelReq(
    @SerializedName("dynamicLabel")
    val dynamicLabel: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("model")
    val model: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("fotaVersion")
    val fotaVersion: String,
    @SerializedName("sotaVersion")
    val sotaVersion: String
) : Parcelable {
    /**
     * Each field is written as a string in constructor order, and createFromParcel reads them back
     * in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(dynamicLabel)
            writeString(osVersion)
            writeString(model)
            writeString(language)
            writeString(fotaVersion)
            writeString(sotaVersion)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkLabelReq> = object : Parcelable.Creator<DeepLinkLabelReq> {
            // Each !! throws NullPointerException if the parcel holds a null string in that slot,
            // so this reader only accepts data that has a value in all six positions.
            override fun createFromParcel(source: Parcel): DeepLinkLabelReq =
                DeepLinkLabelReq(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )

            override fun newArray(size: Int): Array<DeepLinkLabelReq?> = arrayOfNulls(size)
        }
    }
}
