/*
 * Holds video detail, similar items, season and episode data, plus a season id and an index
 * number.
 */
package com.pelnolor.afusekt.bean

data class SaveMediaDetailBean (
    var detail: EmbyVideoDetail? = null,
    var embySimilar: EmbyMovie? = null,
    var embyTvSeasonBean: EmbyTvSeasonBean? = null,
    var embyTvEpBean: EmbyTvEpBean? = null,
    var seasonId: String = "",
    var indexNumber: Int = 1
)
