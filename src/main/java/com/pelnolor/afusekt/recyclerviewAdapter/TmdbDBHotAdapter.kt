/*
 * Binds each TMDB hot entry into one card: a title, a background image and three poster slots,
 * each with a name, a one-decimal score and a star rating. Changes between lists are found by the
 * diff callback built from TmdbHotDataDiff, so new data goes in through submitList rather than
 * index updates. Each bind overwrites every view and the click listener, because cards are
 * recycled across positions.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelnolor.afusekt.bean.tmdb.TmdbHotData
import com.pelnolor.afusekt.bean.tmdb.TmdbHotDataDiff
import com.pelnolor.afusekt.databinding.ItemCardTmdbHotBinding
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SystemTool

class TmdbDBHotAdapter : ListAdapter<TmdbHotData, RecyclerView.ViewHolder>(SystemTool.createDiffCallback(TmdbHotDataDiff())) {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TmdbHotDataHolder) {
            val data = getItem(position)
            holder.binding.apply {
                titleName.text = data.title
                GlideUtils.getInstance().load(root.context, Api.getImageUrl(4, data.background,root.context), background)
                //如果 data.videos 的大小大于等于 3，则获取前三个视频数据
                if (data.videos.size >= 3) {
                    // Entries past the third are never shown, so a list of five fills the same
                    // three slots as a list of three.
                    val firstVideo = data.videos.first()
                    val secondVideo = data.videos[1]
                    val thirdVideo = data.videos[2]
                    firstTitle.text = firstVideo.videoName
                    // The text keeps the raw score and the bar gets half of it: a voteAverage of
                    // 7.6 shows "7.6" and 3.8 stars. The format uses the default locale, so the
                    // decimal separator may be a comma.
                    firstRate.text = "%.1f".format(firstVideo.voteAverage)
                    firstRatingBar.rating = firstVideo.voteAverage.div(2).toFloat()
                    GlideUtils.getInstance().load(root.context, Api.getImageUrl(6, firstVideo.posterPath, null),firstPoster)
                    secondTitle.text = secondVideo.videoName
                    secondRate.text = "%.1f".format(secondVideo.voteAverage)
                    secondRatingBar.rating = secondVideo.voteAverage.div(2).toFloat()
                    GlideUtils.getInstance().load(root.context, Api.getImageUrl(6, secondVideo.posterPath, null),secondPoster)
                    thirdTitle.text = thirdVideo.videoName
                    thirdRate.text = "%.1f".format(thirdVideo.voteAverage)
                    thirdRatingBar.rating = thirdVideo.voteAverage.div(2).toFloat()
                    GlideUtils.getInstance().load(root.context, Api.getImageUrl(6, thirdVideo.posterPath, null),thirdPoster)
                } else {
                    // Fewer than three videos blanks all three slots, even when one or two exist;
                    // clearing the Glide requests stops a recycled card from still showing an
                    // earlier item's posters.
                    firstTitle.text = ""
                    firstRate.text = ""
                    firstRatingBar.rating = 0f
                    Glide.with(root.context).clear(firstPoster)
                    secondTitle.text = ""
                    secondRate.text = ""
                    secondRatingBar.rating = 0f
                    Glide.with(root.context).clear(secondPoster)
                    thirdTitle.text = ""
                    thirdRate.text = ""
                    thirdRatingBar.rating = 0f
                    Glide.with(root.context).clear(thirdPoster)
                }
                // Rebuilt on each bind so a reused card passes the data of its current position.
                root.setOnClickListener(ItemClickListener(21,holder,data))
            }
        }
    }
    class TmdbHotDataHolder(val binding: ItemCardTmdbHotBinding) : RecyclerView.ViewHolder(binding.root){
        companion object {
            const val viewType = 0
        }
    }

    /**
     * viewType is ignored, and attachToRoot is false because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //没有类型 只有一种
         val binding = ItemCardTmdbHotBinding
             .inflate(LayoutInflater.from(parent.context), parent, false)
        return TmdbHotDataHolder(binding)
    }
}
