/*
 * Fills in missing metadata in the background as a started foreground service. It reads movie rows
 * and TV rows that lack details, plus stored video entries, from the app database. It fetches
 * movie and show details as JSON over HTTP, probes media files for their track formats, and writes
 * the results back. onStartCommand drives all of this from one IO coroutine: movies first, then TV
 * rows, then video files, posting a progress notification on the main thread after each item.
 * Movie requests are enqueued and not awaited, while TV fetches and file probes run one after
 * another. At the end the service detaches its notification, posts a completion notice under the
 * same id and stops itself.
 */
package com.pelnolor.afusekt.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Clock
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.MetadataRetriever
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.extractor.DefaultExtractorsFactory
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.Episode
import com.pelnolor.afusekt.bean.ExternalUrl
import com.pelnolor.afusekt.bean.KeyValue
import com.pelnolor.afusekt.bean.MovieDetailBean
import com.pelnolor.afusekt.bean.SeasonBean
import com.pelnolor.afusekt.bean.TvDetail
import com.pelnolor.afusekt.bean.VideoNfoCard
import com.pelnolor.afusekt.liveData.VideoInfo
import com.pelnolor.afusekt.liveData.VideoInfoTable
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.SmbDataSourceFactory
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class VideoDetailService : Service() {
    /**
     * Builds the first foreground notification with an indeterminate progress bar on the
     * "video_info_channel" channel. The updates below use the same channel.
     */
    private fun buildNotification(): Notification {
        return NotificationCompat.Builder(this, "video_info_channel")
            .setContentTitle("视频信息")
            .setContentText("正在处理数据...")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setProgress(100, 0, true)
            .build()
    }

    /**
     * Binding is not supported, so the service is only driven through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each start command picks a random id in 1000..9999. The foreground notification, every
     * progress update and the final notice all share that id, so each one replaces the last. A
     * second start while work is running launches another coroutine with its own id.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationId = (1000..9999).random()
        // If startForeground throws, stopSelf is requested but execution continues, so the
        // coroutine below is still launched.
        try {
            startForeground(notificationId, buildNotification())
        } catch (e: Exception) {
            stopSelf()
        }
        val db = AppDatabase.getDatabase(applicationContext)
        // The coroutine comes from a fresh scope, so nothing in this class cancels it. It ends
        // only when all three loops have finished.
        CoroutineScope(Dispatchers.IO).launch {
            val movies = db.getMovieDataDao().getMoviesMissingIds()
            val tvs = db.getTvDataDao().getShowsMissingIds()
            val videoInfo = db.getVideoDataDao().getAllVideoInfo()
            // totalItems is the maximum of the progress bar. For example, 3 movies, 2 TV rows and
            // 5 video entries give 10.
            val totalItems = movies.size + tvs.size + videoInfo.size
            var processedItems = 0

            for (movie in movies) {
                val src = db.getVideoSourceDao().findById(movie.sourceId)
                if (src != null) {
                    // The request is enqueued, so the loop moves on at once. The callback runs on
                    // the HTTP client's thread and updates the movie row there, possibly after the
                    // progress bar has already advanced past this movie.
                    OkHttpUtilForVideoDetail.getInstance().enqueueGet(
                        Api.movieDetailUrl(movie.videoId),
                        object : Callback {
                            // Network failures are ignored, so the movie row is left unchanged.
                            override fun onFailure(call: Call, e: IOException) {
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val responseJson = response.body!!.string()
                                    val movieObject = GsonBuilder().create()
                                        .fromJson(responseJson, MovieDetailBean::class.java)
                                    // A null success flag counts as success. Only an explicit
                                    // false returns without touching the row.
                                    if (movieObject.success == false) {
                                        return
                                    }
                                    // Collection fields are written only when the response
                                    // contains a collection. Otherwise their previous values stay.
                                    movieObject.belongs_to_collection?.let {
                                        movie.collectionBackdropPath = it.backdrop_path ?: ""
                                        movie.collectionPosterPath = it.poster_path ?: ""
                                        movie.collectionId = it.id
                                        movie.collectionName = it.name
                                    }
                                    movie.releaseDate = movieObject.release_date ?: ""
                                    movie.overview = movieObject.overview
                                    movie.runtime = movieObject.runtime.toString()
                                    movie.actor = GsonBuilder().create().toJson(movieObject.casts)
                                    // "tt" marks an unknown IMDb id and is used when the id is
                                    // null or empty. The check further down relies on this marker
                                    // to leave out the IMDb link.
                                    movie.imdbId =
                                        if (movieObject.imdb_id?.isEmpty() != false)
                                            "tt" else movieObject.imdb_id
                                    // Picks the most common non-empty certification across the
                                    // release dates of every country listed, not only one country.
                                    // For example, [PG-13, PG-13, R] gives PG-13. On a tie the
                                    // first group in encounter order wins, because groupBy keeps
                                    // insertion order and maxByOrNull keeps the first maximum.
                                    // With no certification at all, the "HAVENO" marker is used.
                                    val ratingUsa = movieObject.release_dates?.results.orEmpty()
                                        .flatMap { it.release_dates }
                                        .filter { it.certification.isNotEmpty() }
                                        .groupBy { it.certification }
                                        .maxByOrNull { it.value.size }?.key ?: "HAVENO"
                                    movie.certification = ratingUsa
                                    movieObject.production_companies?.let {
                                        movie.productionCompanies = Gson().toJson(it)
                                    }
                                    // The TMDB link is always present. The IMDb link goes first,
                                    // and only when a real id was found, so the list has one or
                                    // two entries.
                                    val listTmp = mutableListOf<ExternalUrl>()
                                    if (movie.imdbId != "tt") {
                                        listTmp.add(
                                            ExternalUrl(
                                                "IMDB",
                                                "https://www.imdb.com/title/" + movie.imdbId
                                            )
                                        )
                                    }
                                    listTmp.add(
                                        ExternalUrl(
                                            "TMDB",
                                            "https://www.themoviedb.org/movie/" + movieObject.id
                                        )
                                    )
                                    movie.externalUrls = Gson().toJson(listTmp)
                                    movie.tagline = movieObject.tagline ?: ""
                                    // The update runs on the callback thread. Any parsing or
                                    // database exception is caught and printed, so one bad
                                    // response doesn't stop the other movies.
                                    db.getMovieDataDao().update(movie)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }

                        }
                    )
                }
                // The counter advances even when no source row was found, so skipped movies still
                // count toward the total.
                processedItems++
                withContext(Dispatchers.Main) {
                    updateNotification(
                        notificationId,
                        "电影详情:" + movie.fileName, totalItems, processedItems
                    )
                }
            }
            // setEpisode is awaited, so TV rows are handled one at a time. It rewrites every
            // stored row of that show and season, so two rows sharing a season both trigger the
            // same fetch and write.
            for (tv in tvs) {
                val src = db.getVideoSourceDao().findById(tv.sourceId)
                if (src != null) {
                    setEpisode(tv.tvID, tv.tvSeason, db)
                }
                processedItems++
                withContext(Dispatchers.Main) {
                    updateNotification(
                        notificationId,
                        "电视剧详情:" + tv.tvName,
                        totalItems,
                        processedItems
                    )
                }
            }
            // The probe runs only when no info record exists yet for this entry's sourceFiles key.
            // Entries that already have info do not advance the counter or the notification.
            for (video in videoInfo) {
                val src = db.getVideoSourceDao().findById(video.sourceId)
                val existingData = withContext(Dispatchers.IO) {
                    db.getVideoInfoDao().findVideoInfo(video.sourceFiles)
                }
                if (existingData == null) {
                    if (src != null) {
                        getNfo(src, video, db)
                    }
                    processedItems++
                    withContext(Dispatchers.Main) {
                        updateNotification(
                            notificationId,
                            "播放文件信息:" + video.sourceFiles,
                            totalItems,
                            processedItems
                        )
                    }
                }
            }
            // The finishing steps run on Main in this order. Detaching keeps the notification but
            // unties it from the service, notify then replaces it under the same id with the
            // completion notice, and stopSelf ends the service.
            withContext(Dispatchers.Main) {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val notification = NotificationCompat.Builder(
                    applicationContext, "video_info_channel"
                )
                    .setContentTitle("视频信息")
                    .setContentText("所有数处理完成")
                    .setAutoCancel(true) // 允许点击后自动消失
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .build()
                ServiceCompat.stopForeground(this@VideoDetailService, ServiceCompat.STOP_FOREGROUND_DETACH)
                notificationManager.notify(notificationId, notification)
                stopSelf()
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed. The restarted
        // call gets a null intent, which this method never reads, so it starts a full pass again.
        return START_STICKY
    }

    /**
     * Rebuilds and reposts a determinate progress notification under the given id. For example,
     * processed 4 of total 10 shows the text 4/10 and a bar at 40%.
     */
    private fun updateNotification(
        notificationId: Int,
        title: String,
        totalItems: Int,
        processedItems: Int
    ) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(
            applicationContext,
            "video_info_channel"
        )
            .setContentTitle(title)
            .setContentText("正在处理:$processedItems/$totalItems")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setProgress(totalItems, processedItems, false)
        val notification = builder.build()
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Resolves a playable URL for the file and builds a media source factory that matches the
     * source type. It then reads the container's track formats without playing the file and stores
     * them as a JSON list of cards keyed by sourceFiles. Nothing is saved when the URL can't be
     * resolved or when probing fails.
     */
    private suspend fun getNfo(src: VideoSource, videoInfo: VideoInfo, db: AppDatabase) {
        // A basic auth value is built for every source, but it is only passed on for "webdav"
        // sources.
        val credential = Credentials.basic(src.account, src.pass)
        val urlRaw = videoInfo.path
        val sourceFiles = videoInfo.sourceFiles
        // The URL is resolved on IO. A null or empty result, or empty sourceFiles, skips the whole
        // probe.
        val videoUrl = withContext(Dispatchers.IO) {
            SystemTool.getVideoUrl(
                applicationContext,
                urlRaw,
                videoInfo.pickCode,
                src
            )
        }
        if (sourceFiles.isNotEmpty() && !videoUrl.isNullOrEmpty()) {
            val sourceType = src.sourceType
            val sourceId = src.id
            val mediaSourceFactory: MediaSourceFactory

            // SMB sources read through their own data source factory. The server is the part of
            // the source id before the first "*", so an id "hostA*share" gives "hostA".
            if (sourceType == "SMB") {
                val smbIP = sourceId.split("*")[0]
                val smbDataSourceFactory =
                    SmbDataSourceFactory(smbIP, src.account, src.pass)
                val extractorsFactory = DefaultExtractorsFactory()
                mediaSourceFactory = ProgressiveMediaSource.Factory(
                    smbDataSourceFactory,
                    extractorsFactory
                )
            } else {
                // Other sources use the data source factory from PlayTools. The credential is
                // passed only for webdav; every other type passes an empty string.
                val dataSourceFactory = PlayTools.getInstance().createDataSourceFactory(
                    applicationContext,
                    when (sourceType) {
                        "webdav" -> credential
                        else -> ""
                    },
                    false
                )
                val extractorsFactory = DefaultExtractorsFactory()
                mediaSourceFactory = DefaultMediaSourceFactory(
                    dataSourceFactory,
                    extractorsFactory
                )
            }
            val res = mutableListOf<VideoNfoCard>()
            // The "local" branch builds its own retriever from the context and media item, so the
            // factory built above is not used for it. Runnable::run runs the close listener on
            // whichever thread completes the future, and that listener closes the retriever once
            // the future finishes.
            val future = when (sourceType) {
                "local" -> {
                    val media = MediaItem.fromUri(videoUrl)
                    val retriever = MetadataRetriever.Builder(this@VideoDetailService, media)
                        .setClock(Clock.DEFAULT).build()
                    retriever.retrieveTrackGroups().also { it.addListener({ retriever.close() }, Runnable::run) }
                }

                "SMB" -> {
                    MetadataRetriever.retrieveMetadata(
                        mediaSourceFactory,
                        MediaItem.fromUri("smb://${sourceId.split("*")[0]}$videoUrl")
                    )
                }

                else -> {
                    MetadataRetriever.retrieveMetadata(
                        mediaSourceFactory,
                        MediaItem.fromUri(videoUrl)
                    )
                }
            }
            // Bridges the future into the coroutine. The listener resumes with the track groups,
            // or with the cause of an ExecutionException, and runs on a cached pool created for
            // this call. Any failure is printed and becomes null, which skips saving.
            val trackGroups = try {
                val executor = Executors.newCachedThreadPool()
                suspendCancellableCoroutine<TrackGroupArray> { continuation ->
                    future.addListener({
                        try {
                            continuation.resume(future.get())
                        } catch (e: ExecutionException) {
                            continuation.resumeWithException(e.cause ?: e)
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }, executor)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            try {
                // Each format in each track group becomes its own card. The card type comes from
                // whether the sample MIME type contains "video", "audio" or "text". Formats with
                // any other MIME type, or none, are dropped.
                trackGroups?.let {
                    for (i in 0 until it.length) {
                        val groups = it.get(i)
                        for (j in 0 until groups.length) {
                            val format = groups.getFormat(j)
                            val codecs = mutableListOf<KeyValue>()
                            val audios = mutableListOf<KeyValue>()
                            val subtitles = mutableListOf<KeyValue>()
                            val mime = format.sampleMimeType
                            if (mime?.contains("video") == true) {
                                val codec = format.sampleMimeType
                                val resolution =
                                    "${format.width}x${format.height}"
                                // Both dimensions are divided by their gcd. For example, 1920x1080
                                // has a gcd of 120, which gives 16:9, and 1280x720 also gives
                                // 16:9.
                                val aspectRatio = gcd(format.width, format.height)
                                val aspectRatioFactor = "${format.width / aspectRatio}:${format.height / aspectRatio}"
                                // Bitrate is whole megabits per second, truncated. 8,500,000 gives
                                // "8", and anything below 1,000,000 gives "0", including
                                // Format.NO_VALUE.
                                val bitrate = (format.averageBitrate / 1_000_000).toString()
                                val profile = format.codecs
                                codecs.add(KeyValue(getString(R.string.codec), codec))
                                codecs.add(KeyValue(getString(R.string.nfo_resolution), resolution))
                                codecs.add(KeyValue(getString(R.string.nfo_aspect_ratio), aspectRatioFactor))
                                codecs.add(KeyValue(getString(R.string.nfo_bitrate), bitrate))
                                // The profile is the format's codecs string. When it is null,
                                // toString on the nullable value yields "null".
                                codecs.add(KeyValue(getString(R.string.nfo_profile), profile.toString()))
                                res.add(VideoNfoCard(getString(R.string.video), codecs))

                            } else if (mime?.contains("audio") == true) {
                                val codec = format.sampleMimeType
                                // Channel count and sample rate are stored as raw numbers, so
                                // unknown values appear as Format.NO_VALUE.
                                val channel = format.channelCount
                                val rate = format.sampleRate
                                val language = format.language
                                audios.add(KeyValue(getString(R.string.codec), codec))
                                audios.add(
                                    KeyValue(getString(R.string.nfo_channels), channel.toString())
                                )
                                audios.add(
                                    KeyValue(
                                        getString(R.string.nfo_sample_rate),
                                        rate.toString()
                                    )
                                )
                                audios.add(KeyValue(getString(R.string.nfo_language), language))
                                res.add(VideoNfoCard(getString(R.string.audio), audios))
                            } else if (mime?.contains("text") == true) {
                                val codec = format.sampleMimeType
                                val language = format.language
                                val label = format.label
                                subtitles.add(KeyValue(getString(R.string.codec), codec))
                                subtitles.add(KeyValue(getString(R.string.nfo_language), language))
                                subtitles.add(KeyValue(getString(R.string.media_stream), label))
                                res.add(VideoNfoCard(getString(R.string.subtitle_text), subtitles))
                            }
                        }
                    }
                    // The cards are saved under sourceFiles, the same key the main loop checks
                    // with findVideoInfo, so the file is not probed again. An empty list is still
                    // saved when no track matched.
                    val infoStr: String = Gson().toJson(res)
                    val vInfo = VideoInfoTable(sourceFiles, infoStr)
                    db.getVideoInfoDao().saveVideoInfo(vInfo)
                }
            } catch (e: Exception) {
                // Errors while building cards or saving are logged, and the file stays without
                // stored info.
                Log.d("VideoInfoError", "Failed to retrieve metadata", e)
            }
        }
    }

    /**
     * Fetches the show details and then the season's episodes, waiting for each on IO. It then
     * updates the rows returned for this season and id in three steps. Rows matched by season and
     * episode number take that episode's fields, every row gets the IMDb id, certification,
     * companies and links, and a second pass fills fields that are still empty from show-level
     * data. All rows are written in one updateAll call, and any exception drops the whole season
     * without writing.
     */
    private suspend fun setEpisode(id: String, season: Int, db: AppDatabase) {
        try {
            val detailUrl = Api.tvDetailUrl(id)
            val seasonDetailUrl = Api.seasonDetailUrl(season, id)
            var tvResponseJson: String? = null
            var tvDetail: TvDetail? = null
            var seasonResponseJson: String? = null
            var seasonDetailInfo: SeasonBean? = null
            // Stays as the "tt" marker when the show details have no IMDb id.
            var imdbId = "tt"
            val episodeList = mutableListOf<Episode>()
            withContext(Dispatchers.IO) {
                tvResponseJson =
                    OkHttpUtilForVideoDetail.getInstance().get(detailUrl).body!!.string()
            }
            tvResponseJson?.let {
                tvDetail = GsonBuilder().create().fromJson(it, TvDetail::class.java)
                val rawImdbId = tvDetail!!.external_ids.imdb_id
                imdbId = if (rawImdbId.isNullOrEmpty()) {
                    "tt"
                } else {
                    rawImdbId
                }
            }
            withContext(Dispatchers.IO) {
                seasonResponseJson =
                    OkHttpUtilForVideoDetail.getInstance().get(seasonDetailUrl).body!!.string()
            }
            seasonResponseJson?.let {
                seasonDetailInfo = GsonBuilder().create().fromJson(it, SeasonBean::class.java)
                // The return here exits setEpisode itself, because let is inline. A season without
                // an episodes list therefore leaves every row unchanged.
                if (seasonDetailInfo!!.episodes == null) {
                    return
                } else {
                    for (e in seasonDetailInfo!!.episodes) {
                        episodeList.add(e)
                    }
                }
            }
            val data = withContext(Dispatchers.IO) {
                db.getTvDataDao().findListBySeasonSource(season, id)
            }
            for (tvData in data) {
                for (e in episodeList) {
                    // A row is matched only when both its season and episode numbers agree. A row
                    // without a match keeps its old episode fields until the fallback loop.
                    if (e.season_number == tvData.tvSeason && e.episode_number == tvData.tvEpisode) {
                        tvData.overview = tvDetail?.overview ?: ""
                        // The air date prefers the season's date, then the show's first air date,
                        // then an empty string.
                        tvData.firstAirDate =
                            seasonDetailInfo?.air_date
                                ?: (tvDetail?.first_air_date
                                    ?: "")
                        tvData.tvEpisodeOverview =
                            e.overview.ifEmpty { tvDetail?.overview ?: "" }
                        tvData.tvEpisodeName =
                            e.name.ifEmpty { "第${tvData.tvEpisode}集" }
                        tvData.tvSeasonPosterPath =
                            (seasonDetailInfo?.poster_path ?: "").ifEmpty { "--" }
                        tvData.tvEpisodePosterPath = e.still_path ?: ""
                        // The episode image falls back from the still to the row's poster, then to
                        // its backdrop. A null still with an empty poster gives the backdrop path.
                        tvData.tvEpisodePosterPath =
                            if (tvData.tvEpisodePosterPath.isEmpty()) tvData.posterPath.ifEmpty { tvData.backdropPath } else tvData.tvEpisodePosterPath
                        tvData.runtime =
                            e.runtime.toString().ifEmpty { "0" }
                        // A rating of exactly 0.0 is replaced by the show's average. A null rating
                        // becomes 0.0 here and is then filled by the fallback loop.
                        tvData.voteAverage =
                            if (e.vote_average == 0.0) (tvDetail?.vote_average
                                ?: 0.0) else (e.vote_average ?: 0.0)
                        tvData.actor =
                            GsonBuilder().create().toJson(seasonDetailInfo!!.credits)
                    }
                }
                // This and the following assignments sit outside the episode loop, so every row of
                // the season gets them, matched or not.
                tvData.imdbId = imdbId
                // Uses the same majority vote as for movies, but over the content ratings per
                // country. For example, [TV-14, TV-14, TV-MA] gives TV-14, and no ratings gives
                // "HAVENO".
                val ratingUsa = tvDetail?.content_ratings?.results
                    ?.mapNotNull { it.rating.takeIf { r -> r.isNotEmpty() } }
                    ?.groupingBy { it }
                    ?.eachCount()
                    ?.maxByOrNull { it.value }
                    ?.key
                tvData.certification = ratingUsa ?: "HAVENO"
                tvDetail?.production_companies?.let {
                    tvData.productionCompanies = Gson().toJson(it)
                }
                val listTmp = mutableListOf<ExternalUrl>()
                if (tvData.imdbId != "tt") {
                    listTmp.add(
                        ExternalUrl(
                            "IMDB",
                            "https://www.imdb.com/title/" + tvData.imdbId
                        )
                    )
                }
                listTmp.add(
                    ExternalUrl(
                        "TMDB",
                        "https://www.themoviedb.org/tv/" + tvDetail?.id
                    )
                )
                tvData.externalUrls = Gson().toJson(listTmp)
            }
            // The fallback pass only fills fields that are still empty or 0.0, so values from the
            // matching loop or earlier runs are kept. seasonTotalNumber and tagline are
            // overwritten on every row.
            for (tvData in data) {
                if (tvData.overview.isEmpty())
                    tvData.overview = tvDetail?.overview ?: ""
                if (tvData.firstAirDate.isEmpty())
                    tvData.firstAirDate =
                        seasonDetailInfo?.air_date
                            ?: (tvDetail?.first_air_date ?: "")
                if (tvData.tvEpisodeOverview.isEmpty())
                    tvData.tvEpisodeOverview = tvDetail?.overview ?: ""
                if (tvData.tvEpisodeName.isEmpty())
                    tvData.tvEpisodeName = "第${tvData.tvEpisode}集"
                if (tvData.tvEpisodePosterPath.isEmpty())
                    tvData.tvEpisodePosterPath = tvData.posterPath.ifEmpty { tvData.backdropPath }
                if (tvData.runtime.isEmpty())
                    tvData.runtime = "0"
                if (tvData.voteAverage == 0.0)
                    tvData.voteAverage = tvDetail?.vote_average ?: 0.0
                if (tvData.actor.isEmpty())
                    tvData.actor = GsonBuilder().create().toJson(seasonDetailInfo!!.credits)
                tvData.seasonTotalNumber = tvDetail!!.seasons.size
                tvData.tagline = tvDetail!!.tagline ?: ""
            }
            // All modified rows are written in a single batch.
            withContext(Dispatchers.IO) {
                db.getTvDataDao().updateAll(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Euclid's algorithm, written recursively. For example, gcd(1920, 1080) goes to (1080, 840),
     * then (840, 240), then (240, 120), then (120, 0), and returns 120.
     */
    private fun gcd(a: Int, b: Int): Int {
        return if (b == 0) a else gcd(b, a % b)
    }
}
