/*
 * Describes a jump button, read from JSON by Gson and carried between Android components as a
 * Parcelable of five nullable strings.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JumpButtonInfo(
    @SerializedName("content") val content: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("actionName") val actionName: String?,
    @SerializedName("packageNames") val packageNames: String?,
    @SerializedName("param") val param: String?,
): Parcelable {
    /**
     * Writes the five strings in declaration order, and createFromParcel reads them back in that
     * same order, so adding or reordering a field must change both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(link)
        dest.writeString(actionName)
        dest.writeString(packageNames)
        dest.writeString(param)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JumpButtonInfo> = Creator()
    }

    class Creator : Parcelable.Creator<JumpButtonInfo> {
        override fun createFromParcel(parcel: Parcel): JumpButtonInfo {
            return JumpButtonInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Sizes a typed array for the Parcelable framework, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<JumpButtonInfo?> {
            return arrayOfNulls(size)
        }
    }
}
