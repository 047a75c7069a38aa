/*
 * Looks up a movie logo by the item's IMDb id and preloads it through Glide, stopping early if the
 * id or image is missing.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import com.pelnolor.afusekt.bean.fn.FnDetailData
import com.pelnolor.afusekt.tools.FanArtTools
import com.bumptech.glide.Glide

internal suspend fun FnVideoDetail.loadLogo(detailData: FnDetailData) {
    val imdbId = detailData.imdb_id ?: return
    val meowLogo = FanArtTools.lazyInstance.value.getImageFromImdbId(imdbId, "movies") ?: return
    Glide.with(this)
        .load(meowLogo)
        .listener(VideoLogoRequestListener(this))
        .preload()
}
