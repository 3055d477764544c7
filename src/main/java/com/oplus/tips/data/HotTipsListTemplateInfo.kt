/*
 * Carries a hot-tips list template (a nullable list of nullable cards, button text and a cover
 * string), filled from JSON through the SerializedName keys and passed through Parcel.
 * writeToParcel and CREATOR.createFromParcel share one layout: a 0/1 flag for the list, then its
 * size, then for each element a 0/1 flag followed by that card's own data, then the two strings.
 * isValidHotTipsListData checks that the list holds at least MIN_HOT_TIPS_LIST_SIZE entries.
 */
package com.oplus.tips.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HotTipsListTemplateInfo(
    // 卡片信息
    @field:SerializedName("listTemplatePageCards")
    val listTemplatePageCardsList: List<ListTemplatePageCards?>?,
    // 按钮文案
    @field:SerializedName("buttonText")
    val buttonText: String?,
    // 图片封面信息
    @field:SerializedName("bigCover")
    val bigCover: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotTipsListTemplateInfo> = object : Parcelable.Creator<HotTipsListTemplateInfo> {
            override fun createFromParcel(source: Parcel): HotTipsListTemplateInfo {
                // 列表是否存在的标记，其后才是列表长度
                val hasList = source.readInt()
                // A 0 flag gives back a null list, kept apart from an empty one, which is written
                // as flag 1 and size 0.
                val cardList = if (hasList == 0) null else {
                    val count = source.readInt()
                    MutableList(count) {
                        val isNotNull = source.readInt()
                        // For example, [a, null, b] is written as 1, 3, 1, a, 0, 1, b, so null
                        // cards come back at their positions.
                        if (isNotNull == 0) null else ListTemplatePageCards.CREATOR.createFromParcel(source)
                    }
                }
                return HotTipsListTemplateInfo(
                    cardList,
                    source.readString(), // 按钮文案
                    source.readString(), // 图片封面信息
                )
            }

            override fun newArray(size: Int): Array<HotTipsListTemplateInfo?> {
                return arrayOfNulls(size)
            }
        }

        const val MIN_HOT_TIPS_LIST_SIZE: Int = 3
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 热门tips列表数据有效
     */
    fun isValidHotTipsListData(): Boolean {
        // Null entries count toward size, so [a, null, b] passes while two cards fail.
        return !listTemplatePageCardsList.isNullOrEmpty() && listTemplatePageCardsList.size >= MIN_HOT_TIPS_LIST_SIZE
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (listTemplatePageCardsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listTemplatePageCardsList.size)
            listTemplatePageCardsList.forEach { cards ->
                if (cards == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    cards.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(buttonText)
        dest.writeString(bigCover)
    }
}
