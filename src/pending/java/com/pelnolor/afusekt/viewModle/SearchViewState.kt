package com.pelnolor.afusekt.viewModle

import com.pelnolor.afusekt.bean.SearchDetail

// 搜索页面的状态
sealed class SearchViewState {
    // 历史页面
    object  Idle: SearchViewState()
    /**
     * Each subclass is a whole screen state, so emitting another one replaces the list held by the
     * previous one.
     */
    data class History(val historyList:List<SearchHistory>):SearchViewState()
    data class Suggest(val suggestList:List<SearchResponseBody>):SearchViewState()
    //数据列表，是否是加载状态
    data class SearchResult(
        val videoList: List<EmbyVideoServiceBean>,val sourceResults: List<SearchDetail>,
        val isLoading:Boolean,val isSplitView:Boolean,
         val  searchName:String,val isFocusRefresh:Boolean
        ) : SearchViewState()

}
