package com.pelnolor.afusekt.tools

import android.content.Context
import java.util.Locale

/**
 * TMDB's genres (ids as TMDB gives them) named in the app's language, and the app's own JSON
 * files in assets.
 */
object CategoryDeal {
    private val genres = listOf(
        28 to ("Action" to "动作"), 12 to ("Adventure" to "冒险"), 16 to ("Animation" to "动画"),
        35 to ("Comedy" to "喜剧"), 80 to ("Crime" to "犯罪"), 99 to ("Documentary" to "纪录"),
        18 to ("Drama" to "剧情"), 10751 to ("Family" to "家庭"), 14 to ("Fantasy" to "奇幻"),
        36 to ("History" to "历史"), 27 to ("Horror" to "恐怖"), 10402 to ("Music" to "音乐"),
        9648 to ("Mystery" to "悬疑"), 10749 to ("Romance" to "爱情"), 878 to ("Science Fiction" to "科幻"),
        10770 to ("TV Movie" to "电视电影"), 53 to ("Thriller" to "惊悚"), 10752 to ("War" to "战争"),
        37 to ("Western" to "西部"), 10759 to ("Action & Adventure" to "动作冒险"), 10762 to ("Kids" to "儿童"),
        10763 to ("News" to "新闻"), 10764 to ("Reality" to "真人秀"), 10765 to ("Sci-Fi & Fantasy" to "科幻奇幻"),
        10766 to ("Soap" to "肥皂剧"), 10767 to ("Talk" to "脱口秀"), 10768 to ("War & Politics" to "战争政治"),
    )

    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0] ?: Locale.getDefault()

    /** Genre id to its name, in TMDB's order. */
    fun getCategoryMap(context: Context?): LinkedHashMap<Int, String> {
        val english = context != null && getLocale(context).language != "zh"
        return genres.associateTo(LinkedHashMap()) { (id, names) -> id to if (english) names.first else names.second }
    }
    fun getGenreMap(context: Context?) = getCategoryMap(context)
    fun getCategories(context: Context?) = getCategoryMap(context)

    /** The text of an asset file, or "" when it is missing. */
    fun readJsonFile(context: Context, fileName: String): String = try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: java.io.IOException) {
        e.printStackTrace()
        ""
    }
}
