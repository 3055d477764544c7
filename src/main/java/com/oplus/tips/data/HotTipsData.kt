/*
 * Describes one hot tip card parsed by Gson, with its title, cover, view count, optional jump
 * button, video length, web link, position and tag flag. It implements Parcelable by hand, so the
 * Creator reads fields in exactly the order writeToParcel writes them. The nested JumpButtonInfo
 * is written inline behind an int presence flag instead of as a separate parcelable.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HotTipsData(
    @SerializedName("dataType")
    val dataType: Int,
    @SerializedName("dataId")
    val dataId: Int,
    @SerializedName("moduleId")
    val moduleId: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("coverImage")
    val coverImage: String?,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("jumpButtonInfoDTO")
    val jumpButtonInfoDTO: JumpButtonInfo?,
    @SerializedName("videoLength")
    val videoLength: Int,
    @SerializedName("webPageLink")
    val webPageLink: String?,
    @SerializedName("position")
    val position: Int,
    @SerializedName("showTag")
    val showTag: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every read in createFromParcel must line up with these writes; adding or moving one field on
     * one side only would corrupt every field after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.dataType)
        dest.writeInt(this.dataId)
        dest.writeInt(this.moduleId)
        dest.writeString(this.title)
        dest.writeString(this.coverImage)
        dest.writeInt(this.viewCount)
        // 先写入是否存在的标记，再写入数据
        // Flag 0 means null and 1 means present. The reader treats any nonzero flag as present and
        // then reads JumpButtonInfo inline through its CREATOR.
        if (this.jumpButtonInfoDTO == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This writes JumpButtonInfo's fields straight into the same parcel with no class
            // name, so the reader must call JumpButtonInfo.CREATOR directly rather than
            // readParcelable.
            this.jumpButtonInfoDTO.writeToParcel(dest, flags)
        }
        dest.writeInt(this.videoLength)
        dest.writeString(this.webPageLink)
        dest.writeInt(this.position)
        dest.writeInt(this.showTag)
    }

    class Creator : Parcelable.Creator<HotTipsData> {
        override fun createFromParcel(parcel: Parcel): HotTipsData {
            // The presence flag for jumpButtonInfoDTO is read between viewCount and videoLength,
            // mirroring the write side; with flag 0, JumpButtonInfo.CREATOR is skipped and nothing
            // more is consumed for that field.
            return HotTipsData(
                dataType = parcel.readInt(),
                dataId = parcel.readInt(),
                moduleId = parcel.readInt(),
                title = parcel.readString(),
                coverImage = parcel.readString(),
                viewCount = parcel.readInt(),
                jumpButtonInfoDTO = if (parcel.readInt() == 0) null else JumpButtonInfo.CREATOR.createFromParcel(parcel),
                videoLength = parcel.readInt(),
                webPageLink = parcel.readString(),
                position = parcel.readInt(),
                showTag = parcel.readInt(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<HotTipsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotTipsData> = Creator()
    }
}
