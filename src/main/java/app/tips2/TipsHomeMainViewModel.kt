/*
 * Holds the tips home screen's state and starts every load on an IO coroutine in viewModelScope,
 * so pending loads are cancelled when the view model is cleared. Loads work in one of two ways.
 * Some fetches post the repository's response into a LiveData declared here. Others only call the
 * repository and return nothing, and their results are read from the repository's own LiveData
 * fields (home, category, search, social media) exposed by this class. Because these coroutines
 * run off the main thread, results are set with postValue.
 */
package app.tips2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Logger
import com.oplus.tips.data.CategoryTipsData
import com.oplus.tips.data.DataWithFailReason
import com.oplus.tips.data.HomeHotTipData
import com.oplus.tips.data.SecondaryQuickCommandsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TipsHomeMainViewModel : ViewModel() {

    val videoTips = MutableLiveData<DataWithFailReason<Collection<HomeHotTipData?>?>>()
    val secondTopicTips = MutableLiveData<DataWithFailReason<Collection<HomeHotTipData?>?>>()
    val quickCommands = MutableLiveData<DataWithFailReason<List<SecondaryQuickCommandsData>?>>()

    /**
     * Taken straight from TipsMainRepository; no method in this class assigns it, and
     * fetchAllHomeData only asks the repository to load.
     */
    val homeTips = TipsMainRepository.homeData

    val categoryData = TipsMainRepository.getCategoryLiveData()
    val searchKeyData = TipsMainRepository.searchData

    val categoryTips = MutableLiveData<DataWithFailReason<List<CategoryTipsData?>?>>()
    fun fetchAllCategoryTipsData(categoryId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug("TipsHomeMainViewModel", "fetchAllCategoryTipsData")
            val response = TipsMainRepository.fetchCategoryTips(categoryId)
            // postValue is needed off the main thread; if several posts land before the main
            // thread runs, observers see only the last.
            categoryTips.postValue(response)
        }
    }

    fun fetchAllData() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug("TipsHomeMainViewModel", "fetchAllData")
            // Each call launches its own coroutine in viewModelScope, so the three loads run
            // concurrently with no ordering, and this outer coroutine ends almost at once.
            fetchAllHomeData()
            fetchAllCategoryData()
            fetchSearchKeyData()
        }
    }

    /**
     * fetchAllData relies on these defaults, loading page 1 with 50 items.
     */
    fun fetchAllHomeData(pageIndex: Int = 1, pageSize: Int = 50) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug("TipsHomeMainViewModel", "fetchAllHomeData, pageIndex:$pageIndex, pageSize:$pageSize")
            TipsMainRepository.fetchAllHomeData(pageIndex, pageSize)
        }
    }

    fun fetchSecondQuickCommandsData() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug("TipsHomeMainViewModel", "fetchSecondQuickCommandsData")
            val response = TipsMainRepository.fetchHomeModuleList()
            quickCommands.postValue(response)
        }
    }

    fun fetchSecondTopicTipsData(pageIndex: Int, pageSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug("TipsHomeMainViewModel", "fetchSecondTopicTipsData, pageIndex:$pageIndex, pageSize:$pageSize")
            // The first argument is 3 here and 2 in fetchSecondVideoTipsData; that value alone
            // separates the two result streams.
            val response = TipsMainRepository.fetchSecondaryHotTips(3, pageIndex, pageSize)
            secondTopicTips.postValue(response)
        }
    }

    fun fetchSecondVideoTipsData() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug("TipsHomeMainViewModel", "fetchSecondVideoTipsData")
            // Only the type is given; paging arguments use the repository defaults.
            val response = TipsMainRepository.fetchSecondaryHotTips(2)
            videoTips.postValue(response)
        }
    }

    /**
     * Repository-owned LiveData; fetchSocialMediaData fills it without posting anything here.
     */
    val socialMediaData = TipsMainRepository.getSocialMediaData()
    fun fetchSocialMediaData() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug("TipsHomeMainViewModel", "fetchSocialMediaData")
            TipsMainRepository.fetchSocialMediaData()
        }
    }

    fun fetchAllCategoryData() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug("TipsHomeMainViewModel", "fetchAllCategoryData")
            TipsMainRepository.fetchAllCategoryData()
        }
    }

    fun fetchSearchKeyData() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug("TipsHomeMainViewModel", "fetchSearchKeyData")
            TipsMainRepository.fetchSearchData()
        }
    }

}
