/*
 * Launches the movie, TV and other count collectors as three sibling coroutines in the caller's
 * scope.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InitViewsLaunch(
    private val view: LibraryView,
    private val database: AppDatabase,
) {
    /**
     * Returns once all three are launched, without waiting for any of them to finish.
     */
    suspend fun invoke(scope: CoroutineScope) {
        scope.launch { view.collectMovieCount(database) }

        scope.launch { view.collectTvCount(database) }

        scope.launch { OtherCountTask(view, database).invoke() }
    }
}
