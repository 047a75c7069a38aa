/*
 * Suspending alias that calls EmbyFragment.updateRecyclerView with no arguments.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

private suspend fun EmbyFragment.refreshRecyclerView() = updateRecyclerView()
