/*
 * Holds one deep-link label entry that Gson fills from JSON under the @SerializedName keys and
 * that Android can pass between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: one string, three ints, then two
 * strings. isValid accepts data types 1 and 2 as they are, and type 3 only when a web page link is
 * present.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeepLinkLabelData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("dataType")
    val dataType: Int,
    @SerializedName("dataId")
    val dataId: Int,
    @SerializedName("moduleId")
    val moduleId: Int,
    @SerializedName("moduleName")
    val moduleName: String?,
    @SerializedName("webPageLink")
    val webPageLink: String?
) : Parcelable {
    /**
     * For example, dataType 3 with webPageLink "" or null gives false, and any type other than 1,
     * 2 or 3 gives false.
     */
    fun isValid(): Boolean =
        when (dataType) {
            1, 2 -> true
            3 -> !webPageLink.isNullOrEmpty()
            else -> false
        }

    /**
     * The write order must match the read order in createFromParcel, because Parcel keeps no field
     * names and a mismatch would put values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeInt(dataType)
            writeInt(dataId)
            writeInt(moduleId)
            writeString(moduleName)
            writeString(webPageLink)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkLabelData> = object : Parcelable.Creator<DeepLinkLabelData> {
            // The nullable string fields come back as null when they were written as null.
            override fun createFromParcel(source: Parcel): DeepLinkLabelData =
                DeepLinkLabelData(
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString()
                )

            override fun newArray(size: Int): Array<DeepLinkLabelData?> = arrayOfNulls(size)
        }
    }
}
