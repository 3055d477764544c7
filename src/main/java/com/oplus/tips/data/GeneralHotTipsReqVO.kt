/*
 * Describes a paged hot-tips query: page size and index, ordering and grouping, an optional data
 * type, and device and language strings. Gson maps it to JSON, and Parcel carries it between
 * components. needTotalCount is true by default. Because Parcel has no nullable int or boolean,
 * writeToParcel encodes them with extra int markers, and createFromParcel must decode those
 * markers in the same positions.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeneralHotTipsReqVO(
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("pageIndex")
    val pageIndex: Int,
    @SerializedName("orderBy")
    val orderBy: String?,
    @SerializedName("orderDirection")
    val orderDirection: String?,
    @SerializedName("groupBy")
    val groupBy: String?,
    @SerializedName("needTotalCount")
    val needTotalCount: Boolean = true,
    @SerializedName("dataType")
    val dataType: Int?,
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
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(pageSize)
            writeInt(pageIndex)
            writeString(orderBy)
            writeString(orderDirection)
            writeString(groupBy)
            // The boolean is stored as 1 or 0. The reader treats any non-zero value as true.
            writeInt(if (needTotalCount) 1 else 0)
            // A presence flag goes before the value. null writes [0], and 5 writes [1, 5], so the
            // field takes one or two int slots.
            if (dataType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(dataType)
            }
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
        val CREATOR: Parcelable.Creator<GeneralHotTipsReqVO> = object : Parcelable.Creator<GeneralHotTipsReqVO> {
            override fun createFromParcel(source: Parcel): GeneralHotTipsReqVO =
                source.run {
                    GeneralHotTipsReqVO(
                        readInt(),
                        readInt(),
                        readString(),
                        readString(),
                        readString(),
                        readInt() != 0,
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString()
                    )
                }

            override fun newArray(size: Int): Array<GeneralHotTipsReqVO?> = arrayOfNulls(size)
        }
    }
}
