/*
 * Reads the cached daily recommendation list for a key from a JSON file, giving an empty list when
 * no such file exists.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

class RecommendationsBlock(private val context: Context, private val cacheKey: String) {
    private fun call() : List<EmbyMovieItem>{
        val dailyRecommendationCacheDirectory = File(context.cacheDir, "dailyRecommendationCache")
        // Slashes in the key become "--", so key "a/b" reads daily_recommendation_a--b.json inside
        // one flat directory.
        val dailyRecommendationCacheFile = File(dailyRecommendationCacheDirectory, "daily_recommendation_${cacheKey.replace("/", "--")}.json")
        if(dailyRecommendationCacheFile.exists()) {
            // Parse errors are not caught here and reach the caller.
            val gsonResult = Gson().fromJson<List<EmbyMovieItem>>(dailyRecommendationCacheFile.readText(),object : TypeToken<List<EmbyMovieItem>>() {}.type)
            return gsonResult
        } else {
            return listOf()
        }
    }
    operator fun invoke() = call()
}
