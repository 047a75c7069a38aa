/*
 * Opens VideoDetailView as a movie when a movie card is clicked: kind 0 opens the clicked movie
 * itself, and any other kind opens the first movie stored under the same collection id in the
 * local database.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Intent
import android.view.View
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.mainView.activity.VideoDetailView

class VideoClickListener(
    private val holder: VideoListAdapterDiff.ViewHolderVideo,
    private val movie: MovieAllData,
    private val kind: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                val view = holder.itemView
                val intent = Intent(view.context, VideoDetailView::class.java)
                intent.putExtra("videoId", movie.id)
                // Both branches pass type movie, so a collection click shows the first movie's
                // detail.
                intent.putExtra("type", "movie")
                view.context.startActivity(intent)
            }
            else -> {
                val view = holder.itemView
                val movieList =
                    AppDatabase.getDatabase(view.context).getMovieDataDao()
                        .getByCollectionId(movie.collectionId)
                // An empty collection lookup leaves the click without effect.
                if(movieList.isNotEmpty()){
                    val intent = Intent(view.context, VideoDetailView::class.java)
                    intent.putExtra("videoId", movieList[0].id)
                    intent.putExtra("type", "movie")
                    view.context.startActivity(intent)
                }
            }
        }
    }
}
