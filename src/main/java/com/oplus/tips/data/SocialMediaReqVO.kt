/*
 * Describes one paged request for social media content, with its paging, ordering, grouping and
 * device fields, sent as JSON under the annotated keys. It can also be passed through a Parcel,
 * and writeToParcel and CREATOR must keep the same fixed field order. needTotalCount defaults to
 * true when the object is built in Kotlin without that argument.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocialMediaReqVO(
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("pageIndex")
    val pageIndex: Int,
    @SerializedName("orderBy")
    val orderBy: String?,
    @SerializedName("orderDirection")
    val orderDirection: String?,
    @SerializedName("groupBy")
    val groupBy: String?,
    @SerializedName("needTotalCount")
    val needTotalCount: Boolean = true,
    @SerializedName("osVersion")
    val osVersion: String?,
    @SerializedName("model")
    val model: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialMediaReqVO> {
            override fun createFromParcel(parcel: Parcel): SocialMediaReqVO {
                // Reads values in writeToParcel's order; the sixth value is an int turned back
                // into needTotalCount, where any nonzero value gives true.
                return SocialMediaReqVO(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SocialMediaReqVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageSize)
        parcel.writeInt(pageIndex)
        parcel.writeString(orderBy)
        parcel.writeString(orderDirection)
        parcel.writeString(groupBy)
        // The Boolean is stored as the int 1 or 0, which createFromParcel reads back with its != 0
        // check.
        parcel.writeInt(if (needTotalCount) 1 else 0)
        parcel.writeString(osVersion)
        parcel.writeString(model)
    }
}
