/*
 * Holds one show's artwork as separate per-category lists (character art, logos, backgrounds,
 * banners, posters, thumbs), alongside the show's name and its thetvdb_id, which is kept as a
 * String.
 */
package com.pelnolor.afusekt.bean

data class FanArtTvBean(
    val characterart: List<Characterart>,
    val clearart: List<Clearart>,
    val clearlogo: List<Clearlogo>,
    val hdclearart: List<Hdclearart>,
    val hdtvlogo: List<Hdtvlogo>,
    val name: String,
    val seasonbanner: List<Seasonbanner>,
    val seasonposter: List<Seasonposter>,
    val seasonthumb: List<Seasonthumb>,
    val showbackground: List<Showbackground>,
    val thetvdb_id: String,
    val tvbanner: List<Tvbanner>,
    val tvposter: List<Tvposter>,
    val tvthumb: List<Tvthumb>
)
