/*
 * Builds a fresh TMDB similar-titles URL on each call. For example, isTv = true and tmdbId "123"
 * give <tmdbBaseUrl>/3/tv/123/similar?page=1&api_key=…&language=<current locale tag>.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.MyAppConfig

class SimilarUrlSupplier(
    private val tmdbId: String,
    private val isTv: Boolean,
) : () -> String {
    override fun invoke(): String = Api.tmdbBaseUrl + "/3/" + (if (isTv) "tv" else "movie") + "/" + tmdbId + "/similar?page=1&api_key=" + MyAppConfig.getInstance().secretHash + "&language=" + Language.currentLocaleTag()
}
