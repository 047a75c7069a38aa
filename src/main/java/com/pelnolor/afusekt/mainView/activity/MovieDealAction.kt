/*
 * Loads the movie row behind the detail screen, fills in its metadata from a matching .nfo file
 * when the row has neither id nor name, then binds the data to the screen's views and sets up
 * their listeners. Database and file work is switched to Dispatchers.IO, and each result is then
 * applied to views on the caller's context. The row and its siblings that share a videoId form a
 * list, and the first of them drives most of the bindings. When that row has a videoId but lacks
 * imdbId, overview or certification, a detail request is queued and its response goes to
 * MovieDealCallback.
 */
package com.pelnolor.afusekt.mainView.activity

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.bean.Casts
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.ExternalUrl
import com.pelnolor.afusekt.bean.ProductionCompany
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.NfoParser
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.ResourceType
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisible
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException

/**
 * Holds the database and the detail view that each invoke reads from and writes to; the view must
 * still be alive, since invoke may call finish on it.
 */
internal class MovieDealAction(
    private val database: AppDatabase,
    private val view: VideoDetailView
) {
    /**
     * Steps outside the IO blocks update views directly, so the caller's context must be one that
     * may touch them.
     */
    suspend operator fun invoke() {
        val movie = withContext(Dispatchers.IO) {
            database.getMovieFile(view)
        }

        // Two more labels are appended at the no_see and already_see steps before the list reaches
        // the menu listener, giving five entries in the order edit, refresh, delete, no_see,
        // already_see.
        val menuActions = arrayListOf(
            view.getString(R.string.edit),
            view.getString(R.string.refresh_text),
            view.getString(R.string.delete)
        )

        // Without a row the screen closes after the toast, and nothing else is bound.
        if (movie == null) {
            Toast.makeText(
                view.applicationContext,
                "can't find source file",
                Toast.LENGTH_SHORT
            ).show()
            view.finish()
            return
        }

        // A size of zero or less leaves the size text as it is.
        if (movie.size > 0) {
            view.binding.bytesToGigabytes.text = SystemTool.formatFileSize(movie.size)
        }

        view.binding.fileName.text = view.formatFilePath(movie.path)
        // For third-party drive sources the formatted path is replaced by lastParentPath, or by
        // sourceFiles when that is empty.
        if (ResourceType.isThirdPartyDrive(movie.sourceType)) {
            view.binding.fileName.text = movie.lastParentPath.ifEmpty { movie.sourceFiles }
        }

        // No metadata yet: try to fill it from an .nfo file that belongs to the video
        if (movie.videoId.isEmpty() && movie.videoName.isEmpty()) {
            view.loadingDialog?.show()
            val nfoArrayNeedFile = withContext(Dispatchers.IO) {
                view.getNfoList(movie)
            }
            // Prefers an nfo whose name ends with the video's file name minus its last extension,
            // so "Film.mkv" looks for a name ending in "Film"; otherwise the first nfo is used,
            // and an empty list gives null and skips parsing.
            val subtitleBean = nfoArrayNeedFile.find {
                it.name.endsWith(movie.sourceFiles.substringBeforeLast("."))
            } ?: nfoArrayNeedFile.firstOrNull()

            if (subtitleBean != null) {
                val sourceBean = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(view.applicationContext)
                        .getVideoSourceDao()
                        .findById(movie.sourceId)
                }
                if (sourceBean != null) {
                    val file = withContext(Dispatchers.IO) {
                        PlayTools.getInstance().getSamePathFile(
                            view.applicationContext,
                            movie.sourceType,
                            sourceBean,
                            subtitleBean,
                            false,
                            false
                        )
                    }
                    if (file != null) {
                        val nfoData = withContext(Dispatchers.IO) { NfoParser.parseNfo(file) }
                        if (nfoData != null) {
                            val casts = nfoData.actors
                            // A missing title falls back to the file name, a missing or unparsable
                            // rating to 0.0, and a missing runtime to "0".
                            movie.videoName = nfoData.title ?: movie.fileName
                            movie.overview = nfoData.plot ?: ""
                            movie.voteAverage = nfoData.rating?.toDoubleOrNull() ?: 0.0
                            movie.posterPath = nfoData.poster ?: ""
                            movie.backdropPath = nfoData.cover ?: ""
                            movie.runtime = (nfoData.runtime ?: 0).toString()
                            movie.actor = Gson().toJson(casts)
                            // The row is saved before the screen reloads.
                            withContext(Dispatchers.IO) { database.getMovieDataDao().update(movie) }
                            view.loadContent()
                        }
                        Log.d("nfoData", nfoData.toString())
                    }
                }
            }

            // Dismissed whether or not an nfo was found or parsed, so the show call above always
            // has a matching dismiss.
            view.loadingDialog?.dismiss()
        }

        // The nfo step sets no videoId, so a row without one is shown alone; otherwise every row
        // the DAO returns for that videoId is listed.
        val videoList: List<MovieData> = if (movie.videoId.isEmpty()) {
            arrayListOf(movie)
        } else {
            withContext(Dispatchers.IO) {
                database.getMovieDataDao().findListByVideoId(movie.videoId)
            }
        }

        menuActions.add(view.getString(R.string.no_see))
        menuActions.add(view.getString(R.string.already_see))
        view.binding.more.setOnClickListener(
            ClickActionListener(
                view,
                menuActions,
                movie,
                movie,
                videoList,
                3
            )
        )

        // An empty list from the DAO stops here, leaving only the menu wired and the rest of the
        // screen unbound.
        val firstVideoData = videoList.firstOrNull() ?: return

        // Categories are JSON array text, parsed both for the recommendation category and for the
        // category chips below.
        val target = firstVideoData.categories

        view.binding.playBtn.setOnLongClickListener(LongClickActionListener(videoList, view,firstVideoData, 1))
        view.binding.playBtn.setOnClickListener(
            ActionClickListener(
                view,
                videoList,
                firstVideoData,
                12
            )
        )

        view.binding.rePlay.setOnClickListener(
            VideoDetailClickHandler(view,firstVideoData)
        )

        val sourceName = withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(view.applicationContext)
                .getVideoSourceDao()
                .findById(firstVideoData.sourceId)?.name
        }
        // If the source row is not found the name is null, and string concatenation then shows
        // "null" after the dash.
        view.binding.sourceComing.text = view.resources.getString(R.string.source_come) +
            firstVideoData.sourceType + "-" + sourceName

        // The "HAVENO" marker and an empty value both hide the certification view; any other value
        // is shown.
        if (firstVideoData.certification != "HAVENO") {
            if (firstVideoData.certification.isNotEmpty()) {
                view.binding.certification.text = firstVideoData.certification
            }else{
                view.binding.certification.visibility = View.GONE
            }
        }else{
            view.binding.certification.visibility = View.GONE
        }

        view.binding.collection.setOnClickListener(VideoDetailClickHandler(firstVideoData,view))

        // The observer is bound to the view's lifecycle and keyed by sourceFiles, so play history
        // changes for this file reach UiUpdateLambda while the screen lives.
        AppDatabase.getDatabase(view)
            .getPlayHistoryDao().observeById(firstVideoData.sourceFiles)
            .observe(view, Observer(
                UiUpdateLambda(view,5)
            ))

        // The backdrop falls back to the poster path when it is empty, and the image is requested
        // at size "w1280".
        GlideUtils.getInstance().loadCenterCrop(
            view,
            Api.buildImageUrl(
                view.applicationContext,
                firstVideoData.backdropPath.ifEmpty { firstVideoData.posterPath },
                "w1280"
            ),
            view.binding.backdropPath
        )

        view.binding.videoName.text = firstVideoData.videoName
            .ifEmpty { firstVideoData.fileName }

        // With a logo present, a visible name image is scaled out and the text name scaled in
        // before the logo is shown; without one, videoLogoGet is asked to obtain it.
        if (firstVideoData.logo.isNotEmpty()) {
            if (view.binding.videoNameImage.visibility == View.VISIBLE) {
                AnimationTools.getInstance().scaleOut(view.binding.videoNameImage)
                AnimationTools.getInstance().scaleIn(view.binding.videoName,600)
            }
            view.showVideoLogo(firstVideoData.logo)
        }else{
            view.videoLogoGet(firstVideoData)
        }

        // Rounded to one decimal, so 7.46 shows as "7.5".
        view.binding.voteAverage.text = "%.1f".format(firstVideoData.voteAverage)

        if (firstVideoData.runtime.isNotEmpty()) {
            view.binding.runtime.text = view.formatRuntime(firstVideoData.runtime.toInt())
        }
        // Only dates longer than four characters are cut to the year, so "2019-05-24" shows
        // "2019".
        if (firstVideoData.releaseDate.length > 4) {
            view.binding.videoYear.text = firstVideoData.releaseDate.substring(0, 4)
        }
        view.binding.pixel.text = NameTools.extractResolution(firstVideoData.sourceFiles)

        view.binding.overview.text = firstVideoData.overview
        view.setupOverviewFocus(true)

        // Only casts with department "Acting" and a non-null profile_path reach the adapter; if
        // parsing throws, the adapter keeps its old items while the actor views stay visible.
        if (firstVideoData.actor.isNotEmpty()) {
            view.binding.actorText.setVisible(0)
            view.binding.actorList.setVisible(0)
            try {
                val gson = GsonBuilder().create()
                val castList: Casts = gson.fromJson(firstVideoData.actor, Casts::class.java)
                val actorList: MutableList<Cast> = ArrayList<Cast>()

                castList.cast?.let {
                    for (cast in it) {
                        if (cast.known_for_department == "Acting" && cast.profile_path != null) {
                            actorList.add(cast)
                        }
                    }
                    view.actorAdapter.items = ArrayList(actorList)
                    view.actorAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            view.binding.actorText.setGone()
            view.binding.actorList.setGone()
        }

        // True when the video's id, name and poster all equal its collection's, meaning the row is
        // its own collection.
        val isOnly = firstVideoData.videoId == firstVideoData.collectionId &&
            firstVideoData.videoName == firstVideoData.collectionName &&
            firstVideoData.posterPath == firstVideoData.collectionPosterPath

        var category = ""
        // Only the first category feeds the recommendations; malformed JSON or an empty array
        // leaves it as "".
        if (target.isNotEmpty()) {
            try {
                val categoryList = JSONArray(target)
                if (categoryList.length() > 0) {
                    category = categoryList.getString(0)
                }
            } catch (e: Exception) {
            }
        }
        view.setRecommend(
            firstVideoData.videoId,
            isOnly,
            false,
            category,
            firstVideoData.collectionName,
            firstVideoData.collectionId
        )

        // Each category id is matched against view.genres and unknown ids are skipped, so [28,
        // 999] with only 28 known yields one bean.
        if (target.isNotEmpty()) {
            try {
                val categoryList = JSONArray(firstVideoData.categories)
                val categoryBeans = ArrayList<CategoryBean>()
                val count = categoryList.length()
                for (i in 0 until count) {
                    val genre = view.genres.find {
                        it.id == categoryList.getInt(i)
                    }
                    if (genre != null) {
                        categoryBeans.add(CategoryBean(genre.id, genre.name, "", null))
                    }
                }
                view.setCategories(categoryBeans)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The "needAI" marker is treated like an empty value and shows no links.
        if (firstVideoData.externalUrls.isNotEmpty() &&
            firstVideoData.externalUrls != "needAI"
        ) {
            val type = object : TypeToken<List<ExternalUrl>>() {}.type
            val gsonData = Gson()
            val urlListData = gsonData.fromJson<List<ExternalUrl>?>(
                firstVideoData.externalUrls,
                type
            )
            view.showExternalUrls(urlListData!!)
        }
        // With no production companies the studio heading is hidden.
        if (firstVideoData.productionCompanies.isNotEmpty()) {
            val type = object : TypeToken<MutableList<ProductionCompany>>() {}.type
            val gsonData = Gson()
            val studios = gsonData.fromJson<MutableList<ProductionCompany>?>(
                firstVideoData.productionCompanies,
                type
            )
            view.setStudios(studios!!)
        } else {
            view.binding.studioText.setVisibility(View.GONE)
        }
        // The favorite icon reflects the row's collection flag.
        if (firstVideoData.collection) {
            view.binding.collection.setImageDrawable(
                view.resources.getDrawable(R.drawable.favorite_icon, view.theme)
            )
        } else {
            view.binding.collection.setImageDrawable(
                view.resources.getDrawable(R.drawable.favorite_no_icon, view.theme)
            )
        }
        // The delayed task runs on the play button one second after binding.
        view.binding.playBtn.postDelayed(VideoDetailDelayedTask(view,1), 1000)
        view.loadVideoInfo(movie)

        // The loading dialog shown here is not dismissed in this method; the queued request's
        // response goes to MovieDealCallback together with the row list.
        if (firstVideoData.videoId.isNotEmpty() &&
            (firstVideoData.imdbId.isEmpty() || firstVideoData.overview.isEmpty() || firstVideoData.certification.isEmpty())
        ) {
            view.loadingDialog?.show()
            OkHttpUtilForVideoDetail
                .getInstance()
                .enqueueGet(
                    Api.buildDetailUrl(firstVideoData.videoId),
                    MovieDealCallback(
                        firstVideoData,
                        videoList,
                        view
                    )
                )
        }
    }
}
