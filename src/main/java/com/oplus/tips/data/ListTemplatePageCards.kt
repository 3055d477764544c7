/*
 * Describes one card on a list template page: three int identifiers plus a description, title and
 * icon URL. Gson fills it from JSON by serialized name. The parcel constructor and writeToParcel
 * share one field order, ints first, then strings.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ListTemplatePageCards(
    @SerializedName("dataId")
    val dataId: Int,
    @SerializedName("dataType")
    val dataType: Int,
    @SerializedName("moduleId")
    val moduleId: Int,
    @SerializedName("description")
    val description: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("iconUrl")
    val iconUrl: String?
) : Parcelable {
    /**
     * The three ints are non-null, so each is read directly with no presence flag, then the three
     * strings follow.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order here must match the constructor; adding a field means appending it in the same
     * position on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(dataId)
            writeInt(dataType)
            writeInt(moduleId)
            writeString(description)
            writeString(title)
            writeString(iconUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListTemplatePageCards> =
            object : Parcelable.Creator<ListTemplatePageCards> {
                override fun createFromParcel(parcel: Parcel): ListTemplatePageCards {
                    return ListTemplatePageCards(parcel)
                }

                override fun newArray(size: Int): Array<ListTemplatePageCards?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
