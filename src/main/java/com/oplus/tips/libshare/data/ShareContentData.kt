/*
 * Carries the content being shared: title, subtitle, data type, data id and web address. All five
 * are nullable strings, are serialized by Gson under the same key names, and can be passed in a
 * Parcel. The creator reads the strings back in exactly the order writeToParcel writes them, so
 * reordering either side would shift values into the wrong fields.
 */
package com.oplus.tips.libshare.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 分享内容数据对象
 */
@Keep
data class ShareContentData(@SerializedName("title") val title: String?,
                            @SerializedName("subTitle") val subTitle: String?,
                            @SerializedName("dataType") val dataType: String?,
                            @SerializedName("dataId") val dataId: String?,
                            @SerializedName("webAddress") val webAddress: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(dataType)
        dest.writeString(dataId)
        dest.writeString(webAddress)
    }

    companion object {

        @Suppress("AvoidDeprecatedApi")
        @JvmField val CREATOR: Parcelable.Creator<ShareContentData> = ShareContentDataCreator()
    }

    class ShareContentDataCreator : Parcelable.Creator<ShareContentData> {
        override fun createFromParcel(parcel: Parcel): ShareContentData {
            // Strings written as null come back as null, so no field is given a default here.
            return ShareContentData(title = parcel.readString(),
                    subTitle = parcel.readString(), dataType = parcel.readString(),
                    dataId = parcel.readString(), webAddress = parcel.readString())
        }

        override fun newArray(size: Int): Array<ShareContentData?> {
            return arrayOfNulls(size)
        }

    }
}
