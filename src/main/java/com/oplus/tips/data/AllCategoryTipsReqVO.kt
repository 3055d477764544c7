package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import g6.c_2

@Keep
data class AllCategoryTipsReqVO(
    @c_2("pageSize")
    val pageSize: Int,
    @c_2("pageIndex")
    val pageIndex: Int,
    @c_2("orderBy")
    val orderBy: String?,
    @c_2("orderDirection")
    val orderDirection: String?,
    @c_2("groupBy")
    val groupBy: String?,
    @c_2("needTotalCount")
    val needTotalCount: Boolean = true,
    @c_2("moduleId")
    val moduleId: Int,
    @c_2("osVersion")
    val osVersion: String?,
    @c_2("model")
    val model: String?,
    @c_2("language")
    val language: String?,
    @c_2("fotaVersion")
    val fotaVersion: String?,
    @c_2("sotaVersion")
    val sotaVersion: String?
) : Parcelable {
    class Creator : Parcelable.Creator<AllCategoryTipsReqVO> {

        /**
         * Kotlin evaluates named arguments in the order written here, not in the constructor's
         * order, so this list must follow writeToParcel's field order.
         */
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

    /**
     * writeString records null, so the nullable strings round-trip as null. A new field must go at
     * the same position here and in createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageSize)
        parcel.writeInt(pageIndex)
        parcel.writeString(orderBy)
        parcel.writeString(orderDirection)
        parcel.writeString(groupBy)
        parcel.writeInt(if (needTotalCount) 1 else 0)
        parcel.writeInt(moduleId)
        parcel.writeString(osVersion)
        parcel.writeString(model)
        parcel.writeString(language)
        parcel.writeString(fotaVersion)
        parcel.writeString(sotaVersion)
    }

}
