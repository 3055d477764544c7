package com.oplus.tips.data

/**
 * 首页列表项
 */
sealed class HomePageDataItem {

    // 常用命令
    data class QuickCommandsItem(
        val quickCommandsList: List<QuickCommandsData>
    ) : HomePageDataItem()

    // 热门Tips
    data class HotTipsItem(
        val hotTipsData: HomeHotTipData
    ) : HomePageDataItem()

    // 社交媒体
    data class SocialMediaItem(
        val socialMediaData: SocialMediaData
    ) : HomePageDataItem()
}
