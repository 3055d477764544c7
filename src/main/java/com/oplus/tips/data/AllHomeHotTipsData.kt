/*
 * Holds one page of home hot tips, with Gson mapping the homeHotTipsV1PageDataVOList key to the
 * list. It flattens the page into a Parcel and back. The layout is a list presence flag, then the
 * list size, then a flag per element. After a 1 flag, HomeHotTipData writes its own fields. The
 * stream ends with totalCount, pageSize and pageIndex.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AllHomeHotTipsData (
    @SerializedName("homeHotTipsV1PageDataVOList")
    val homeHotTipsList: List<HomeHotTipData?>?,
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("pageIndex")
    val pageIndex: Int
) : Parcelable{
class Creator : Parcelable.Creator<AllHomeHotTipsData> {
    override fun createFromParcel(parcel: Parcel): AllHomeHotTipsData {
        return AllHomeHotTipsData(
            if (parcel.readInt() == 0) {
                null
            } else {
                val homeHotTipList = ArrayList<HomeHotTipData?>()
                // The loop bound reads the size once; for a written list [x, null] the reader sees
                // 1, 2, 1, x's fields, 0, then the three ints.
                for (i in 0 until parcel.readInt()) {
                    homeHotTipList.add(if (parcel.readInt() == 0) null else HomeHotTipData.CREATOR.createFromParcel(parcel))
                }
                homeHotTipList
            },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<AllHomeHotTipsData?> {
        return arrayOfNulls(size)
    }
}

/**
 * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by that
 * name.
 */
companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AllHomeHotTipsData> = Creator()
}

override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (homeHotTipsList == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        parcel.writeInt(homeHotTipsList.size)
        for (homeHotTip in homeHotTipsList) {
            if (null == homeHotTip) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                homeHotTip.writeToParcel(parcel, flags)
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
