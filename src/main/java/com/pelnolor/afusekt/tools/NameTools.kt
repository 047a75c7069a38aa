/*
 * Turns media file names into search and display strings and sorts files by their extension, using
 * stateless functions in the companion object. The title functions strip the extension with
 * VideoMetadataParser.extensionRegex, take the title and year from VideoMetadataParser, and then
 * clean the title. The season and episode functions read VideoMetadataParser.parseSeasonEpisode
 * and use 1 when it finds nothing. The localized-name functions choose between a result's name and
 * its original name based on the current locale tag. The one-line functions at the end forward to
 * the main functions under other names.
 */
package com.pelnolor.afusekt.tools

import android.content.Context

import androidx.core.net.toUri

import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.MovieDetailBean
import com.pelnolor.afusekt.bean.MovieResult
import com.pelnolor.afusekt.bean.TVResult
import com.pelnolor.afusekt.bean.TvDetail
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusektv.R

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Holds no state of its own, and every member is in the companion object, so callers use
 * NameTools.x without creating an instance.
 */
class NameTools {
    companion object {
        //检查字符串中是否包含中文
        fun containsChinese(str: String): Boolean {
            val pattern = "[\\u4e00-\\u9fa5]".toRegex()
            return pattern.containsMatchIn(str)
        }

        /**
         * In each pattern, group 1 lazily captures the shortest text before a marker: an SxxEyy
         * mark, a year from 1900 to 2099 in parentheses, a resolution, source or codec tag after a
         * dot or space, a four-digit run, or the first dot.
         */
        val videoNamePatterns = listOf(
            "(.+?)S\\d{1,3}E\\d{1,3}",
            "(.+?)\\((?:19\\d{2}|20\\d{2})\\)", // 电影标题（年份）
            "(.+?)(?:\\.|\\s)(?:720p|1080p|2160p|4K)", // 分辨率标记
            "(.+?)(?:\\.|\\s)(?:WEB-DL|BluRay|HDTV|HDRip)", // 视频源标记
            "(.+?)(?:\\.|\\s)(?:x264|x265|h264|h265)", // 编码器标记
            "(.+?)\\s*\\d{4}", // 标题后跟随年份
            "(.+?)\\." // 标题后跟随点
        )
        private val cleanupReplacements = listOf(
            "[_.]" to " ", // 替换下划线和点为空格
            "[^\\w\\s\\u4e00-\\u9fa5]" to "", // 移除特殊字符，保留\u4E00-\u9FA5范围内的中文、字母、数字和空格
            "\\s{2,}" to " " // 多个空格替换为单个空格
        )

        /**
         * 提取不带年份日期
         * 用于电视剧的名字，用于搜索
         */
        fun extractSearchTitle(originalName: String): String {
            // Removes hyphens and both ASCII and full-width parentheses from the title, then trims
            // trailing whitespace only, so leading spaces stay. Example: the title "Foo-Bar (US) "
            // becomes "FooBar (US) ", then "FooBar US ", then "FooBar US".
            val baseName = VideoMetadataParser.extensionRegex.replace(originalName, "")
            val title = VideoMetadataParser.extractTitle(baseName)
            var cleanTitle = title
                .replace("-", "")
                .replace("(", "")
                .replace(")", "")
                .replace("（", "")
                .replace("）", "")
            cleanTitle = cleanTitle.replace("\\s+$".toRegex(), "")

            val year = VideoMetadataParser.extractYear(baseName)
            // If the cleaned title is empty, the year is returned in its place. If there is
            // neither, an empty string is returned, never null.
            return when {
                // 存在年份和名字，则返回名字
                cleanTitle.isNotEmpty() -> cleanTitle
                // 仅仅存在年份则返回年份
                cleanTitle.isEmpty() && year != null -> year
                // 什么都没有就返回空标题
                else -> cleanTitle
            }
        }

        /**
         * 提取不带年份日期
         * 用于电视剧的名字，用于搜索
         */
        fun extractDisplayTitle(fileName: String): String {
            // Runs the same steps as extractSearchTitle, so both return the same string for the
            // same file name.
            val nameWithoutExt = VideoMetadataParser.extensionRegex.replace(fileName, "")
            val title = VideoMetadataParser.extractTitle(nameWithoutExt)

            // 清理标题中的特殊字符
            var cleanTitle =
                title.replace("-", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace("（", "")
                    .replace("）", "")
            cleanTitle = cleanTitle.replace("\\s+$".toRegex(), "")
            val year = VideoMetadataParser.extractYear(nameWithoutExt)
            return when {
                // 存在年份和名字，则返回名字
                cleanTitle.isNotEmpty() -> cleanTitle
                // 仅仅存在年份则返回年份
                cleanTitle.isEmpty() && year != null -> year
                // 什么都没有就返回空标题
                else -> cleanTitle
            }
        }

        /**
         * 从文件名中提取年份
         * 标题为空时年份会被当作标题，此时返回空字符串
         */
        fun extractDisplayYear(filename: String): String {
            val nameWithoutExt = VideoMetadataParser.extensionRegex.replace(filename, "")
            val title = VideoMetadataParser.extractTitle(nameWithoutExt)

            // 清理标题中的特殊字符
            var cleanTitle =
                title.replace("-", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace("（", "")
                    .replace("）", "")
            cleanTitle = cleanTitle.replace("\\s+$".toRegex(), "")
            val year = VideoMetadataParser.extractYear(nameWithoutExt)
            // Repeats the title cleanup only to find out whether the title is empty. In that case
            // the title functions above already returned the year as the name, so "" is returned
            // here. Example: title "Show" with year "2020" gives "2020"; an empty title with
            // "2020" gives ""; no year gives "" in both cases.
            return (if (cleanTitle.isEmpty() && year != null) null else year) ?: ""
        }

        /**
         * 通过本地电视剧集文件名来获取季节
         */
        fun getSeasonNumber(originalName: String): Int {
            // parseSeasonEpisode returns a (season, episode) pair. When the name has no mark, the
            // season is 1.
            return VideoMetadataParser.parseSeasonEpisode(originalName)?.first ?: 1
        }

        /**
         * 通过本地电视剧集文件名来获取剧集
         */
        fun getEpisodeNumber(originalName: String): Int {
            // The episode is also 1 when there is no mark, so callers cannot tell a real episode 1
            // from a missing mark; parseEpisodeMark keeps the null.
            return VideoMetadataParser.parseSeasonEpisode(originalName)?.second ?: 1
        }

        /**
         * 进行Url编码
         */
        fun urlEncode(value: String): String {
            // URLEncoder uses form encoding, which writes a space as "+" and a literal plus as
            // "%2B", so replacing "+" changes only the spaces. Example: "a b+c" becomes "a+b%2Bc",
            // then "a%20b%2Bc".
            val encodedValue = URLEncoder.encode(value, "UTF-8")
            return encodedValue.replace("+", "%20")
        }

        /**
         * 获取文件类型，将从文件名最后一个 . 开始获取
         */
        fun getFileExtension(name: String): String {
            val fileName = File(name).name
            // lastIndexOf returns -1 when there is no dot, so the substring starts at 0 and the
            // whole name comes back in lowercase. Examples: "dir/Movie.MKV" gives "mkv", "README"
            // gives "readme", and a name ending in a dot gives "".
            return fileName.substring(fileName.lastIndexOf(".") + 1)
                .lowercase(Locale.ROOT)
        }

        /**
         * 判断是否存在字幕类型字符
         */
        fun hasSubLanguageTag(context: Context, name: String): Boolean {
            val subLanguages = context.resources.getStringArray(R.array.sub_language)
            // A case-sensitive substring test against each entry of the sub_language string array.
            // It stops at the first hit and returns false for an empty array.
            return subLanguages.any { tag -> name.contains(tag) }
        }

        /**
         * 判断是否是字幕文字
         */
        fun isSubtitleExtension(name: String): Boolean {
            // Expects a bare extension without the dot, like the one getFileExtension returns.
            // Locale.ROOT keeps the lowercasing the same in every device locale.
            val lowerCaseName = name.lowercase(Locale.ROOT)
            return lowerCaseName == "srt" || lowerCaseName == "ass"
                    || lowerCaseName == "sub" || lowerCaseName == "pgs"
        }

        /**
         * 判断是否是媒体文件
         */
        fun isVideoType(videoType: String): Boolean {
            val lowerCaseName = videoType.lowercase(Locale.ROOT)
            // Uses the same bare-extension rule. m4a and strm count as video here, and m4a also
            // passes isAudioTrack below.
            return lowerCaseName == "m2ts" || lowerCaseName == "mkv" || lowerCaseName == "mp4"
                    || lowerCaseName == "rmvb" || lowerCaseName == "avi" || lowerCaseName == "iso"
                    || lowerCaseName == "flv" || lowerCaseName == "ts" || lowerCaseName == "mpeg"
                    || lowerCaseName == "m4a" || lowerCaseName == "mpg" || lowerCaseName == "rm"
                    || lowerCaseName == "wmv" || lowerCaseName == "mov" || lowerCaseName == "vob"
                    || lowerCaseName == "3gp" || lowerCaseName == "f4v" || lowerCaseName == "webm"
                    || lowerCaseName == "ogv" || lowerCaseName == "divx" || lowerCaseName == "asf"
                    || lowerCaseName == "swf" || lowerCaseName == "strm"
        }

        /**
         * Emby路径需要进行转换，按斜杠分段处理后仍以斜杠拼接
         */
        fun normalizePath(path: String): String {
            return try {
                // split keeps empty segments, so leading, trailing and doubled slashes are still
                // there after the join. Each segment goes through toUri().toString() separately.
                path.split("/").joinToString("/") { part ->
                    part.toUri().toString()
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                path
            }
        }

        /**
         * 构建授权
         * @param token 令牌
         */
        fun buildMediaBrowserAuth(token: String): String {
            // Reads deviceId and version from MyAppConfig on every call, so a change there shows
            // up in the next header built.
            return "MediaBrowser " +
                    "Client=" + "AfuseKt" + ", " +
                    "Device=" + "Android" + ", " +
                    "DeviceId=" + MyAppConfig.getInstance().deviceId + ", " +
                    "Version=" + MyAppConfig.getInstance().version + " , " +
                    "Token=" + token
        }

        /**
         * 判断是否是 xml 或者 json
         */
        fun isXmlOrJson(name: String): Boolean {
            // Compares a bare extension, ignoring case.
            val lowerCaseName = name.lowercase(Locale.ROOT)
            return lowerCaseName == "xml" || lowerCaseName == "json"
        }

        /**
         * 判断是否是 nfo
         */
        fun isNfo(name: String): Boolean {
            val lowerCaseName = name.lowercase(Locale.ROOT)
            return lowerCaseName == "nfo"
        }

        /**
         * 获取缓存目录
         */
        fun getCacheDirPath(context: Context): String {
            // Path of the app's private cache directory, taken from Context.cacheDir.
            return context.cacheDir.path
        }


        /**
         * 判断文件名中是否带有剧集标记
         * @param fileName 文件名
         */
        fun isVideoFileName(fileName: String): Boolean {
            return VideoMetadataParser.hasEpisodeMarker(fileName)
        }

        /**
         * 获取剧集数据名字
         */
        fun getTvDataName(tvData: TvData): String {
            return tvData.sourceFiles
        }

        /**
         * 获取剧集数据名字
         */
        fun formatEpisodeTitle(tv: TvData): String {
            // The order of the branches matters. An empty episode name is checked first, so if
            // both names are empty, the empty tvName is used and fileName is not. Example: with
            // tvName "Show", season 1 and episode 2, an empty episode name gives "Show-S1:第2集",
            // and the episode name "Pilot" gives "Show-S1E2:Pilot".
            return if (tv.tvEpisodeName.isEmpty()) { // 单集名字为空
                "${tv.tvName}-S${tv.tvSeason}:第${tv.tvEpisode}集"
            } else if (tv.tvName.isEmpty()) { // 剧集名字为空
                // 显示为文件名称
                "${tv.fileName}-S${tv.tvSeason}:第${tv.tvEpisode}集"
            } else {// 单集名字和剧集名字都不为空
                "${tv.tvName}-S${tv.tvSeason}E${tv.tvEpisode}" + ":" + tv.tvEpisodeName
            }
        }

        /**
         * 搜索剧集
         */
        fun getLocalizedTvName(result: TVResult): String {
            // Only the zh-CN locale can switch to original_name, and only when the localized name
            // has no Chinese character. Every other locale gets name unchanged. The three
            // functions below follow the same rule.
            val currentLanguage = Language.currentLocaleTag()
            val name = result.name
            if (currentLanguage != "zh-CN") return name
            if (containsChinese(name)) return name
            return result.original_name
        }

        /**
         * 获取剧集详情
         */
        fun getLocalizedTvDetailName(detail: TvDetail): String {
            val currentLanguage = Language.currentLocaleTag()
            val name = detail.name
            if (currentLanguage != "zh-CN") return name
            if (containsChinese(name)) return name
            return detail.original_name
        }

        /**
         * 获取电影简单信息
         */
        fun getLocalizedMovieTitle(movieResult: MovieResult): String {
            val currentLanguage = Language.currentLocaleTag()
            val name = movieResult.title
            if (currentLanguage != "zh-CN") return name
            if (containsChinese(name)) return name
            return movieResult.original_title
        }

        /**
         * 获取电影详细信息
         */
        fun getLocalizedMovieDetailTitle(movie: MovieDetailBean): String {
            val currentLanguage = Language.currentLocaleTag()
            val name = movie.title
            if (currentLanguage != "zh-CN") return name
            if (containsChinese(name)) return name
            // original_title can be null here, and then the title is kept.
            return movie.original_title ?: name
        }



        /**
         * 从视频文件名中提取分辨率
         */
        fun extractResolution(filename: String): String {
            val resolutionRegex = Regex("(\\d{3,4}p)")
            // The name is lowercased first, so "1080P" matches. The result is the first run of
            // three or four digits followed by p: "Movie.2160p.mkv" gives "2160p", while "4K" or a
            // name with no tag gives "".
            val match = resolutionRegex.find(filename.lowercase())
            return match?.value ?: ""
        }

        // The names other callers use for the members above.
        fun getExtension(name: String) = getFileExtension(name)
        fun isVideoExtension(type: String) = isVideoType(type)
        fun isVideo(type: String) = isVideoType(type)
        fun isSubtitle(type: String) = isSubtitleExtension(type)
        /**
         * The set is rebuilt on every call, and the comparison ignores case.
         */
        fun isAudioTrack(type: String) = type.lowercase(Locale.ROOT) in setOf("mka", "mp3", "aac", "ac3", "eac3", "dts", "flac", "m4a", "wav", "ogg", "opus")
        /**
         * Checks the local filesystem each time it is called.
         */
        fun fileExists(path: String) = File(path).exists()
        fun getMediaCacheDir(context: Context) = getCacheDirPath(context)
        fun getCachePath(context: Context) = getCacheDirPath(context)
        /** The file's own name, without the folders before it. */
        fun getLocalFileName(name: String) = File(name).name
        fun getDisplayName(name: String) = File(name).name
        fun getTitle(fileName: String) = extractSearchTitle(fileName)
        fun parseShowName(fileName: String) = extractSearchTitle(fileName)
        fun getSeriesName(fileName: String) = extractSearchTitle(fileName)
        fun extractSeriesName(fileName: String) = extractSearchTitle(fileName)
        fun parseSource(fileName: String) = extractSearchTitle(fileName)
        /** The year a show's rows are stored under (videoYear), as extractDisplayYear gives it. */
        fun parseSearchKey(fileName: String) = extractDisplayYear(fileName)
        fun parsePath(fileName: String) = extractDisplayYear(fileName)
        fun extractTitleOrEmpty(fileName: String) = extractDisplayYear(fileName)
        fun getEpisodeTag(fileName: String) = extractDisplayYear(fileName)
        fun getEpisodeName(fileName: String) = extractDisplayYear(fileName)
        fun getSeason(fileName: String) = getSeasonNumber(fileName)
        fun parseSeason(fileName: String) = getSeasonNumber(fileName)
        fun getEpisode(fileName: String) = getEpisodeNumber(fileName)
        fun parseEpisode(fileName: String) = getEpisodeNumber(fileName)
        fun isTvShow(fileName: String) = isVideoFileName(fileName)
        fun isTvFile(fileName: String) = isVideoFileName(fileName)
        fun isEpisodeFile(fileName: String) = isVideoFileName(fileName)
        /** The season and episode a file name carries, or null without one. */
        fun parseEpisodeMark(fileName: String) = VideoMetadataParser.parseSeasonEpisode(fileName)
        /**
         * True for any non-null pair, whatever its numbers are.
         */
        fun isValidEpisodeMark(mark: Pair<Int, Int>?) = mark != null
        fun getPlayHistoryName(tvData: TvData) = getTvDataName(tvData)
        fun historyKey(tvData: TvData) = getTvDataName(tvData)
        fun getTvTitle(tv: TvData) = formatEpisodeTitle(tv)
        fun getTvDataNameOrDetail(detail: TvDetail) = getLocalizedTvDetailName(detail)
        /** A show's name, or its file name while it has none. */
        fun displayTitle(tv: TvData) = tv.tvName.ifEmpty { tv.fileName }
        fun pathName(path: String) = normalizePath(path)
        fun resolutionLabel(fileName: String) = extractResolution(fileName)
    }
}
