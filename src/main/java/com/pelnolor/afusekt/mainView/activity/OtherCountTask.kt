/*
 * Collects the other-count flow from VideoModel and shows each emitted value on the library view.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.viewModle.VideoModel
import com.pelnolor.afusekt.AppDatabase
import kotlinx.coroutines.flow.catch

internal class OtherCountTask(
    private val view: LibraryView,
    private val database: AppDatabase,
) {
    suspend fun invoke() {
        // Upstream flow errors are printed and end collection without throwing, but catch does not
        // cover errors thrown inside showOtherCount.
        VideoModel.getOtherCount(database)
            .catch { throwable -> throwable.printStackTrace() }
            .collect { otherCount ->
                view.showOtherCount(otherCount)
            }
    }
}
