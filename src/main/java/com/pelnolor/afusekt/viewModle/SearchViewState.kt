/*
 * Models the search screen as exactly one of four states: idle, a history list, suggestion items,
 * or a search result with videos, per-source results and loading, split-view and focus-refresh
 * flags.
 */
package com.pelnolor.afusekt.viewModle

import com.pelnolor.afusekt.bean.SearchSuggestBeanItem

// 搜索页面的状态
sealed class SearchViewState {
    // 历史页面
    object  Idle: SearchViewState()
    data class History(val historyList:List<String>):SearchViewState()
    data class Suggest(val suggestList:List<SearchSuggestBeanItem>):SearchViewState()
    //数据列表，是否是加载状态
    data class SearchResult(
        val videoList: List<Any>,val sourceResults: List<SearchSourceData>,
        val isLoading:Boolean,val isSplitView:Boolean,
         val  searchName:String,val isFocusRefresh:Boolean
        ) : SearchViewState()

}
