/*
 * Shows a vertical list of rows, each of which is either a titled horizontal carousel or one
 * detail panel for a play-history item. getItemViewType picks the kind from each row's typeText,
 * and onCreateViewHolder and onBindViewHolder both branch on that same result. Carousel rows take
 * their nested adapter from the VideoType itself, and settings read through SpUtil at bind time
 * decide whether the title is shown and can take focus. Detail rows are filled either straight
 * from an EmbyHistoryItem or, for a PlayHistoryMiniData, from movie or TV records found in the
 * local database by media id.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.databinding.ItemForInfoDetailBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.HorizontalSpaceItemDecoration
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TimeTool
import com.pelnolor.afusektv.R
import com.zenbelia.dpadrecyclerview.DpadRecyclerView

class VideoTypeRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Indexed by adapter position in getItemViewType and onBindViewHolder, so it must match what
     * the RecyclerView was last told about.
     */
    var videoTypes = mutableListOf<VideoType>() // 创建一个空的可变列表来存储影片类型数据
    /** Shows these rows in place of the ones shown before. */
    fun submitVideoTypes(list: List<VideoType>) {
        // Copies the incoming list, so later changes to the caller's list do not reach the adapter
        // without another submit.
        videoTypes = list.toMutableList()
        // No diff is computed, so every visible row is rebound after each submit.
        notifyDataSetChanged()
    }

    /**
     * Only the two values need to differ; onCreateViewHolder treats any type other than
     * VIEW_TYPE_ITEM as the detail layout.
     */
    private val VIEW_TYPE_ITEM = 1
    private val VIEW_TYPE_GENERIC = 2

    /**
     * Holder for carousel rows. The lookups run once at construction, so item_movie_type_recycler
     * must contain typeText, videoList and box, or the non-null properties make construction fail.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // 获取 视频列表类型文本框
        @JvmField
        val typeText: TextView = view.findViewById(R.id.typeText)

        // 获取 videoList
        val videoList: DpadRecyclerView = view.findViewById(R.id.videoList)

        // 获取列表中包含的其他信息
        val box: LinearLayout = view.findViewById(R.id.box)
    }

    // 创建 GenericViewHolder 类，用于存储和管理列表项中的 View
    inner class GenericViewHolder(val binding: ItemForInfoDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The literal "VideoDetailInfoBoxForHistory" in typeText marks a detail row; every other row
     * is a carousel.
     */
    override fun getItemViewType(position: Int): Int {
        // 根据数据类型或其他条件返回对应的视图类型
        return if (videoTypes[position].typeText == "VideoDetailInfoBoxForHistory") VIEW_TYPE_GENERIC else VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        // 返回列表的大小
        return videoTypes.size
    }

    // 绑定数据到 ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The type is worked out again from the data rather than from the holder's class, so the
        // cast below relies on the list not having changed since the holder was created.
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_ITEM) {
            val viewHolder = holder as ViewHolder
            val box = viewHolder.box
            val videoList = viewHolder.videoList
            val typeText = viewHolder.typeText
            val context = viewHolder.itemView.context
            val currentVideoType = videoTypes[position]
            // The see flag only toggles the extra info box; the title and carousel stay bound
            // either way.
            if (!currentVideoType.see) {
                box.visibility = View.GONE
            } else {
                box.visibility = View.VISIBLE
            }
            typeText.text = currentVideoType.typeText

            // 设置水平间距
            if (videoList.itemDecorationCount > 0) {
                // Holders are recycled, so without this removal each rebind would add another
                // spacing decoration and the gaps would widen. Only index 0 is removed, so this
                // holds only while at most one decoration is attached.
                videoList.removeItemDecorationAt(0)
            }

            // 绑定
            videoList.addItemDecoration(HorizontalSpaceItemDecoration(20f, 20f, 14f))
            // The nested adapter belongs to the VideoType, so its state survives even when this
            // outer holder is rebound for another row.
            videoList.adapter = currentVideoType.adapter

            val adapter = currentVideoType.adapter
            if (adapter is VideoListAdapterDiff<*>) {
                // On a VideoListAdapterDiff, any click listener set earlier is replaced with one
                // that ignores the result.
                adapter.itemClickListener = object : OnItemClickBoolListener {
                    override fun onItemClick(hasResults: Boolean) {}
                }
            }

            // Check if the home_detail setting is enabled
            val isHideAllWhenDetailEnabled = SpUtil.instance.getBoolean2(
                context,
                context.getString(R.string.home_detail),
                true
            )

            // Hide typeText of the play list when the home_detail setting is enabled
            if (isHideAllWhenDetailEnabled && currentVideoType.typeText == context.resources.getString(
                    R.string.play_list
                )
            ) {
                typeText.visibility = View.GONE
            } else {
                typeText.visibility = View.VISIBLE
            }

            // 焦点设置
            val isFocusTitleEnabled = SpUtil.instance.getBoolean2(
                context, context.getString(R.string.title_focus), false
            )
            // This branch runs when the title_focus setting is on, or for any of the four listed
            // videoType values, whatever the setting says.
            if (isFocusTitleEnabled || currentVideoType.videoType == "mediaSourceFavorite" ||
                currentVideoType.videoType == "FnActorVideo" ||
                currentVideoType.videoType == "ActorVideo" ||
                currentVideoType.videoType == "PlexVideo"
            ) {
                // Category and next-up rows keep their listeners but cannot take focus; all other
                // rows can.
                val shouldFocus = !(
                        currentVideoType.typeText == context.resources.getString(R.string.category_text)
                                || currentVideoType.typeText == context.resources.getString(R.string.next_up)
                        )
                typeText.isFocusable = shouldFocus
                typeText.onFocusChangeListener =
                    FocusHighlightListener(viewHolder, 27)
                typeText.setOnClickListener(ClickHandler(2, currentVideoType, viewHolder))
            }
        } else {
            // Detail branch: the layout is bound through ItemForInfoDetailBinding.
            val viewHolder = holder as GenericViewHolder
            val binding = viewHolder.binding
            val context = viewHolder.itemView.context
            // A null detailData leaves the row as it was inflated or last bound.
            val item = videoTypes[position].detailData

            if (item != null) {
                if (item is EmbyHistoryItem) {
                    // 获取评分
                    if (item.communityRating != null) {
                        // One decimal place, so a rating of 7.46 shows as "7.5" (the separator
                        // follows the default locale).
                        binding.voteAverage.text = "%.1f".format(item.communityRating)
                    }
                    // The rating and its icon are hidden together when there is no rating.
                    if (item.communityRating == null) {
                        binding.voteAverage.visibility = View.GONE
                        binding.voteAverageIcon.visibility = View.GONE
                    } else {
                        binding.voteAverage.visibility = View.VISIBLE
                        binding.voteAverageIcon.visibility = View.VISIBLE
                    }
                    // 获取年份
                    if (item.productionYear != null) {
                        binding.videoYear.text = item.productionYear
                    }

                    // 获取时长
                    val formattedDuration = TimeTool.formatDuration(context, item.runTimeTicks)
                    binding.runtime.text = formattedDuration

                    // 获取影片名称
                    binding.videoName.text = item.name

                    // Episodes use the parent's logo, addressed by the parent logo item id.
                    if (item.type == "Episode") {
                        if (item.parentLogoImageTag != null) {
                            val logoImageUrl = Api.logoUrl(
                                item.domain,
                                item.parentLogoImageTag,
                                item.parentLogoItemId.orEmpty(),
                                item.sourceType
                            )
                            loadLogoImage(context, logoImageUrl, binding)
                        }

                        // With no parent logo, a name that is currently hidden is animated back in
                        // while the logo image is animated out.
                        if (item.parentLogoImageTag.isNullOrEmpty() && binding.videoName.visibility == View.GONE) {
                            AnimationTools.instance.scaleIn(binding.videoName, 600)
                            AnimationTools.instance.scaleOut(binding.videoNameImage)
                        }
                    }

                    // Movies build the logo URL from their own logo tag and item id.
                    if (item.type == "Movie") {
                        val logoImageUrl = Api.logoUrl(
                            item.domain,
                            item.imageTags.logo.orEmpty(),
                            item.id,
                            item.sourceType
                        )
                        loadLogoImage(context, logoImageUrl, binding)

                        // Same fallback as for episodes, keyed on the movie's own logo tag.
                        if (item.imageTags.logo.isNullOrEmpty() && binding.videoName.visibility == View.GONE) {
                            AnimationTools.instance.scaleIn(binding.videoName, 600)
                            AnimationTools.instance.scaleOut(binding.videoNameImage)
                        }
                    }

                    // 获取简介
                    if (item.overview != null) {
                        binding.overview.text = item.overview
                    }

                    binding.nameBox.onFocusChangeListener = EmbyHistoryFocusListener(binding, item, 0)
                    binding.detailBtn.onFocusChangeListener =
                        EmbyHistoryFocusListener(binding, item, 1)
                    binding.detailBtn.setOnClickListener(
                        HistoryItemClickListener2(
                            item,
                            context,
                            0
                        )
                    )
                }

                if (item is PlayHistoryMiniData) {
                    // 获取 mediaId
                    val mediaId = SystemTool.findMediaId(item, context)

                    if (mediaId != null) {
                        // These type strings are lowercase "movie" and "tv", unlike the "Movie"
                        // and "Episode" values checked on the Emby branch.
                        val isMovie = item.type == "movie"
                        if (isMovie) {
                            // The DAO is queried directly inside onBindViewHolder.
                            val db = AppDatabase.getDatabase(context)
                            val movieDataDao = db.getMovieDataDao()
                            val movieData = movieDataDao.findById(mediaId)
                            if (movieData != null) {
                                // When there is a logo, the image takes the title's place;
                                // otherwise the history item's own name is shown.
                                if (movieData.logo.isNotEmpty()) {
                                    binding.videoName.visibility = View.GONE
                                    binding.videoNameImage.visibility = View.VISIBLE
                                    // The logo path is requested at the "w1280" size.
                                    val imageUrl = Api.sizedImageUrl(
                                        context, movieData.logo, "w1280"
                                    )
                                    loadLogoImage(context, imageUrl, binding)
                                } else {
                                    binding.videoName.text = item.videoName
                                    binding.videoName.visibility = View.VISIBLE
                                    binding.videoNameImage.visibility = View.GONE
                                }
                                binding.overview.text = movieData.overview
                                binding.voteAverage.text = "%.1f".format(movieData.voteAverage)
                                if (movieData.runtime.isNotEmpty()) {
                                    // runtime is read as whole minutes; a string that is not
                                    // numeric makes toInt throw.
                                    binding.runtime.text =
                                        formatRuntime(movieData.runtime.toInt(), context)
                                }
                                // Only the year is kept, so "2019-05-30" shows as "2019"; a date
                                // of four characters or fewer leaves the year text unchanged.
                                if (movieData.releaseDate.length > 4) {
                                    binding.videoYear.text = movieData.releaseDate.substring(0, 4)
                                }
                            }
                        }

                        // The TV branch mirrors the movie one, taking the year from firstAirDate.
                        if (item.type == "tv") {
                            val db = AppDatabase.getDatabase(context)
                            val tvDataDao = db.getTvDataDao()
                            val tvData = tvDataDao.findById(mediaId)
                            if (tvData != null) {
                                if (tvData.logo.isNotEmpty()) {
                                    binding.videoName.visibility = View.GONE
                                    binding.videoNameImage.visibility = View.VISIBLE
                                    val imageUrl = Api.sizedImageUrl(
                                        context, tvData.logo, "w1280"
                                    )
                                    loadLogoImage(context, imageUrl, binding)
                                } else {
                                    binding.videoName.text = item.videoName
                                    binding.videoName.visibility = View.VISIBLE
                                    binding.videoNameImage.visibility = View.GONE
                                }
                                binding.overview.text = tvData.overview
                                binding.voteAverage.text = "%.1f".format(tvData.voteAverage)
                                if (tvData.runtime.isNotEmpty()) {
                                    binding.runtime.text =
                                        formatRuntime(tvData.runtime.toInt(), context)
                                }
                                if (tvData.firstAirDate.length > 4) {
                                    binding.videoYear.text = tvData.firstAirDate.substring(0, 4)
                                }
                            }
                        }

                        // Listeners are attached only after a mediaId has been found, and the
                        // detail button passes that id on.
                        binding.nameBox.onFocusChangeListener = PlayHistoryFocusListener(
                            binding, item, 0
                        )
                        binding.detailBtn.onFocusChangeListener = PlayHistoryFocusListener(
                            binding, item, 1
                        )
                        binding.detailBtn.setOnClickListener(
                            VideoDetailClickListener(
                                context, mediaId, item, 0
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object so these helpers use no adapter state.
         */
        private fun loadLogoImage(
            context: Context, logoImageUrl: String, binding: ItemForInfoDetailBinding
        ) {
            GlideUtils.instance.load(context, logoImageUrl, binding.videoNameImage)
        }

        /**
         * Turns minutes into hour and minute strings: 45 gives 45 plus the minute label, 120 gives
         * 2 plus the hour label, and 135 gives 2 plus the hour label, then 15 plus the minute
         * label.
         */
        private fun formatRuntime(runtime: Int, context: Context): String {
            return when {
                runtime < 60 -> "$runtime${context.getString(R.string.minute)}"
                runtime % 60 == 0 -> "${runtime / 60}${context.getString(R.string.hour)}"
                else -> "${runtime / 60}${context.getString(R.string.hour)}${runtime % 60}${
                    context.getString(
                        R.string.minute
                    )
                }"
            }
        }
    }

    // 创建新的 ViewHolder 实例
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 加载列表项的 XML 布局
        return if (viewType == VIEW_TYPE_ITEM) {
            // The parent is passed for its layout params, but attachToRoot is false because
            // RecyclerView attaches the view itself.
            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_movie_type_recycler, parent, false)
            ViewHolder(itemView)
        } else {
            // Any type other than VIEW_TYPE_ITEM gets the detail layout.
            val binding = ItemForInfoDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            GenericViewHolder(binding)
        }
    }
}
