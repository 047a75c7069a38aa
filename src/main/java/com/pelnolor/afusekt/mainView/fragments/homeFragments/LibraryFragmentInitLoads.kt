/*
 * Starts the fragment's movie, TV and video count loads as three sibling coroutines in the
 * receiving scope.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns as soon as the three jobs are launched, without waiting for them, and they may finish in
 * any order.
 */
internal fun CoroutineScope.initDataWork(fragment: LibraryFragment, database: AppDatabase) {
    launch { fragment.loadMovieNumber(database) }
    launch { fragment.loadTvNumber(database) }
    launch { fragment.loadVideoNumber(database) }
}
