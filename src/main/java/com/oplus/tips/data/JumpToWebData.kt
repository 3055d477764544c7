/*
 * Carries the identifiers, titles, source page and URL for opening a web page, all as nullable
 * strings. Gson maps these fields from JSON by their serialized names. Parcelable support copies
 * them through a Parcel in one fixed order.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class JumpToWebData(
    @SerializedName("dataId")
    val dataId: String?,
    @SerializedName("dataType")
    val dataType: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("fromPage")
    val fromPage: String?,
    @SerializedName("url")
    val url: String?
) : Parcelable {
    /**
     * Reads the six strings in the same order writeToParcel writes them, so swapping any two reads
     * would put, say, the url into title.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * writeString records null itself, so these nullable fields need no separate presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(dataId)
            writeString(dataType)
            writeString(title)
            writeString(subTitle)
            writeString(fromPage)
            writeString(url)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JumpToWebData> =
            object : Parcelable.Creator<JumpToWebData> {
                override fun createFromParcel(parcel: Parcel): JumpToWebData {
                    return JumpToWebData(parcel)
                }

                override fun newArray(size: Int): Array<JumpToWebData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
