/*
 * Holds one quick command: its id, optional label, display text, icon, jump link and category
 * name. Gson fills it from JSON by serialized name. Parcelling writes the id, then a presence flag
 * and value for the optional label, then five strings, and the constructor reads them back in that
 * order.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class QuickCommandsData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("label")
    val label: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("jumpLink")
    val jumpLink: String?,
    @SerializedName("categoryName")
    val categoryName: String?
) : Parcelable {
    /**
     * The second argument reads a presence int first and only reads the label when that int is
     * non-zero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            // Example: a null label writes only 0, while a label of 5 writes 1 then 5, and the
            // reader reads 1 and then 5.
            if (label == null) writeInt(0) else {
                writeInt(1)
                writeInt(label)
            }
            writeString(title)
            writeString(subTitle)
            writeString(icon)
            writeString(jumpLink)
            writeString(categoryName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_HOT = 0
        const val TYPE_NEW = 1
        @JvmField
        val CREATOR: Parcelable.Creator<QuickCommandsData> =
            object : Parcelable.Creator<QuickCommandsData> {
                override fun createFromParcel(parcel: Parcel): QuickCommandsData {
                    return QuickCommandsData(parcel)
                }

                override fun newArray(size: Int): Array<QuickCommandsData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
