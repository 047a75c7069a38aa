/*
 * Fills the TV-show detail screen of VideoDetailView from one stored row and fetches a missing
 * logo over the network. tvDeal reads the row on the IO dispatcher, then binds the title,
 * favourite icon, overview, rating, certification, year, links, studios, categories,
 * recommendations and backdrop on the caller's thread. If the row has no logo, videoLogoGet
 * requests image metadata, picks a logo, shows it and writes it back into the same row, so later
 * visits read the stored path.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.ExternalUrl
import com.pelnolor.afusekt.bean.ProductionCompany
import com.pelnolor.afusekt.bean.VideoTmdbImageBean
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.pelnolor.afusekt.tools.ResourceType
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException

/**
 * Loads the record (the row videoId) off the main thread and binds the show's details.
 */
internal suspend fun VideoDetailView.tvDeal(scope: CoroutineScope) {
    val data = withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(applicationContext).getTvDataDao().findById(videoId)
    }
    // Without a row, every view keeps its layout default.
    if (data == null) {
        return
    }
    val iconResId = if (data.collection) {
        R.drawable.favorite_icon
    } else {
        R.drawable.favorite_no_icon
    }
    binding.collection.setImageDrawable(resources.getDrawable(iconResId, theme))
    // The path text is set first; for third-party drive sources it is replaced by lastParentPath,
    // or by sourceFiles when that is empty.
    binding.fileName.text = formatFilePath(data.path)
    if (ResourceType.isThirdPartyDrive(data.sourceType)) {
        val displayName = data.lastParentPath
        binding.fileName.text = if (displayName.isEmpty()) {
            data.sourceFiles
        } else {
            displayName
        }
    }
    if (data.tvID.isEmpty()) {
        //如果媒体库扫不出来，那就只能手动填写了，此时题目显示的应该就是文件名
        Toast.makeText(
            applicationContext,
            resources.getString(R.string.edit_by_yourself),
            Toast.LENGTH_LONG
        ).show()
        binding.videoName.text = data.fileName
    } else {
        binding.videoName.text = data.tvName
    }
    // Only a mediaType of exactly "tv" shows the series overview; any other value shows the
    // episode overview.
    binding.overview.text =
        if (mediaType == "tv") {
            data.overview
        } else {
            data.tvEpisodeOverview
        }
    setupOverviewFocus(false)
    if (data.logo.isNotEmpty()) {
        // 数据库里存了logo，直接用
        if (binding.videoNameImage.visibility == View.VISIBLE) {
            val tools: AnimationTools = AnimationTools.getInstance()
            tools.scaleOut(binding.videoNameImage)
            val tools1: AnimationTools = AnimationTools.getInstance()
            tools1.scaleIn(binding.videoName, 600)
        }
        showVideoLogo(data.logo)
    } else {
        // 没有logo，请求API获取
        videoLogoGet(data)
    }
    val score = data.voteAverage
    // Rounds to one decimal, e.g. 7.25 becomes "7.3"; the decimal separator follows the default
    // locale.
    binding.voteAverage.text = String.format("%.1f", score)
    // Both the "HAVENO" marker and an empty value hide the view.
    if (data.certification != "HAVENO" && data.certification.isNotEmpty()) {
        binding.certification.text = data.certification
    } else {
        binding.certification.visibility = View.GONE
    }
    val date = data.firstAirDate

    // "2019-04-14" shows "2019"; a value of four characters or fewer leaves the year view
    // unchanged.
    if (date.length > 4) {
        binding.videoYear.text = date.substring(0, 4)
    }

    // 显示外部链接
    if (data.externalUrls.isNotEmpty() && data.externalUrls != "needAI") {
        val type: java.lang.reflect.Type = object : TypeToken<List<ExternalUrl>>() {}.type
        val externalUrls = Gson().fromJson<List<ExternalUrl>>(data.externalUrls, type)
        showExternalUrls(externalUrls)
    } else {
        binding.externalUrlsText.visibility = View.GONE
    }

    // 开始显示推荐
    var category = ""
    // Takes the first genre id as text, e.g. "[18,10765]" gives "18"; malformed JSON or an empty
    // array leaves category as "".
    try {
        category = if (data.genreIds.isNotEmpty()) {
            val genreIdsArray = JSONArray(data.genreIds)
            genreIdsArray.getString(0)
        } else {
            ""
        }
    } catch (_: Exception) {
        // 忽略
    }
    setRecommend(data.tvID, false, true, category, "", "")

    // 影视工作室
    if (data.productionCompanies.isNotEmpty()) {
        val type: java.lang.reflect.Type = object : TypeToken<List<ProductionCompany>>() {}.type
        val studios = Gson().fromJson<List<ProductionCompany>>(data.productionCompanies, type)
        setStudios(studios)
    }

    //影视分类
    if (data.genreIds.isNotEmpty()) {
        try {
            val jsonArray = JSONArray(data.genreIds)
            val categories = ArrayList<CategoryBean>()
            // Ids are kept in stored order; each one is matched by a linear scan of genres, ids
            // with no match are dropped, and a repeated id is added twice.
            for (i in 0 until jsonArray.length()) {
                // 查找匹配的类型
                for (genre in genres) {
                    if (genre.id == jsonArray.getInt(i)) {
                        categories.add(
                            CategoryBean(
                                genre.id,
                                genre.name,
                                "",
                                null
                            )
                        )
                        break
                    }
                }
            }
            setCategories(categories)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // 背景图
    val imagePath = if (data.backdropPath.isNotEmpty()) {
        data.backdropPath
    } else {
        data.posterPath
    }
    val imageUrl = Api.getImageUrl(applicationContext, imagePath, "w1280")
    GlideUtils.getInstance().load(this@tvDeal, imageUrl, binding.backdropPath)

    // Suspends until the activity is destroyed and reruns the block on every return to STARTED, so
    // focus returns to the play button after each resume.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            // The one-second wait is repeated on every return to STARTED.
            delay(1000)
            binding.playBtn.requestFocus()
        }
    }
}

// 在线获取影视logo，优先当前语言，没有则取第一个，并保存到数据库
internal fun VideoDetailView.videoLogoGet(data: Any) {
    // Runs in lifecycleScope, so an unfinished request is cancelled with the activity.
    lifecycleScope.launch {
        // An object that is neither MovieData nor TvData yields an empty type and id, and the
        // request is still sent.
        val type = if (data is MovieData) {
            "movie"
        } else if (data is TvData) {
            "tv"
        } else {
            ""
        }
        var id = ""
        if (data is MovieData) {
            id = data.videoId
        } else if (data is TvData) {
            id = data.tvID
        }
        try {
            val logos = withContext(Dispatchers.IO) {
                // A null body throws here and ends in the catch below.
                OkHttpUtilForVideoDetail.getInstance()
                    .getSync(Api.getVideoImagesUrl(type, id)).body!!.string()
            }
            val bean = GsonBuilder().create().fromJson(logos, VideoTmdbImageBean::class.java)
            // Prefers a logo whose language matches the app's current language, else the first
            // logo; with none, nothing is shown or saved.
            val logo = bean.logos?.firstOrNull { it.iso_639_1 == Language.currentLanguage() }
                ?: bean.logos?.firstOrNull()
                ?: return@launch
            // The passed object is modified in place before it is shown and saved, so the caller's
            // instance sees the new logo too.
            if (data is MovieData) {
                val filePath = logo.file_path ?: return@launch
                data.logo = filePath
                showVideoLogo(filePath)
                withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(applicationContext).getMovieDataDao().update(data)
                }
            } else if (data is TvData) {
                val filePath = logo.file_path ?: return@launch
                data.logo = filePath
                showVideoLogo(filePath)
                withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(applicationContext).getTvDataDao().update(data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
