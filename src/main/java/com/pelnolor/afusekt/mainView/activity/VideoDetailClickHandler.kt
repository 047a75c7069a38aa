/*
 * Two public constructors take the same types in swapped order, and that order sets kind:
 * (movieData, viewModel) gives 1, which toggles the favorite, and (viewModel, movieData) gives 0,
 * which plays the movie. Play reads the chosen player from SpUtil and launches dataBaseMoviePlay
 * with the movie's source files. The favorite toggle flips movieData.collection, swaps the icon to
 * match and writes the row back.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.launch

/**
 * VideoDetailView 的点击监听：kind 0 播放电影，其余切换收藏状态。
 */
internal class VideoDetailClickHandler private constructor(
    private val movieData: MovieData,
    private val viewModel: VideoDetailView,
    private val kind: Int,
) : android.view.View.OnClickListener {
    constructor(movieData: MovieData, viewModel: VideoDetailView) : this(movieData, viewModel, 1)

    constructor(viewModel: VideoDetailView, movieData: MovieData) : this(movieData, viewModel, 0)

    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> { // 播放按钮
                // Falls back to "EXO" when nothing is stored under the select_play key.
                val selectedPlayer = SpUtil.getInstance().getStringOrDefault(
                    viewModel.applicationContext,
                    viewModel.getString(R.string.select_play),
                    "EXO",
                )
                val movieList = movieData.sourceFiles
                // Launched in the view's lifecycleScope, so playback setup is cancelled if the
                // activity is destroyed.
                viewModel.lifecycleScope.launch {
                    viewModel.dataBaseMoviePlay(
                        movieList, selectedPlayer, true,
                    )
                }
            }
            else -> { // 收藏
                // The icon shows the new state, so an item that is already collected gets the
                // not-favorite icon.
                val isCollected = movieData.collection
                if (isCollected) {
                    viewModel.binding.collection.setImageDrawable(
                        viewModel.resources.getDrawable(R.drawable.favorite_no_icon, viewModel.theme),
                    )
                    movieData.collection = false
                } else {
                    viewModel.binding.collection.setImageDrawable(
                        viewModel.resources.getDrawable(R.drawable.favorite_icon, viewModel.theme),
                    )
                    movieData.collection = true
                }
                // The MovieData instance is changed in place and then saved on the click thread,
                // so any other holder of the same object sees the new flag.
                AppDatabase.getDatabase(viewModel.applicationContext)
                    .getMovieDataDao()
                    .update(movieData)
            }
        }
    }
}
