/*
 * Carries the data needed to open a recommended page, filled by Gson from JSON and passed between
 * Android components as a Parcelable.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JumpToRecommendData(
    @SerializedName("dataId") val dataId: String?,
    @SerializedName("dataType") val dataType: String?,
    @SerializedName("pageName") val pageName: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("pageLevel") val pageLevel: String?,
    @SerializedName("moduleId") val moduleId: String?,
    @SerializedName("type") val type: Int,
) : Parcelable {
    /**
     * Six nullable strings go first and the int type goes last, and this order must match
     * createFromParcel, since a Parcel holds no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dataId)
        dest.writeString(dataType)
        dest.writeString(pageName)
        dest.writeString(url)
        dest.writeString(pageLevel)
        dest.writeString(moduleId)
        dest.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JumpToRecommendData> = Creator()
    }

    class Creator : Parcelable.Creator<JumpToRecommendData> {
        /**
         * Reads the six strings and then the int in writeToParcel's order, because a shift in
         * either method would hand each value to the wrong field.
         */
        override fun createFromParcel(parcel: Parcel): JumpToRecommendData {
            return JumpToRecommendData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
            )
        }

        /**
         * Returns an array of the given size with all entries set to null.
         */
        override fun newArray(size: Int): Array<JumpToRecommendData?> {
            return arrayOfNulls(size)
        }
    }
}
