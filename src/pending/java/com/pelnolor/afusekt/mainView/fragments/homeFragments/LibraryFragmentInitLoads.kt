package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The three loads run concurrently, and no order of completion is fixed, so none may depend on
 * another's result.
 */
internal fun CoroutineScope.launchInitLoads(fragment: LibraryFragment, database: AppDatabase) {
    launch { com.pelnolor.afusekt.mainView.fragments.homeFragments.loadInitPartOne(fragment, database) }
    launch { com.pelnolor.afusekt.mainView.fragments.homeFragments.loadInitPartTwo(fragment, database) }
    launch { com.pelnolor.afusekt.mainView.fragments.homeFragments.loadInitPartThree(fragment, database) }
}
