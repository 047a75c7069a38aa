/*
 * Parses a JSON result into an EmbyMovie and, when it has items, replaces typeAdapter's collection
 * list; parse failures are only printed.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyMovie
import com.google.gson.GsonBuilder

private fun AllVideoView.handleCollectionList(result: String) {
    try {
        GsonBuilder().create().fromJson(result, EmbyMovie::class.java).let { movie ->
            if (movie.items.isNotEmpty()) {
                typeAdapter.collectionList = movie.items.toTypedArray()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
