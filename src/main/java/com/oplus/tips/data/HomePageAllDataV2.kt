/*
 * Holds the home page's hot tips, social media data and quick commands, and filters each into what
 * may be shown. Every getter reads its nullable source on its own and builds a result without
 * changing the stored lists.
 */
package com.oplus.tips.data

import app.common.Logger
import app.common.PackageUtil
import app.tips.utils.HomePageUtils

data class HomePageAllDataV2(
    val tipsList: List<HomeHotTipData?>?,
    val socialMediaData: SocialMediaData?,
    val quickCommandsList: List<QuickCommandsData?>?
) {

    //快速命令数据最多取前5项 不足5个，则视为不可用数据
    fun getValidHomeQuickCommandsList(): List<QuickCommandsData>? {
        // The first check runs on the raw list, so nulls are dropped only afterwards; e.g. 7
        // entries with 3 nulls leave 4 after filterNotNull, which fails the size check and yields
        // null.
        return quickCommandsList?.takeIf {
            quickCommandsList.isNotEmpty() && PackageUtil.isSupportHighlightShortcut()
        }?.filterNotNull()?.take(QUICK_COMMANDS_COUNT)
            ?.takeIf { it.size >= QUICK_COMMANDS_COUNT }
    }

    fun getValidHomeSocialMedia(): SocialMediaData? {
        return socialMediaData?.validHomeData
    }

    // 最多 largeCount 个网页或视频卡置前，其余有效卡片按原顺序
    fun getValidHomeTips(largeCount: Int): List<HomeHotTipData>? {
        // Null and empty input both return null, not an empty list.
        if (tipsList.isNullOrEmpty()) {
            Logger.error(TAG, "getValidHomeTips tipsList is null or empty")
            return null
        }
        Logger.debug(TAG, "getValidHomeTips tipsList size = ${tipsList.size} largeCount = $largeCount")
        val tempTipsList = mutableListOf<HomeHotTipData>()
        var modifiedTipsCount = 0
        // Each web or video tip is inserted at index modifiedTipsCount, so promoted tips keep
        // their relative order; e.g. largeCount 2 and valid [A text, B web, C video, D web] gives
        // [B, C, A, D]. Null or invalid items are skipped.
        tipsList.forEach { item ->
            if (item?.isValidData() == true) {
                if (modifiedTipsCount >= largeCount) {
                    tempTipsList.add(item)
                } else if (HomePageUtils.isWebOrVideoTip(item)) {
                    tempTipsList.add(modifiedTipsCount, item)
                    modifiedTipsCount++
                } else {
                    tempTipsList.add(item)
                }
            }
        }
        // This can be an empty list when no item passes isValidData, unlike the null returned for
        // empty input.
        return tempTipsList
    }

    companion object {
        private const val QUICK_COMMANDS_COUNT = 5
        private const val TAG = "HomePageAllDataV2"

        const val CHECK_CARD_ONE = 1
        const val CHECK_CARD_TWO = 2
        const val CHECK_CARD_THREE = 3
    }
}
