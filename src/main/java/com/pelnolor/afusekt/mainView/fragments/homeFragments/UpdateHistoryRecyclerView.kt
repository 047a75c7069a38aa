/*
 * Suspending alias that calls updateRecyclerView with the argument "history".
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

private suspend fun EmbyFragment.updateHistoryRecyclerView() = updateRecyclerView("history")
