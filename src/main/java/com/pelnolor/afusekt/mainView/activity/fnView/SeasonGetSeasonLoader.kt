/*
 * Holds one season plus a filter and target number, and when invoked sets the season label and
 * asks the owner to load that season's episodes.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import com.pelnolor.afusekt.bean.fn.FnSeasonData

internal class SeasonGetSeasonLoader(
    private val owner: FnVideoDetail,
    private val host: String,
    private val seasonData: FnSeasonData,
    private val libraryId: String,
    private val seasonNumberFilter: Int,
    private val targetSeason: Int
) {
    suspend operator fun invoke() {
        owner.binding.seasonText.text = "第${seasonData.season_number}季"
        // Only a season whose number equals seasonNumberFilter gets targetSeason as the last
        // argument, and every other season gets 1; with filter 2 and target 5, season 2 passes 5
        // and season 3 passes 1.
        owner.loadEpisodes(
            host,
            seasonData.guid,
            libraryId,
            if (seasonData.season_number == seasonNumberFilter) targetSeason else 1
        )
    }
}
