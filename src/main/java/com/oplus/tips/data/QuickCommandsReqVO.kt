/*
 * Carries two nullable strings, osVersion and model, that Gson binds to the named JSON keys and
 * that can also travel through a Parcel, where writeToParcel writes them in the order the Parcel
 * constructor reads them back.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class QuickCommandsReqVO(
  @SerializedName("osVersion") val osVersion: String?,
  @SerializedName("model") val model: String?
) : Parcelable {
  /**
   * Reads osVersion and then model, and readString may yield null, which the nullable fields
   * accept.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString()
  ) {
  }

  /**
   * The write order must stay in step with the Parcel constructor.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(osVersion)
    parcel.writeString(model)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<QuickCommandsReqVO> {
    override fun createFromParcel(parcel: Parcel): QuickCommandsReqVO {
      return QuickCommandsReqVO(parcel)
    }

    override fun newArray(size: Int): Array<QuickCommandsReqVO?> {
      return arrayOfNulls(size)
    }
  }

}
