/*
 * Holds one season and an episode number, and when invoked asks the owner to load that season's
 * episodes by its guid.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import com.pelnolor.afusekt.bean.fn.FnSeasonData

internal class SeasonGetEpisodeLoader(
    private val owner: FnVideoDetail,
    private val host: String,
    private val seasonData: FnSeasonData,
    private val libraryId: String,
    private val episodeNumber: Int
) {
    suspend operator fun invoke() {
        owner.loadEpisodes(host, seasonData.guid, libraryId, episodeNumber)
    }
}
