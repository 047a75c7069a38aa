/*
 * Lets the user search for a movie by name and optional year, list the matches, and, on a pick,
 * save that match with its details and logo over a stored database record. onInitViews loads the
 * record whose id arrives as the "msg" intent extra, puts its file name in the search box and
 * wires the search triggers. getMovieInfo sends the search asynchronously and turns each result
 * into a MovieData that keeps the stored record's id, files and path. The searching flag stops
 * searches from overlapping. A click on a result runs videoLogoGet, calls syncPlayHistory, sets
 * result 10001 and finishes.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.MovieBean
import com.pelnolor.afusekt.bean.MovieDetailBean
import com.pelnolor.afusekt.bean.VideoTmdbImageBean
import com.pelnolor.afusekt.databinding.ActivityMovieInfoEditViewBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.recyclerviewAdapter.MovieListByDetailAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.pelnolor.afusekt.tools.PixelUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MovieInfoEditView : BaseActivity<ActivityMovieInfoEditViewBinding>(ActivityMovieInfoEditViewBinding::inflate) {

    companion object {
        const val defaultIndex = 0
        /**
         * Fetches the detail JSON for movieData.videoId on the IO dispatcher and copies runtime,
         * cast (as JSON), IMDb id and collection fields into movieData. It then fetches the images
         * for the chosen language and stores the first logo's file path. Each branch writes
         * movieData to the database, including the exception branch, except when the first logo
         * has no file_path, which returns before any update.
         */
        suspend fun videoLogoGet(activity: MovieInfoEditView, movieData: MovieData) {
            try {
                val detailJson = withContext(Dispatchers.IO) {
                    OkHttpUtilForVideoDetail.getInstance().enqueueGetSync(Api.getMovieDetailUrl(movieData.videoId)).body.string()
                }
                val video = GsonBuilder().create().fromJson(detailJson, MovieDetailBean::class.java)

                movieData.runtime = "${video.runtime}"
                movieData.actor = GsonBuilder().create().toJson(video.casts)
                // A null id and an empty id both become "tt".
                movieData.imdbId = video.imdb_id?.ifEmpty { "tt" } ?: "tt"
                // Without a collection, the collection fields keep the movie's own values that
                // getMovieInfo set when it built this MovieData.
                if (video.belongs_to_collection != null) {
                    movieData.collectionBackdropPath = video.belongs_to_collection!!.backdrop_path ?: ""
                    movieData.collectionPosterPath = video.belongs_to_collection!!.poster_path ?: ""
                    movieData.collectionId = video.belongs_to_collection!!.id
                    movieData.collectionName = video.belongs_to_collection!!.name
                }

                var finalLanguage = ""
                // A language such as "en-US" is cut to "en" for the images request; an empty field
                // falls back to Language.currentLanguage().
                val lanStr = activity.binding.language.editText?.text.toString()
                if (lanStr.isEmpty()) {
                    finalLanguage = Language.currentLanguage()
                } else {
                    finalLanguage = lanStr.split("-")[0]
                }

                val json = withContext(Dispatchers.IO) {
                    OkHttpUtilForVideoDetail.getInstance().enqueueGetSync(
                        Api.getImagesUrl("movie", movieData.videoId, finalLanguage)
                    ).body.string()
                }
                val logos = GsonBuilder().create().fromJson(json, VideoTmdbImageBean::class.java).logos
                // With no logos list, the record is still saved, with the detail fields copied
                // above and no logo.
                if (logos == null) {
                    withContext(Dispatchers.IO) {
                        AppDatabase.getDatabase(activity.applicationContext).getMovieDataDao().update(movieData)
                    }
                    return
                }
                val logoInfo = logos.firstOrNull()
                if (logoInfo == null) {
                    withContext(Dispatchers.IO) {
                        AppDatabase.getDatabase(activity.applicationContext).getMovieDataDao().update(movieData)
                    }
                } else {
                    movieData.logo = logoInfo.file_path ?: return
                    withContext(Dispatchers.IO) {
                        AppDatabase.getDatabase(activity.applicationContext).getMovieDataDao().update(movieData)
                    }
                }
            } catch (e: Exception) {
                // Network or parse failures still persist whatever was copied into movieData
                // before the failure.
                e.printStackTrace()
                withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(activity.applicationContext).getMovieDataDao().update(movieData)
                }
            }
        }
    }

    /**
     * The stored record being re-matched; null until the database load finishes, and getMovieInfo
     * ignores calls while it is null.
     */
    private var movieData: MovieData? = null
    /**
     * Set when a search starts and cleared on the main thread when the response or failure is
     * handled; concurrent searches are dropped, not queued.
     */
    private var searching = false
    /**
     * The adapter holds this same list, so adding to it and notifying the adapter updates the
     * grid.
     */
    private val searchResults = ArrayList<MovieData>()
    val movieListByDetailAdapter = MovieListByDetailAdapter().apply { this.movies = ArrayList() }

    override fun onInitViews() {
        binding.searchVideoList.layoutManager = PixelUtils.setupPosterGrid(this, binding.searchVideoList)
        binding.searchEdit.requestFocus()
        // Each edit of the language field reruns the search with the current search text, unless a
        // search is still in flight.
        binding.language.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                getMovieInfo(binding.searchEdit.text.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.searchBtn.onFocusChangeListener = FocusStyleListener(this, 2)
        val msg = intent.getIntExtra("msg", 0)
        // With no record id, the method returns before the search button, adapter and click
        // listener are wired.
        if (msg == 0) {
            return
        }
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(this@MovieInfoEditView).getMovieDataDao().findById(msg)
            }
            movieData = list
            // This runs after the method has returned, so the listeners below are already set when
            // the file name appears.
            binding.searchEdit.setText(movieData?.fileName)
        }
        binding.searchBtn.setOnClickListener {
            val str = binding.searchEdit.text.toString()
            getMovieInfo(str.toString())
        }
        movieListByDetailAdapter.movies = searchResults
        binding.searchVideoList.adapter = movieListByDetailAdapter

        movieListByDetailAdapter.clickListener = object : OnItemClickListener {
            override fun onItemClick(pos: Int) {
                // pos indexes searchResults, the same list the adapter shows.
                val m = searchResults[pos]
                lifecycleScope.launch {
                    loadingDialog?.show()
                    videoLogoGet(this@MovieInfoEditView, m)
                    withContext(Dispatchers.IO) {
                        syncPlayHistory(m.sourceFiles)
                    }
                    // The dialog is dismissed only while the activity is not already finishing.
                    if (!isFinishing) loadingDialog?.dismiss()
                    setResult(10001)
                    finish()
                }
            }
        }
    }

    /**
     * Clears the old results, then requests the search URL for the title and the year field. Each
     * result becomes a MovieData and is added on the main thread. MovieInfoDialogRunnable is
     * posted with code 0 at the start, 1 when a response arrives, 2 after each added result and 3
     * on failure.
     */
    fun getMovieInfo(video: String) {
        if (searching || movieData == null) {
            return
        }
        searchResults.clear()
        movieListByDetailAdapter.notifyDataSetChanged()
        searching = true
        runOnUiThread(MovieInfoDialogRunnable(this, 0))
        if (movieData != null) {
            OkHttpUtilForVideoDetail.getInstance().enqueueGet(
                Api.getSearchMovieUrl(video, binding.videoYear.editText?.text.toString()),
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // OkHttp callbacks run off the main thread, so the flag and the list are
                        // changed only through runOnUiThread.
                        runOnUiThread { searching = false }
                        runOnUiThread(MovieInfoDialogRunnable(this@MovieInfoEditView, 3))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        runOnUiThread(MovieInfoDialogRunnable(this@MovieInfoEditView, 1))
                        var movieBean: MovieBean?
                        movieBean = try {
                            Gson().fromJson(response.body.string(), MovieBean::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        val results = movieBean?.results
                        if (results == null) {
                            runOnUiThread { searching = false }
                            return
                        }
                        for (i: Int in results.indices) {
                            val bean = results[i]

                            // Null fields are replaced with defaults so the !! reads below do not
                            // throw.
                            if (bean.poster_path == null)
                                bean.poster_path = ""

                            if (bean.backdrop_path == null)
                                bean.backdrop_path = ""

                            if (bean.vote_average == null)
                                bean.vote_average = 0.0

                            if (bean.release_date == null)
                                bean.release_date = ""
                            // Collection fields start out as the movie's own values
                            val data = MovieData(
                                id = movieData!!.id, sourceFiles = movieData!!.sourceFiles, fileName = movieData!!.fileName, sourceType = movieData!!.sourceType, sourceId = movieData!!.sourceId,
                                videoYear = bean.release_date!!, videoName = NameTools.getLocalizedMovieTitle(bean), voteAverage = bean.vote_average!!,
                                videoId = bean.id, collectionBackdropPath = bean.backdrop_path!!, collectionId = bean.id, collectionName = NameTools.getLocalizedMovieTitle(bean), collectionPosterPath = bean.poster_path!!
                                , posterPath = bean.poster_path!!, categories = Gson().toJson(bean.genre_ids), overview = bean.overview, releaseDate = bean.release_date!!, backdropPath = bean.backdrop_path!!
                                , path = movieData!!.path, date = (Date().time), show = true, see = false, collection = false, series = movieData!!.series, finish = false,
                                traktId = movieData!!.traktId, size = movieData!!.size, pickCode = movieData!!.pickCode
                                , parentId = movieData!!.parentId, lastParentPath = movieData!!.lastParentPath
                            )
                            // Each result is posted to the main thread on its own; with three
                            // results, three adds and three code-2 runnables run in order.
                            runOnUiThread {
                                searchResults.add(data)
                                MovieInfoDialogRunnable(this@MovieInfoEditView, 2).run()
                            }
                        }
                        // Posted after all the add tasks, so searching clears only once every
                        // result is in the list.
                        runOnUiThread { searching = false }
                    }
                })
        }
    }

    /**
     * Only calls super; the activity does nothing of its own on configuration changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
