/*
 * Holds a page of SocialMediaPageDataVOS entries with total count, page size and page index,
 * filled from JSON through Gson and passed through a Parcel. Two computed views drop null entries
 * and entries whose isValidData is false, without changing the stored list. The Parcel layout is a
 * list presence flag, a size, per-item flags, then the three ints.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SocialMediaData(
  @SerializedName(value = "socialMediaPageDataVOS") val socialMediaPageDataVOS: List<SocialMediaPageDataVOS?>?,
  @SerializedName(value = "totalCount") val totalCount: Int,
  @SerializedName(value = "pageSize") val pageSize: Int,
  @SerializedName(value = "pageIndex") val pageIndex: Int
) : Parcelable {

  /**
   * Recomputed on each read. It returns null when the list is null and an empty list when no entry
   * passes.
   */
  val validAllData: List<SocialMediaPageDataVOS?>?
    get() {
      return socialMediaPageDataVOS?.filter { it != null && it.isValidData() }
    }

  /**
   * Builds a new SocialMediaData holding only the valid entries, or null when fewer than two
   * remain. For example, three entries with one null give two and a copy, while one valid entry
   * gives null. The page ints are copied unchanged, so totalCount can exceed the filtered size.
   */
  val validHomeData: SocialMediaData?
    get() {
      val validSocialMediaDataList = socialMediaPageDataVOS?.filter { it != null && it.isValidData() }
      return if (validSocialMediaDataList.isNullOrEmpty() || validSocialMediaDataList.size < 2) {
        null
      } else SocialMediaData(validSocialMediaDataList, totalCount, pageSize, pageIndex)
    }
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) {
      null
    } else {
      mutableListOf<SocialMediaPageDataVOS?>().apply {
        val size = parcel.readInt()
        for (i in 0 until size) {
          val isNotNull = parcel.readInt()
          add(if (isNotNull != 0) SocialMediaPageDataVOS.CREATOR.createFromParcel(parcel) else null)
        }
      }
    },
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if(socialMediaPageDataVOS == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      val size = socialMediaPageDataVOS.size
      parcel.writeInt(size)
      for(index in 0 until size) {
        if(socialMediaPageDataVOS[index] == null) {
          parcel.writeInt(0)
        } else {
          parcel.writeInt(1)
          socialMediaPageDataVOS[index]!!.writeToParcel(parcel, flags)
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

  companion object CREATOR : Parcelable.Creator<SocialMediaData> {
    override fun createFromParcel(parcel: Parcel): SocialMediaData {
      return SocialMediaData(parcel)
    }

    override fun newArray(size: Int): Array<SocialMediaData?> {
      return arrayOfNulls(size)
    }
  }
}
