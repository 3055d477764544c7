/*
 * Groups a category name with a list of QuickCommandsData entries for Gson and Parcel transport.
 * The Parcel layout is the name string, then a 0/1 flag for whether the list exists, then a size
 * and per-item 0/1 flags, each flag followed by that item's own parcel data. The Parcel
 * constructor reads them back in that order.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SecondaryQuickCommandsData(
  @SerializedName(value = "categoryName") val categoryName: String?,
  @SerializedName(value = "shortcutsPageDataVOList") val shortcutsPageDataVOList: List<QuickCommandsData?>?
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    if(parcel.readInt() == 0) {
      null
    } else {
      mutableListOf<QuickCommandsData?>().apply {
        val size = parcel.readInt()
        for (index in 0 until size) {
          val isNotNull = parcel.readInt()
          add(if (isNotNull != 0) QuickCommandsData.CREATOR.createFromParcel(parcel) else null)
        }
      }
    }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(categoryName)
    if (shortcutsPageDataVOList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // An empty list writes flag 1 and size 0, so it comes back empty rather than null.
      val size = shortcutsPageDataVOList.size
      parcel.writeInt(size)
      for(index in 0 until size) {
        if(shortcutsPageDataVOList[index] == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          shortcutsPageDataVOList[index]!!.writeToParcel(parcel, flags)
        }
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SecondaryQuickCommandsData> {
    override fun createFromParcel(parcel: Parcel): SecondaryQuickCommandsData {
      return SecondaryQuickCommandsData(parcel)
    }

    override fun newArray(size: Int): Array<SecondaryQuickCommandsData?> {
      return arrayOfNulls(size)
    }
  }
}
