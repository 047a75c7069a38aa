/*
 * Binds paged NowPlayingData items to poster tiles in a RecyclerView, with item diffing supplied
 * by SystemTool.createDiffCallback. Each holder installs its focus and click listeners once, when
 * it is created. onBindViewHolder then stores the current item in the holder, so a click reports
 * through itemListener whichever movie the holder last showed. The rating appears only when the
 * app config is logged in, and the year text is cut to four characters.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.bean.tmdb.NowPlayingDataDiff
import com.pelnolor.afusekt.databinding.ItemVideoAllBinding
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SystemTool

class VideoPagingAdapter : PagingDataAdapter<NowPlayingData, VideoPagingAdapter.ViewHolder>(
    SystemTool.createDiffCallback(NowPlayingDataDiff())
) {

    /**
     * Set by the owner to receive clicked movies; while it is null, clicks do nothing.
     */
    var itemListener: ((NowPlayingData) -> Unit)? = null

    /**
     * Inner so the click listener created in init can reach the adapter's itemListener.
     */
    inner class ViewHolder(
        val binding: ItemVideoAllBinding
    ): RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind with a loaded item. The click handler reads it at click time
         * instead of capturing an item, so a reused holder reports the movie it currently shows.
         */
        var movie: NowPlayingData? = null
        init {
            binding.videoBox.onFocusChangeListener  = OnFocusChangeListener { v, hasFocus ->
                SystemTool.setFocus(hasFocus,v)
            }
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    movie?.apply {
                        itemListener?.invoke(this)
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for placeholders that are not yet loaded. In that case nothing is
        // bound, and the holder keeps its earlier views and movie.
        getItem(position)?.apply {
            val movie = this
            val context = holder.itemView.context
            holder.movie = movie
            val binding = holder.binding
            binding.apply {
                movieName.text = movie.videoName
                GlideUtils.getInstance().load(
                    context = holder.itemView.context,
                    url = Api.getImageUrl(
                        4,
                        movie.posterPath,
                        context
                    ),
                    movieWall
                )
                if (MyAppConfig.getInstance().loggedIn) {
                    // Formatted to one decimal place using the default locale, e.g. 7.84 becomes
                    // "7.8". When not logged in it is set to GONE, so it takes no space.
                    voteAverage.text = String.format("%.1f", movie.voteAverage)
                    voteAverage.visibility = View.VISIBLE
                } else {
                    voteAverage.visibility = View.GONE
                }
                // Longer values are cut to the year, e.g. "2019-05-30" becomes "2019". Values of
                // four characters or fewer are shown as they are.
                if (movie.videoYear.length > 4) {
                    binding.videoYear.text = movie.videoYear.take(4)
                } else {
                    binding.videoYear.text = movie.videoYear
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoAllBinding.inflate(
            LayoutInflater.from(parent.context),parent,false
        )
        return ViewHolder(binding)
    }
    companion object{
        const val VIEW_TYPE = 0
    }
}
