/*
 * Holds one page of category tips and lets it travel between components as a Parcelable. Gson
 * fills it from JSON through the SerializedName keys. writeToParcel and Creator.createFromParcel
 * must mirror each other exactly. The layout is a presence flag for the list, then its size, then
 * one flag per element. A 1 flag is followed by that element's own CategoryTipsData fields. The
 * stream ends with totalCount, pageSize and pageIndex.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AllCategoryTipsData(
    @SerializedName("pageCardDataList")
    val tipsDataList: List<CategoryTipsData?>?,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("pageIndex")
    val pageIndex: Int
) : Parcelable {
    class Creator : Parcelable.Creator<AllCategoryTipsData> {
        override fun createFromParcel(parcel: Parcel): AllCategoryTipsData {
            return AllCategoryTipsData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val tipsDataList = ArrayList<CategoryTipsData?>()
                    // The range bound is read once, so the element count comes off the parcel
                    // before any element flag.
                    for (i in 0 until parcel.readInt()) {
                        tipsDataList.add(if (parcel.readInt() == 0) null else CategoryTipsData.CREATOR.createFromParcel(parcel))
                    }
                    tipsDataList
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AllCategoryTipsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllCategoryTipsData> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tipsDataList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tipsDataList.size)
            for (tips in tipsDataList) {
                if (null == tips) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    tips.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeInt(totalCount)
        parcel.writeInt(pageSize)
        parcel.writeInt(pageIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

}
