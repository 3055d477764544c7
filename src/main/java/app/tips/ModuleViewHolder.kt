/*
 * Binds one module of the all-categories tab and routes a tap to the matching list screen by its
 * dataType.
 */
package app.tips

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.common.StatisticsUtils
import app.tips.utils.HomePageUtils
import app.tips.utils.JumpUtils
import app.ui.UiUtils
import app.ui.binding.ProfileHeaderBinding
import com.oplus.tips.data.HomeModuleData

/**
 * One category of the all-categories tab. A tap opens the module's screen: the quick commands
 * (type 8), the videos (type 2), the topics (type 3), the social media (type 4), or else the
 * category's tips.
 */
class ModuleViewHolder(private val activity: Activity, private val binding: ProfileHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(module: HomeModuleData, position: Int) {
        binding.titleText.text = module.moduleName.orEmpty()
        binding.subtitleText.text = module.moduleDesc.orEmpty()
        HomePageUtils.loadImage(activity, binding.avatar, module.icon)
        binding.root.setOnClickListener {
            // Taps that come too fast are dropped before reporting, so a double tap is neither
            // counted nor opened twice.
            if (UiUtils.isRapidClick()) return@setOnClickListener
            // The reported position is 1-based: the first module reports 1.
            StatisticsUtils.reportWholePositionClick(activity, position + 1, module.moduleName)
            // Any dataType other than 8, 2, 3 and 4, including an unknown one, opens the category
            // tips page for the module itself.
            when (module.dataType) {
                8 -> JumpUtils.jumpToQuickCommandsListPage(activity, module.moduleName)
                2 -> JumpUtils.jumpToVideoListPage(activity, module.moduleName)
                3 -> JumpUtils.jumpToTopicListPage(activity, module.moduleName)
                4 -> JumpUtils.jumpToSocialMediaListPage(activity, module.moduleName)
                else -> JumpUtils.jumpToCategoryTipsPage(activity, module, null)
            }
        }
    }
}
