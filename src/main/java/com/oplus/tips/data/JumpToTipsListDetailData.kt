/*
 * Holds the cover image, title, subtitle, an optional theme flag and nested template info for a
 * tips list detail page. Gson fills it from JSON through the serialized names, @Keep stops
 * shrinkers from renaming those fields, and the Parcelable methods flatten it for passing. The
 * parcel constructor must read values in the same order writeToParcel writes them.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class JumpToTipsListDetailData(
    @SerializedName("coverImage")
    val coverImage: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("themeColorScheme")
    val themeColorScheme: Boolean?,
    @SerializedName("hotTipsListTemplateInfo")
    val hotTipsListTemplateInfo: HotTipsListTemplateInfo?
) : Parcelable {
    /**
     * Reads fields in write order; each nullable non-string field is preceded by a presence int,
     * so 0 means null and anything else means a value follows.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) HotTipsListTemplateInfo.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(coverImage)
            writeString(title)
            writeString(subTitle)
            // A nullable Boolean takes two ints: null writes just 0, true writes 1 then 1, and
            // false writes 1 then 0.
            if (themeColorScheme == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (themeColorScheme) 1 else 0)
            }
            // The nested object is written inline after a presence flag of 1 and is rebuilt by its
            // own CREATOR, so its reads must consume exactly what its writeToParcel wrote.
            if (hotTipsListTemplateInfo == null) writeInt(0) else {
                writeInt(1)
                hotTipsListTemplateInfo.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JumpToTipsListDetailData> =
            object : Parcelable.Creator<JumpToTipsListDetailData> {
                override fun createFromParcel(parcel: Parcel): JumpToTipsListDetailData {
                    return JumpToTipsListDetailData(parcel)
                }

                override fun newArray(size: Int): Array<JumpToTipsListDetailData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
