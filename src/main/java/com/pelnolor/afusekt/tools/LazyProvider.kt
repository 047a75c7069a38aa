/*
 * Supplies a lazily computed value chosen by kind. Kind 0 yields a new TV show cache, and any
 * other kind yields the list URL for the banner category saved in preferences.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusektv.R

class LazyProvider(val context: Context, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                MediaServiceRequestTool.Companion.TvShowCache(context)
            }
            else -> {
                SpUtil.getInstance()
                val popularName = SpUtil.getStringOrDefault(
                    context, "popular_banner_type", context.getString(R.string.popular)
                )
                // The stored value is matched against localized strings. A saved name that matches
                // none of them, such as one saved under another language, falls back to the
                // popular list just like the default.
                when (popularName) {
                    context.getString(R.string.popular) -> {
                        Api.getListUrl(3, null)
                    }
                    context.getString(R.string.now_playing) -> {
                        Api.getListUrl(1, "airing_today")
                    }
                    context.getString(R.string.top_rating) -> {
                        Api.getListUrl(1, "top_rated")
                    }
                    else -> {
                        Api.getListUrl(3, null)
                    }
                }
            }
        }
    }
}
