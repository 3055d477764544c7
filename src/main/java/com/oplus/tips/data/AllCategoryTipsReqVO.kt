/*
 * Describes a paged request for category tips. It carries paging, ordering and grouping options
 * plus device details, with Gson key names for JSON and Parcelable support for passing it between
 * components. The Creator reads fields in exactly the order writeToParcel writes them. The
 * constructor call uses named arguments, but the reads still run top to bottom, so reordering
 * either side shifts every later field.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AllCategoryTipsReqVO(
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
    @SerializedName("moduleId")
    val moduleId: Int,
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
    class Creator : Parcelable.Creator<AllCategoryTipsReqVO> {

        override fun createFromParcel(parcel: Parcel): AllCategoryTipsReqVO {
            return AllCategoryTipsReqVO(
                pageSize = parcel.readInt(),
                pageIndex = parcel.readInt(),
                orderBy = parcel.readString(),
                orderDirection = parcel.readString(),
                groupBy = parcel.readString(),
                needTotalCount = parcel.readInt() != 0,
                moduleId = parcel.readInt(),
                osVersion = parcel.readString(),
                model = parcel.readString(),
                language = parcel.readString(),
                fotaVersion = parcel.readString(),
                sotaVersion = parcel.readString()
                )
        }

        override fun newArray(size: Int): Array<AllCategoryTipsReqVO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllCategoryTipsReqVO> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageSize)
        parcel.writeInt(pageIndex)
        // writeString accepts null, so the nullable strings need no separate presence flag, unlike
        // the tip lists in the response types.
        parcel.writeString(orderBy)
        parcel.writeString(orderDirection)
        parcel.writeString(groupBy)
        // The flag travels as an int, 1 for true and 0 for false, and createFromParcel turns it
        // back with a nonzero test.
        parcel.writeInt(if (needTotalCount) 1 else 0)
        parcel.writeInt(moduleId)
        parcel.writeString(osVersion)
        parcel.writeString(model)
        parcel.writeString(language)
        parcel.writeString(fotaVersion)
        parcel.writeString(sotaVersion)
    }

}
