/*
 * Holds one tip entry within a category page, with Gson key names for JSON. Its flat Parcel layout
 * is dataType, dataId, moduleId, title, description, cover and position. AllCategoryTipsData
 * writes each non-null entry inline with this writeToParcel and reads it back through CREATOR.
 * These fields therefore sit in the middle of the parent's stream, and both methods here must keep
 * the same order and field count.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CategoryTipsData(
    @SerializedName("dataType")
    val dataType: Int,
    @SerializedName("dataId")
    val dataId: Int,
    @SerializedName("moduleId")
    val moduleId: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("position")
    val position:Int
) : Parcelable {
    class Creator : Parcelable.Creator<CategoryTipsData> {
        override fun createFromParcel(parcel: Parcel): CategoryTipsData {
            return CategoryTipsData(
                dataType = parcel.readInt(),
                dataId = parcel.readInt(),
                moduleId = parcel.readInt(),
                title = parcel.readString(),
                description = parcel.readString(),
                cover = parcel.readString(),
                position = parcel.readInt()
                )
        }

        override fun newArray(size: Int): Array<CategoryTipsData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This static CREATOR is the entry point that both Android and the parent list reader use to
     * rebuild an entry.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryTipsData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dataType)
        parcel.writeInt(dataId)
        parcel.writeInt(moduleId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(cover)
        parcel.writeInt(position)
    }

}
