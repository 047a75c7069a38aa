/*
 * Shows a show's seasons as poster cards. Each card has a cover loaded from the media server, the
 * season title and, when the config's firstRun flag is set, a badge with the leaf count.
 * selectedIndex tracks the chosen season by its index number rather than by adapter position, and
 * its setter rebinds the rows holding the old and the new value. Poster size is computed from
 * MyAppConfig when the first holder is created and kept in the adapter, so every later holder
 * reuses it. Focus changes go to EpisodeFocusListener2 together with the item and the holder.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexBeanSeasonMetadataDiff
import com.pelnolor.afusekt.databinding.ItemVideoBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.PlexVideoDetailSeasonItemClickListener
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.gone

class PlexSeasonListAdapter(private val videoSource: VideoSource?) :
    ListAdapter<PlexBeanChildMetadata, PlexSeasonListAdapter.ViewHolderMediaServerSeason>(
        SystemTool.createDiffCallback(PlexBeanSeasonMetadataDiff())
    ) {
    // 添加监听器接口
    var seasonListener: PlexVideoDetailSeasonItemClickListener? = null

    //海報寬度
    private var posterWidth: Int = 0
    /**
     * Stays 0 until the first holder computes it.
     */
    private var posterHeight: Int = 0

    // 当前选中的Season序号，变更时刷新新旧两项
    var selectedIndex: Int = 1
        set(value) {
            // Setting the same value does nothing. Otherwise the row whose item.index equals the
            // old value is notified, then the row for the new value, e.g. going from 1 to 2
            // rebinds seasons 1 and 2 wherever they sit in currentList. The old row must be looked
            // up before field changes, because both lookups read field.
            if (value != field) {
                // 更新旧选中项状态
                currentList.indexOfFirst { it.index == field }.also { notifyItemChanged(it) }

                // 更新新选中项状态
                field = value
                currentList.indexOfFirst { it.index == field }.also { notifyItemChanged(it) }
            }
        }

    override fun onBindViewHolder(holder: ViewHolderMediaServerSeason, position: Int) {
        val context = holder.itemView.context
        val item = getItem(position)
        holder.binding.apply {
            // With a null videoSource, no image load is started for the row. The cover prefers the
            // image of type "coverPoster" and falls back to item.parentThumb.
            videoSource?.let { source ->
                val coverUrl =
                    item.image.find { it.type == "coverPoster" }?.url
                        ?: item.parentThumb
                GlideUtils.load(
                    context,
                    PlexServiceTools.buildPhotoTranscodeUrl(
                        source.path,
                        coverUrl,
                        PlexServiceTools.getServerToken(source.token)
                    ),
                    movieWall
                )
            }
            movieName.text = item.title
            // The year is hidden on every season card.
            videoYear.gone()

            //首次運行
            if (MyAppConfig.getInstance().firstRun) {
                var countVisibility = View.GONE
                if (item.leafCount > 0) {
                    unplayedItemCount.text =
                        if (item.leafCount > 999) "1k+" else item.leafCount.toString()
                    countVisibility = View.VISIBLE
                }
                unplayedItemCountBox.visibility = countVisibility
            } else {
                unplayedItemCountBox.visibility = View.GONE
            }

            // The position is captured at bind time and handed over together with the adapter, the
            // item and the holder.
            videoBox.onFocusChangeListener = EpisodeFocusListener2(
                position,
                4,
                this@PlexSeasonListAdapter,
                item,
                holder
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ViewHolderMediaServerSeason {
        // The view is not attached to the parent here; RecyclerView adds it later.
        val binding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolderMediaServerSeason(binding)
    }

    inner class ViewHolderMediaServerSeason(
        val binding: ItemVideoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Width is MyAppConfig width divided by pageIndex + 1, and height is width × 1.54,
         * truncated, e.g. width 1920 and pageIndex 5 give 320 × 492. The class is inner so it can
         * write the adapter's fields. The zero check means only the first holder computes the
         * size, so later config changes do not resize posters.
         */
        init {
            //初始化海報尺寸
            if (posterWidth == 0) {
                posterWidth =
                    MyAppConfig.getInstance().width / (MyAppConfig.getInstance().pageIndex + 1)
                posterHeight = (posterWidth * 1.54).toInt()
            }
            //設置海報尺寸
            binding.imageBox.layoutParams = LinearLayout.LayoutParams(posterWidth, posterHeight)
        }
    }
}
