/*
 * Holds one page of HomeHotTipData entries with its data type, total count, page size and page
 * index, as mapped from JSON by Gson. writeToParcel encodes the list with presence flags and each
 * item's own writeToParcel, then the four ints. The Parcel constructor decodes the fields in
 * exactly that order, so both sides must change together.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SecondaryHotTipsData(
  @SerializedName("hotTipsDataVOList") val secondaryHotTipsList: List<HomeHotTipData?>?,
  @SerializedName("dataType") val dataType: Int,
  @SerializedName("totalCount") val totalCount: Int,
  @SerializedName("pageSize")val pageSize: Int,
  @SerializedName("pageIndex")val pageIndex: Int
) : Parcelable {
  /**
   * A leading 0 means the list itself was null. Otherwise a size follows, and each element carries
   * its own 0/1 flag, so null entries survive the trip: for example, [a, null] is written as 1, 2,
   * 1, a's data, 0.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) {
      null
    } else {
      mutableListOf<HomeHotTipData?>().apply {
        val size = parcel.readInt()
        for (i in 0 until size) {
          val isNotNull = parcel.readInt()
          add(if (isNotNull != 0) HomeHotTipData.CREATOR.createFromParcel(parcel) else null)
        }
      }
    },
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (secondaryHotTipsList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      val size = secondaryHotTipsList.size
      parcel.writeInt(size)
      for(index in 0 until size) {
        if(secondaryHotTipsList[index] == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          secondaryHotTipsList[index]!!.writeToParcel(parcel, flags)
        }
      }
    }
    parcel.writeInt(dataType)
    parcel.writeInt(totalCount)
    parcel.writeInt(pageSize)
    parcel.writeInt(pageIndex)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SecondaryHotTipsData> {
    override fun createFromParcel(parcel: Parcel): SecondaryHotTipsData {
      return SecondaryHotTipsData(parcel)
    }

    override fun newArray(size: Int): Array<SecondaryHotTipsData?> {
      return arrayOfNulls(size)
    }
  }
}
