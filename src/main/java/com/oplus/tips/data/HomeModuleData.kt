/*
 * Describes one home-screen module entry, parsed from JSON through Gson keys and passable as a
 * Parcel. The nullable cardColorType is written with a leading 0/1 flag, and the boolean is
 * written as an int, so writeToParcel and CREATOR must match field by field. isValidData filters
 * out modules of dataType 8 unless PackageUtil reports support for highlight shortcuts.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.common.PackageUtil

@Keep
data class HomeModuleData(
    @field:SerializedName("moduleId") val moduleId: Int,
    @field:SerializedName("moduleName") val moduleName: String?,
    @field:SerializedName("moduleDesc") val moduleDesc: String?,
    @field:SerializedName("icon") val icon: String?,
    @field:SerializedName("position") val position: Int,
    @field:SerializedName("dataType") val dataType: Int,
    @field:SerializedName("cardColorType") val cardColorType: Int?,
    @field:SerializedName("aiModule") val isAiModule: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(moduleId)
        dest.writeString(moduleName)
        dest.writeString(moduleDesc)
        dest.writeString(icon)
        dest.writeInt(position)
        dest.writeInt(dataType)
        // Writes flag 1 followed by the value, or 0 alone. This way a null color type comes back
        // as null rather than 0.
        cardColorType?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isAiModule) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeModuleData> =
            object : Parcelable.Creator<HomeModuleData> {
                override fun createFromParcel(parcel: Parcel): HomeModuleData {
                    return HomeModuleData(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<HomeModuleData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Every dataType except 8 is valid outright. Type 8 depends on
     * PackageUtil.isSupportHighlightShortcut, so dataType 8 is rejected on a device where that
     * call returns false.
     */
    fun isValidData(): Boolean {
        return dataType != 8 || PackageUtil.isSupportHighlightShortcut()
    }
}
