/*
 * Fills the detail screen for one server item: it reads the saved video source from the database
 * on the IO dispatcher, keeps its path and token on the activity, then fetches item detail and
 * play info from the server and starts the actor load. Detail fields drive the header, genre
 * chips, external links and favorite icon, and the item type decides whether streams and the logo
 * or seasons are loaded next.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.ExternalUrl
import com.pelnolor.afusekt.bean.Genre
import com.pelnolor.afusekt.mainView.activity.embyManagerView.EmbyManagerClickListener
import com.pelnolor.afusekt.recyclerviewAdapter.ExternalUrlsAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoDetailCategoryAdapter
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.CategoryDeal
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.HorizontalSpaceItemDecoration
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun FnVideoDetail.loadDetail() {
    val source =
        withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(this@loadDetail).getVideoSourceDao().findById(videoSourceId)
        } ?: return
    loadingDialog?.show()
    domain = source.path
    token = source.token
    binding.sourceComing.text = source.backup.ifEmpty { source.name }
    val detailData = FnServerTools.getInstance().getItemDetail(this, domain, source.token, videoId)
    val detailPlayInfo = FnServerTools.getInstance().getItemDetailPlayInfo(this, domain, source.token, videoId)
    loadActors(this, domain, videoId, source.token, source.id)
    detailData?.let {
        if (binding.main.visibility == View.GONE) {
            AnimationTools.getInstance().slideInFromTop(binding.main)
        }
        // The backdrop falls back to the poster, then to an empty path, when the server gives
        // neither.
        GlideUtils.getInstance().load(
            applicationContext,
            Api.getImageUrl(domain, it.backdrops ?: it.posters ?: ""),
            binding.backdropPath
        )
        binding.voteAverage.text = it.vote_average
        if (it.content_ratings != null) {
            binding.certification.text = it.content_ratings
            binding.certification.setVisibility(View.VISIBLE)
        } else {
            binding.certification.setGone()
        }
        binding.videoName.text = it.title
        // Only the year is kept: a release date such as 2019-05-01 gives 2019, and any value of
        // four characters or fewer gives an empty year.
        binding.videoYear.text = if (it.release_date != null && it.release_date.length > 4) {
            it.release_date.substring(0, 4)
        } else {
            ""
        }
        binding.overview.text = it.overview ?: ""
        if (binding.overview.text.isEmpty()) {
            binding.overview.setGone()
        }
        // Any is_favorite value other than 0 shows the filled icon, while isInitialized is true
        // only for exactly 1.
        binding.collection.setImageDrawable(
            getDrawable(
                if (it.is_favorite == 0) R.drawable.favorite_no_icon else R.drawable.favorite_icon
            )
        )
        isInitialized = it.is_favorite == 1
        if (it.runtime != null) {
            // Example: 45 shows 45 plus the minute label, 120 gives 2 hours with no minutes, and
            // 135 gives 2 hours 15 minutes; a null runtime leaves the old text.
            binding.runtime.text = if (it.runtime < 60) {
                "${it.runtime}${this.getString(R.string.minute)}"
            } else {
                val hour = it.runtime / 60
                val minute = it.runtime - (hour * 60)
                if (minute == 0) {
                    "${hour}${this.getString(R.string.hour)}"
                } else {
                    "${hour}${this.getString(R.string.hour)}${minute}${this.getString(R.string.minute)}"
                }
            }
        }
        it.genres?.let { ids ->
            val categoryBeans = arrayListOf<CategoryBean>()
            val genreBeans = mutableListOf<Genre>()
            CategoryDeal.getGenreMap(applicationContext).forEach { (id, name) ->
                genreBeans.add(Genre(id, name))
            }
            // For instance id 3 picks the third entry in the map's iteration order; ids past the
            // map's size are dropped.
            for (id in ids) {
                // Genre ids are 1-based positions in the genre map
                val index = id - 1
                if (genreBeans.size > index) {
                    categoryBeans.add(
                        CategoryBean(
                            genreBeans[index].id,
                            genreBeans[index].name,
                            "",
                            null
                        )
                    )
                }
            }
            binding.categoryList.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Removing the earlier decoration keeps spacing from piling up when the list is loaded
            // again.
            if (binding.categoryList.itemDecorationCount > 0) {
                binding.categoryList.removeItemDecorationAt(0)
            }
            binding.categoryList.addItemDecoration(
                HorizontalSpaceItemDecoration(14f, 10f, 10f)
            )
            binding.categoryList.adapter = VideoDetailCategoryAdapter(categoryBeans)
        }
        val externalUrls = mutableListOf<ExternalUrl>()
        it.imdb_id?.let { id ->
            externalUrls.add(
                ExternalUrl(
                    "IMDB",
                    "https://www.imdb.com/title/$id"
                )
            )
        }
        it.douban_id?.let { doubanId ->
            externalUrls.add(
                ExternalUrl(
                    "DouBan",
                    "https://movie.douban.com/subject/$doubanId/"
                )
            )
        }
        extraInfo = it.imdb_id ?: ""
        // The links heading is only made visible here, never hidden, so it stays as the layout set
        // it when no link exists.
        if (externalUrls.isNotEmpty()) {
            binding.externalUrlsText.visibility = View.VISIBLE
        }
        binding.externalUrlsList.applyItemSpacing()
        binding.externalUrlsList.adapter = ExternalUrlsAdapter(externalUrls)
        if (it.type == "Movie") {
            // The logo is fetched in its own IO coroutine that is not awaited, so streams start
            // loading without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                loadLogo(it)
            }
            loadStreams(domain, videoId, source.token, "", it.watched_ts, it.title, null)
        }
        // Series need play info to pick the starting season and episode, each defaulting to 1 when
        // missing.
        if (detailPlayInfo != null && it.type == "TV") {
            binding.epStyleTrans.setVisibility(View.VISIBLE)
            binding.epStyleTrans.setOnClickListener(EmbyManagerClickListener(this, 1))
            loadSeasons(
                this,
                domain,
                videoId,
                source.token,
                detailPlayInfo.item.season_number ?: 1,
                detailPlayInfo.item.episode_number ?: 1
            )
        }
    }
    // Runs even when no detail came back, revealing the content and closing the dialog unless the
    // activity is already finishing.
    if (!isFinishing) {
        if (binding.main.visibility == View.GONE) {
            AnimationTools.getInstance().slideInFromTop(binding.main)
        }
        loadingDialog?.dismiss()
    }
}
