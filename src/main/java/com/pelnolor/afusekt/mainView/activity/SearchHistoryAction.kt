/*
 * Handles taps on search-history chips in SearchActivity. Action 0 puts the item in the search box
 * and starts a search; any other action deletes the item. A deletion edits the list held in the
 * view model's History state, saves it as JSON under historyQueryLocalString, and then syncs the
 * historyList that the adapter shows.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.viewModle.SearchViewState
import com.google.gson.Gson

class SearchHistoryAction(
    private val historyList: ArrayList<String>,
    private val activity: SearchActivity,
) : (Any?, Int) -> Unit {
    override fun invoke(item: Any?, action: Int) {
        // The chip hands over its text and 0 for a click, 1 for its close icon.
        val position = historyList.indexOf(item)
        val type = if (action == 0) "select" else "delete"
        val searchHistoryList = historyList
        when (type) {
            "select" -> {
                val text = searchHistoryList.getOrNull(position)
                if (text != null) {
                    activity.binding.searchEdit.setText(text)
                    activity.viewModel.searchVideo(text, "", false)
                }
            }

            "delete" -> {
                val vm = activity.viewModel
                val current =
                    (vm.state.value as? SearchViewState.History)?.historyList.orEmpty()
                val updated = current.toMutableList()
                if (position in updated.indices) {
                    updated.removeAt(position)
                    SpUtil.getInstance().putString2(
                        activity.applicationContext, "historyQueryLocalString", Gson().toJson(updated)
                    )
                }
                // An empty result detaches the adapter instead of showing an empty list;
                // historyList keeps its old contents in that case.
                if (!updated.isNullOrEmpty()) {
                    searchHistoryList.clear()
                    searchHistoryList.addAll(updated)
                    activity.binding.searchList.adapter?.notifyDataSetChanged()
                } else {
                    activity.binding.searchList.adapter = null
                }
            }
        }
    }
}
