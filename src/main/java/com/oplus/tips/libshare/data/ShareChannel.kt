/*
 * Describes one share target by display name, image resource id and an integer type meant to match
 * one of the TYPE_ constants, and lets it pass through Gson and Android Parcels. writeToParcel and
 * createFromParcel must use the same field order: name, imgRes, then type.
 */
package com.oplus.tips.libshare.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ShareChannel(@SerializedName("name") val name: String,
                        @SerializedName("imgRes") val imgRes: Int,
                        @SerializedName("type") val type: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(imgRes)
        dest.writeInt(type)
    }

    companion object {

        const val TYPE_WX = 1
        const val TYPE_WB = 2
        const val TYPE_WX_TIMELINE = 3
        const val TYPE_SYSTEM = 4

        @Suppress("AvoidDeprecatedApi")
        @JvmField
        val CREATOR: Parcelable.Creator<ShareChannel> = ShareChannelCreator()
    }

    class ShareChannelCreator : Parcelable.Creator<ShareChannel> {
        override fun createFromParcel(parcel: Parcel): ShareChannel {
            // A null name read from the parcel becomes an empty string because the name field is
            // non-null.
            return ShareChannel(name = parcel.readString().orEmpty(),
                    imgRes = parcel.readInt(),
                    type = parcel.readInt())
        }

        override fun newArray(size: Int): Array<ShareChannel?> {
            return arrayOfNulls(size)
        }
    }
}
