/*
 * Activity for re-matching a stored TV record against online search results and applying the
 * chosen match to every record that shares its file name. onInitViews loads the record named by
 * the "msg" extra on the IO dispatcher and puts its file name into the search box. getTvInfo sends
 * the search through OkHttp and turns each result into a TvData candidate for the grid. A tap on a
 * candidate copies its fields onto the matching records, fills episodes, saves them with a logo,
 * syncs play history, and finishes with a result. The loaded tvData is shared by the search
 * callback and the click handler, so both rely on the load having completed.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.TvBean
import com.pelnolor.afusekt.bean.VideoTmdbImageBean
import com.pelnolor.afusekt.databinding.ActivityMovieInfoEditViewBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.recyclerviewAdapter.TvListByDetailAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.TmdbDataGet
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

class TvInfoEditView : BaseActivity<ActivityMovieInfoEditViewBinding>(ActivityMovieInfoEditViewBinding::inflate) {
    
    /**
     * Assigned only inside the coroutine in onInitViews; the search callback and the click handler
     * read it, so the database load must finish before either runs.
     */
    private lateinit var tvData: TvData
    /**
     * Set when a search is enqueued and cleared in either OkHttp callback; while set, further
     * getTvInfo calls return at once, so only one search is in flight.
     */
    private var isLoading = false
    /**
     * The same list object is handed to adapter.items, so adding candidates here is what the grid
     * shows after it is notified.
     */
    private val videoList = ArrayList<TvData>()
    val adapter = TvListByDetailAdapter()
    
    companion object {
        const val DEFAULT_INDEX = 0
    }
    
    override fun onInitViews() {
        val manager = PixelUtils.setupPosterGrid(this, binding.searchVideoList)
        binding.searchVideoList.layoutManager =manager
        binding.searchEdit.requestFocus()
        
        // Any edit to the language field re-runs the search with the current search text, still
        // subject to the isLoading guard.
        binding.language.editText?.doOnTextChanged { _, _, _, _ ->
            getTvInfo(binding.searchEdit.text.toString())
        }
        binding.searchBtn.onFocusChangeListener = FocusStyleListener(this, 8)
        // Database id of the record to edit; 0 when the extra is absent.
        val index = intent.getIntExtra("msg", DEFAULT_INDEX)
        lifecycleScope.launch {
            tvData = withContext(Dispatchers.IO) {
                // The lookup result is forced non-null, so an id with no row throws inside this
                // coroutine and tvData stays unassigned.
                AppDatabase.getDatabase(this@TvInfoEditView).getTvDataDao().findById(index)!!
            }
            binding.searchEdit.setText(tvData.fileName)
        }
        binding.searchBtn.setOnClickListener(ActivityClickListener(this, 12))
        adapter.items = videoList
        binding.searchVideoList.adapter = adapter
        adapter.itemListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val videoBean = videoList[position]
                lifecycleScope.launch {
                val tvDataDao = AppDatabase.getDatabase(applicationContext).getTvDataDao()
                // Every record whose fileName equals the edited one receives the chosen match, so
                // several files stored under one name are re-matched together.
                val appliedList = withContext(Dispatchers.IO) { tvDataDao.findListByFileName(tvData.fileName) }
                for (record in appliedList) {
                    record.sourceType = videoBean.sourceType
                    record.sourceId = videoBean.sourceId
                    record.tvID = videoBean.tvID
                    record.tvName = videoBean.tvName
                    record.genreIds = videoBean.genreIds
                    record.posterPath = videoBean.posterPath
                    record.backdropPath = videoBean.backdropPath
                    record.overview = videoBean.overview
                    record.firstAirDate = videoBean.firstAirDate
                    record.voteAverage = videoBean.voteAverage
                    record.tvSeasonPosterPath = videoBean.tvSeasonPosterPath
                    record.tvEpisodeName = videoBean.tvEpisodeName
                    record.tvEpisodePosterPath = videoBean.tvEpisodePosterPath
                    record.tvEpisodeOverview = videoBean.tvEpisodeOverview
                    record.runtime = videoBean.runtime
                    record.imdbId = videoBean.imdbId
                    record.actor = videoBean.actor
                    // The logo is cleared so that videoLogoGet either sets a fresh one or saves
                    // the records with an empty logo.
                    record.logo = ""
                }
                // The order matters: the season's episodes give the records their names, records are
                // saved with their logo, then play history is synced per record, and only then is
                // result 10001 set and the activity finished.
                lifecycleScope.launch {
                    loadingDialog?.show()
                    withContext(Dispatchers.IO) { TmdbDataGet.fillEpisodes(appliedList) }
                    videoLogoGet(appliedList)
                    withContext(Dispatchers.IO) {
                        appliedList.forEach { record ->
                            val filePath = NameTools.getTvDataName(record)
                            syncPlayHistory(filePath)
                        }
                    }
                    // The dialog is dismissed only while the activity is not already finishing.
                    if (!isFinishing) {
                        loadingDialog?.dismiss()
                    }
                    setResult(10001)
                    finish()
                }
                }
            }
        }
    }

    
    /**
     * Saves the given records on every path: with the first logo when one is found, otherwise as
     * they stand, including after any exception. A language entry such as "en-US" is cut at the
     * first "-" to "en"; an empty field falls back to Language.currentLanguage().
     */
    private suspend fun videoLogoGet(tvDataList: List<TvData>) {
        try {
            val language = if (binding.language.editText?.text.toString().isNotEmpty()) {
                binding.language.editText?.text.toString().split("-")[0]
            } else {
                Language.currentLanguage()
            }
            
            // The logo request uses only the first record's tvID and applies the result to all
            // records; an empty list or a null tvID saves without any request.
            val tvId =tvDataList.firstOrNull()?.tvID?: run {
                withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(applicationContext)
                        .getTvDataDao()
                        .updateAll(tvDataList)
                }
                return
            }
            
            val responseBody = withContext(Dispatchers.IO) {
                val okHttpUtil = OkHttpUtilForVideoDetail.getInstance()
                val okHttpResponse = okHttpUtil.get(Api.getImagesUrl("tv", tvId, language))
                // A missing body throws here and ends in the catch block, which still saves the
                // records.
                okHttpResponse.body!!.string()
            }
            
            val videoLogo = GsonBuilder().create().fromJson(responseBody, VideoTmdbImageBean::class.java)
            val logoList = videoLogo.logos
            // Only the first logo entry is used; a null or empty logos list saves the records
            // without a logo.
            val logo = logoList?.firstOrNull()
            if (logo == null) {
                withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(applicationContext)
                        .getTvDataDao()
                        .updateAll(tvDataList)
                }
                return
            }
            // A logo entry without a file path saves the records with an empty logo
            val logoFilePath = logo.file_path ?: ""
            
            tvDataList.forEach { it.logo = logoFilePath }
            
            withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(applicationContext)
                    .getTvDataDao()
                    .updateAll(tvDataList)
            }
        } catch (e: Exception) {
            // Network, body and parse failures all still persist the field changes made in the
            // click handler.
            e.printStackTrace()
            withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(applicationContext)
                    .getTvDataDao()
                    .updateAll(tvDataList)
            }
        }
    }
    
    /**
     * Clears the previous candidates and refreshes the grid before the request, so stale results
     * never stay visible while a new search is running.
     */
    fun getTvInfo(key: String) {
        if (isLoading) {
            return
        }
        videoList.clear()
        adapter.notifyDataSetChanged()
        loadingDialog?.show()
        isLoading = true
        val okHttpUtil = OkHttpUtilForVideoDetail.getInstance()
        val callback: Callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
               isLoading = false
               this@TvInfoEditView.runOnUiThread(TvInfoDialogRunnable(this@TvInfoEditView, 2))
            }
            
            override fun onResponse(call: Call, response: Response) {
                isLoading = false
                this@TvInfoEditView.runOnUiThread(TvInfoDialogRunnable(this@TvInfoEditView, 0))
                val gson = Gson()
                // Parsing happens on OkHttp's callback thread; only list changes and dialog
                // updates are posted to the UI thread.
                val tvBean = gson.fromJson(response.body?.string(), TvBean::class.java)
                val tvBeanResults = tvBean.results
                for (record in tvBeanResults) {
                    // These values come from the stored record's sourceFiles, not from the result,
                    // so they are identical for every candidate.
                    val seasonNumber = NameTools.getSeasonNumber(tvData.sourceFiles)
                    val episodeNumber = NameTools.getEpisodeNumber(tvData.sourceFiles)
                    val searchTitle = NameTools.extractSearchTitle(tvData.sourceFiles)
                    // Null image paths and ratings are replaced with defaults so the non-null
                    // assertions in the constructor below cannot fail.
                    if (record.poster_path == null) {
                        record.poster_path = ""
                    }
                    if (record.backdrop_path == null) {
                        record.backdrop_path = ""
                    }
                    if (record.vote_average == null) {
                        record.vote_average = 0.0
                    }
                    // Each candidate keeps the stored record's id, files and source and takes the
                    // show's id, name, genres, images, overview, air date and rating from the
                    // search result; episode name and path start empty.
                    val videoBean = TvData(
                        tvData.id,
                        tvData.sourceFiles,
                        searchTitle,
                        tvData.sourceType,
                        tvData.sourceId,
                        NameTools.extractTitleOrEmpty(tvData.sourceFiles),
                        record.id,
                        NameTools.getLocalizedTvName(record),
                        seasonNumber,
                        episodeNumber,
                        Gson().toJson(record.genre_ids),
                        record.poster_path!!,
                        record.backdrop_path!!,
                        record.overview,
                        record.first_air_date,
                        record.vote_average!!,
                        tvEpisodeName = "",
                        path = "",
                        date = Date().time,
                        show = true,
                        see = false,
                        collection = false
                        )
                    // Both posts go to the UI thread's queue in order, so each candidate is added
                    // before the TvInfoDialogRunnable with 1 that follows it.
                    this@TvInfoEditView.runOnUiThread { videoList.add(videoBean) }
                    this@TvInfoEditView.runOnUiThread(TvInfoDialogRunnable(this@TvInfoEditView, 1))
                }
            }
        }
        // The search URL combines the typed key with the year field's text.
        okHttpUtil.enqueueGet(
            Api.getSearchTvUrl(
                key,
                binding.videoYear.editText?.text.toString()
            ), callback
        )
    }

    // Intentionally skips the default content-changed handling
    override fun onContentChanged() {}
}
