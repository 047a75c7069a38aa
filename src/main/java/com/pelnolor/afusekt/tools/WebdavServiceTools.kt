/*
 * Scans WebDAV folders with PROPFIND, descending into subfolders, and reconciles each file against
 * stored TV and movie records. Moved files get their stored path and play history updated, unknown
 * files go to metadata lookup, and later episodes in one folder can be batch-inserted under a show
 * already in the database. Other members check whether a stored item's URL still answers, removing
 * the record on 404; list .nfo-type files in a folder; and download a file into the app cache with
 * progress reports. Every network call runs OkHttpUtil.ensureClient first and then sends the
 * source's account and password.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.TvJudgeData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.CoroutineContextFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import java.util.Date

/**
 * Holds only a companion object, so every member is called as WebdavServiceTools.member without an
 * instance.
 */
class WebdavServiceTools {
    companion object{
        /**
         * Shared by all getAllVideoData calls, recursive ones and separate scans alike. Nothing in
         * this class removes entries, so URLs from earlier scans remain, and a file scanned twice
         * appears twice.
         */
        val urls = ArrayList<String>()
        /**
         * tmdbTitle is handed to each file's lookup, and forceUpdate goes to getVideoInfo and
         * DatabaseUpdateTask. When tvList and movieList are both non-empty, they stand in for the
         * database queries that find already known files.
         */
        suspend fun getAllVideoData(context: Context, source: VideoSource, url: String, tmdbTitle: String = "", forceUpdate: Boolean = false,tvList:List<TvData> = ArrayList(),movieList:List<MovieData> = ArrayList()){
            try {
                val db = AppDatabase.getDatabase(context)
                val responseBody = withContext(Dispatchers.IO) {
                    OkHttpUtil.ensureClient()
                    // Runs on the IO dispatcher; a null response is handled by the check below.
                    OkHttpUtil.propfind(url, source.account, source.pass)
                }

                if (responseBody != null && responseBody.isSuccessful) {
                    responseBody.body()?.let { body ->
                        val hrefs = XmlParser.extractHrefs(body.byteStream())
                        val tvJudgeList = ArrayList<TvJudgeData>()
                        // Filled from the database once tvJudgeList has a seed. It then keeps its
                        // value for the rest of this folder and decides whether the batch insert
                        // after the loop runs.
                        var tvInfoData: TvCheckData? = null
                        for(href in hrefs){
                            // Only a trailing slash marks a folder; every other href is handled as
                            // a file whatever its extension.
                            if(href.endsWith("/")){
                                // An href starting with "http" is used as is; otherwise it is
                                // appended to source.path, so with source.path P the href
                                // "/shows/A/" becomes P + "/shows/A/".
                                val nextUrl = if(href.startsWith("http")) href
                                    else source.path + href

                                // 父文件夹提供 TMDB 标题
                                val folderTmdb = tmdbTitle.ifEmpty { VideoMetadataParser.extractTmdbId(href) }
                                // The loop waits for the whole subtree to finish, and pauses 300
                                // ms before each subfolder request.
                                delay(300)
                                // forceUpdate and the lists are passed down with the URL and
                                // TMDB title. Each call has its own try, so a failing subfolder is
                                // logged and its siblings are still scanned.
                                getAllVideoData(context, source, nextUrl, folderTmdb, forceUpdate, tvList, movieList)
                            } else {
                                // Takes the last path segment and URL-decodes it, e.g.
                                // "Show%20S01E02.mkv" becomes "Show S01E02.mkv". This decoded name
                                // is the key compared with sourceFiles.
                                val extractTitle = withContext(Dispatchers.IO) {
                                    val filename = href.substring(
                                        href.lastIndexOf('/') + 1
                                    )
                                    URLDecoder.decode(filename, "UTF-8")
                                }
                                // Uses the same URL rule as folders. This full URL is what gets
                                // stored as path and compared with the stored path to detect a
                                // move.
                                val videoData = if(href.startsWith("http")) href
                                    else source.path + href
                                urls.add(videoData)

                                // 在协程中进行数据库操作（避免阻塞主线程）
                                withContext(Dispatchers.IO) {
                                    // Decided from the file name alone; it picks both the table to
                                    // search and the branch taken for new files.
                                    val isTv = VideoMetadataParser.hasEpisodeMarker(extractTitle)
                                    val isDatabasePath: VideoCheckData?
                                    if(tvList.isNotEmpty() && movieList.isNotEmpty()){
                                        val isDataBase: Any? = if(isTv){
                                            var tvInFo: TvData? = null
                                            for(tvData in tvList){
                                                if(tvData.sourceFiles == extractTitle){
                                                    tvInFo = tvData
                                                    break
                                                }
                                            }
                                            tvInFo
                                        }else{
                                            var movieInfo: MovieData? = null
                                            for(movieData in movieList){
                                                if(movieData.sourceFiles == extractTitle){
                                                    movieInfo = movieData
                                                    break
                                                }
                                            }
                                            movieInfo
                                        }
                                        // Both record types are reduced to VideoCheckData with a
                                        // TV flag, so the code below handles a single shape. Any
                                        // other result becomes null and the file is treated as
                                        // new.
                                        isDatabasePath = when (isDataBase) {
                                            is MovieData -> VideoCheckData(isDataBase.id,isDataBase.sourceFiles,isDataBase.path,false)
                                            is TvData -> VideoCheckData(isDataBase.id,isDataBase.sourceFiles,isDataBase.path,true)
                                            else -> null
                                        }
                                    }else{
                                        isDatabasePath = if(isTv){
                                            db.getTvDataDao().checkBySourceId(extractTitle)
                                        } else {
                                            db.getMovieDataDao().checkBySourceId(extractTitle)
                                        }
                                    }
                                    // A known file whose stored path equals the new URL is left
                                    // alone; updates happen only when the paths differ.
                                    if (isDatabasePath != null) {
                                        if (isDatabasePath.path != videoData) {
                                            val history =
                                                db.getPlayHistoryDao().findDataBySourceId(isDatabasePath.sourceFiles)

                                            withContext(Dispatchers.IO) {
                                                if (history != null) {
                                                    // The history entry is repointed to the new URL and
                                                    // marked as a webdav item of this source before it
                                                    // is handed to updateHistory.
                                                    history.path = videoData
                                                    history.sourceType = "webdav"
                                                    history.sourceId = source.id
                                                    PlayHistoryTools.updateHistory(
                                                        context,
                                                        history,
                                                        false
                                                    )
                                                }
                                                // The record update runs inside runInTransaction as
                                                // one unit; forceUpdate and the trailing 1 are
                                                // passed straight to DatabaseUpdateTask.
                                                db.runInTransaction(
                                                    DatabaseUpdateTask(
                                                        isTv,
                                                        db,
                                                        isDatabasePath,
                                                        extractTitle,
                                                        context,
                                                        source,
                                                        videoData,
                                                        tmdbTitle,
                                                        forceUpdate,
                                                        1
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        // An unknown movie file is always looked up on its own,
                                        // with 0L and two nulls as the middle arguments.
                                        if(!isTv){
                                            VideoInfoGetUtil.getInstance().getVideoInfo(extractTitle,context,source.sourceType,source.id,videoData,0L,null,null,tmdbTitle,forceUpdate)
                                        } else{
                                            // tvJudgeList is local to this call, so episodes are
                                            // grouped per folder. The first episode-marked video
                                            // goes through getVideoInfo and seeds the list. Later
                                            // files whose search title matches an entry are only
                                            // queued once the stored show is found, and anything
                                            // else is fetched on its own.
                                            if (tvJudgeList.isNotEmpty()) {
                                                // Looked up from the seed's search title and display
                                                // year. If nothing is found it stays null, and the
                                                // query repeats for each later TV file in this
                                                // folder.
                                                if (tvInfoData == null) {
                                                    tvInfoData = withContext(Dispatchers.IO) {
                                                        AppDatabase.getDatabase(context).getTvDataDao().checkBySourceAndPath(
                                                            NameTools.extractSearchTitle(tvJudgeList[0].fileName),
                                                            NameTools.extractDisplayYear(tvJudgeList[0].fileName)
                                                        )
                                                    }
                                                }
                                                val type = NameTools.getFileExtension(extractTitle)
                                                var foundTvJudge: TvJudgeData? = null
                                                for(data in tvJudgeList){
                                                    // Two files group only when extractSearchTitle
                                                    // returns the same value for both; the first
                                                    // matching entry is enough.
                                                    if(NameTools.extractSearchTitle(data.fileName) == NameTools.extractSearchTitle(extractTitle)){
                                                        foundTvJudge = data
                                                        break
                                                    }
                                                }
                                                // All three conditions must hold: a matching entry,
                                                // a stored show and a video extension. Any file
                                                // failing one of them gets a full lookup and never
                                                // joins the batch.
                                                if (foundTvJudge != null && tvInfoData != null && NameTools.isVideoType(type)) {
                                                    tvJudgeList.add(
                                                        TvJudgeData(
                                                            extractTitle,
                                                            videoData,
                                                            tmdbTitle
                                                        )
                                                    )
                                                } else {
                                                    VideoInfoGetUtil.getInstance().getVideoInfo(
                                                        extractTitle,
                                                        context,
                                                        source.sourceType,
                                                        source.id,
                                                        videoData,
                                                        0L,
                                                        null,
                                                        null,
                                                        tmdbTitle,
                                                        forceUpdate
                                                    )
                                                }
                                            } else {
                                                // With no seed yet, the file always goes through
                                                // getVideoInfo. It becomes the seed only if its
                                                // extension is a video type, so an episode-marked
                                                // non-video file never starts a batch.
                                                val type = NameTools.getFileExtension(extractTitle)
                                                VideoInfoGetUtil.getInstance().getVideoInfo(extractTitle,context,source.sourceType,source.id,videoData,0L,null,null,tmdbTitle,forceUpdate)
                                                if (NameTools.isVideoType(type)) {
                                                    tvJudgeList.add(
                                                        TvJudgeData(
                                                            extractTitle,
                                                            videoData,
                                                            tmdbTitle
                                                        )
                                                    )
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // Runs after the loop, once all subfolders are done; without a stored show
                        // nothing is batch-inserted.
                        val tvCheckData = tvInfoData
                        if (tvCheckData != null) {
                            // This local list shadows the tvList parameter inside this block.
                            val tvList = ArrayList<TvData>()
                            for(data in tvJudgeList){
                                // Show-wide fields come from the stored show, while search title,
                                // year, season and episode are parsed from each file name.
                                // Overview, air date and episode name are blank, the vote is 0.0
                                // and date is the current time. Every entry in tvJudgeList is
                                // included, the seed too.
                                tvList.add(
                                    TvData(
                                        0,
                                        fileName = NameTools.extractSearchTitle(data.fileName),
                                        sourceFiles = data.fileName,
                                        sourceType = source.sourceType,
                                        sourceId = source.id,
                                        videoYear = NameTools.extractDisplayYear(data.fileName),
                                        tvID = tvCheckData.tvID,
                                        tvName = tvCheckData.tvName,
                                        tvSeason = NameTools.getSeasonNumber(data.fileName),
                                        tvEpisode = NameTools.getEpisodeNumber(data.fileName),
                                        genreIds = tvCheckData.genreIds,
                                        posterPath = tvCheckData.posterPath,
                                        backdropPath = tvCheckData.backdropPath,
                                        overview = "",
                                        firstAirDate = "",
                                        voteAverage = 0.0,
                                        tvEpisodeName = "",
                                        path = data.videoPath,
                                        date = Date().time,
                                        show = true,
                                        see = false,
                                        collection = false,
                                        tmdbid = data.tmdbId
                                    )
                                )
                            }
                            // The whole folder batch is written with a single insertAll call.
                            AppDatabase.getDatabase(context).getTvDataDao().insertAll(tvList)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception ends this call's scan at that point and is not rethrown; records
                // already written stay.
                e.printStackTrace()
            }
        }

        /**
         * data is expected to be a TvData or MovieData. Any other type leaves url empty, so the
         * request fails and the exception is caught below.
         */
        suspend fun syncWebdav(data:Any,source: VideoSource,db: AppDatabase,context: Context){
            var url = ""
            if(data is TvData){
                url = data.path
            }
            if(data is MovieData){
                url = data.path
            }
            try {
                val response = withContext(Dispatchers.IO) {
                    OkHttpUtil.ensureClient()
                    // Only the status code of this GET is used; the body is never read.
                    OkHttpUtil.getWithAuth(url, source.account, source.pass)
                }
                // Only 404 counts as removed. Any other status, or a thrown network error, leaves
                // the record in place.
                if (response.code == 404) {
                    withContext(Dispatchers.IO) {
                        if(data is TvData){
                            // The record is deleted first; then the play history with the same
                            // sourceFiles, if any, is passed unchanged to saveHistory with false.
                            db.getTvDataDao().delete(data)
                            var history = db.getPlayHistoryDao().findDataBySourceId(data.sourceFiles)
                            if(history != null){
                                PlayHistoryTools.saveHistory(context,history,false)
                            }
                        }
                        if(data is MovieData){
                            db.getMovieDataDao().delete(data)
                            var history = db.getPlayHistoryDao().findDataBySourceId(data.sourceFiles)
                            if(history != null){
                                PlayHistoryTools.saveHistory(context,history,false)
                            }
                        }
                    }
                }
                // Closes the unread response on the normal path, whether or not the record was
                // deleted.
                response.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Returns an empty list on a null or failed response, a missing body or an exception, so a
         * caller sees failure and "no files" the same way.
         */
        suspend fun getNfoContentWebdav(account: String,password: String,url: String,baseUrl: String): ArrayList<SubtitleBean>{
            try {
                val responseBody = withContext(Dispatchers.IO) {
                    OkHttpUtil.ensureClient()
                    OkHttpUtil.propfind(url, account, password)
                }
                if(responseBody != null && responseBody.isSuccessful){
                    responseBody.body()?.let {
                        val hrefs = XmlParser.extractHrefs(it.byteStream())
                        val subtitleBeans = ArrayList<SubtitleBean>()
                        for(href in hrefs){
                            val type = NameTools.getFileExtension(href)
                            // Kept only when isNfo accepts the extension; folders and every other
                            // file are skipped.
                            if(NameTools.isNfo(type)){
                                // For href "/movies/A/a.nfo" the name is "a.nfo". The name is not
                                // URL-decoded, and path is baseUrl + href without the "http" check
                                // used in getAllVideoData.
                                val fileName = href.substring(href.lastIndexOf("/") + 1,href.length)
                                val videoData = baseUrl + href
                                subtitleBeans.add(
                                    SubtitleBean(
                                        name = fileName,
                                        path = videoData,
                                        select = false
                                    )
                                )
                            }
                        }
                        return subtitleBeans
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            return ArrayList()
        }

        /**
         * The cache file is found by normalising the folder argument under the app cache
         * directory. The result is the cached file, a newly downloaded one or null; any exception
         * is rethrown after the file is deleted.
         */
        suspend fun getFile(context: Context,folder: String,videoUrl: String,sourceId: String,internal: Boolean,canWrite: Boolean,progress: CoroutineContextFunction): File? = withContext(Dispatchers.IO) {
            val fs = File(NameTools.normalizePath(NameTools.getCacheDirPath(context) + File.separator + folder))
            var fileIsExists = fs.exists()
            // A cached file is reused unless internal, canWrite and an ass/ssa extension all hold.
            // A cached "x.ass" with canWrite false is returned as is, but with internal and
            // canWrite both true it is downloaded again.
            if(fileIsExists && (!internal || !canWrite || (fs.extension != "ass" && fs.extension != "ssa"))){
                return@withContext fs
            }
            try {
                val source = AppDatabase.getDatabase(context).getVideoSourceDao().findById(sourceId)
                    ?: return@withContext null
                OkHttpUtil.ensureClient()
                val response = OkHttpUtil.getWithAuth(videoUrl, source.account, source.pass)

                response.use {
                    // use also closes the response on this early return.
                    if (!response.isSuccessful) {
                        return@withContext null
                    }
                    // createNewFile does not create parent directories; an existing file is
                    // truncated by FileOutputStream below.
                    if(!fs.exists()){
                        fs.createNewFile()
                    }
                    response.body!!.byteStream().use { input ->
                        val totalBytes = response.body!!.contentLength()
                        var downloadedBytes = 0L
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        FileOutputStream(fs).use {  output ->
                            while (input.read(buffer).also { bytesRead = it } != -1) {
                                output.write(buffer, 0, bytesRead)
                                downloadedBytes += bytesRead
                                // Called after each chunk with cumulative bytes: a 20000-byte body
                                // read in full buffers reports 8192, 16384 and 20000. Reads may
                                // return fewer bytes, which gives more calls.
                                progress.invoke(downloadedBytes, totalBytes)
                            }
                        }
                        if(internal && canWrite){
                            var path = ""
                            // For ass/ssa files, downloadSubtitle receives the cached path, Api.p
                            // and the saved account and token, and the path it returns replaces fs
                            // as the result.
                            if(fs.extension == "ass" || fs.extension == "ssa"){
                                val account = SpUtil.getInstance().getStringOrDefault(context,"account","")
                                path = OkHttpUtilForUser.getInstance().downloadSubtitle(
                                    context,fs.path,Api.p,
                                    account,
                                    SpUtil.getInstance().getStringOrDefault(context,"token","")
                                )
                            }else{
                                path = fs.path
                            }
                            val file = File(path)
                            if(file.exists() && file.length() > 0){
                                file
                            } else{
                                null
                            }
                        }else{
                            // A zero-length or missing file gives null.
                            if(fs.exists() && fs.length() > 0){
                                fs
                            } else{
                                null
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Deleting here means a partial download cannot be returned later by the exists
                // check. A file that was already cached before this call is deleted too, and the
                // exception then reaches the caller.
                fs.delete()
                throw e
            }
        }
    }
}
