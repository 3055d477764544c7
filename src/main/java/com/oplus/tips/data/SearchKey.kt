/*
 * Holds a keyword string and an integer sort value, bound to JSON keys by Gson and written to a
 * Parcel as a string then an int, the same order the Parcel constructor reads them.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchKey(
  @SerializedName("keyWords")val keyWords: String?,
  @SerializedName("sort")val sort: Int
) : Parcelable {
  /**
   * Reads keyWords before sort, and reordering only one side would misread both values.
   */
  constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(keyWords)
    parcel.writeInt(sort)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SearchKey> {
    override fun createFromParcel(parcel: Parcel): SearchKey {
      return SearchKey(parcel)
    }

    override fun newArray(size: Int): Array<SearchKey?> {
      return arrayOfNulls(size)
    }
  }
}
