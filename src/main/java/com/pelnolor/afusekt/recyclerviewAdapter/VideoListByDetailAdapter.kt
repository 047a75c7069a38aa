/*
 * Binds a mixed list of media entries into one detail card layout, choosing what to show by
 * checking each item's runtime type: MediaSummary, EmbyMovieItem, EmbySearchItem, Cast,
 * EmbyPersonBeanItem or FnVideoItemItem. ListAdapter handles diffing through the DiffUtil callback
 * the caller supplies. Each bind installs a focus highlight, a long-press menu and a click
 * handler, and each item kind passes its own numeric first argument to its click listener. Flags
 * read from MyAppConfig and SpUtil at bind time decide whether the rating, unplayed count, watched
 * and finished badges are visible.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyPersonBeanItem
import com.pelnolor.afusekt.bean.EmbySearchItem
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/*
通用列表显示详细布局
 */
class VideoListByDetailAdapter<T : Any>(
    callback: DiffUtil.ItemCallback<T>   //DiffUtil回调,用于高效更新
) : ListAdapter<T, VideoListByDetailAdapter.ViewHolder>(callback) {
    /**
     * Rebinds a single row through notifyItemChanged without submitting a new list, so a change
     * made to an item object in place can be shown.
     */
    fun updateItem(position: Int) = notifyItemChanged(position)

    /**
     * Looks up every child of video_item_detail once per holder. All item kinds share these views
     * and holders are recycled, so a view that a branch leaves untouched keeps whatever the
     * previous bind set.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val box: LinearLayout = view.findViewById(R.id.box)
        val imageBox: MaterialCardView = view.findViewById(R.id.imageBox)
        val posterImage: ImageView = view.findViewById(R.id.movieWall)
        val titleView: MaterialTextView = view.findViewById(R.id.title)
        val subtitleView: MaterialTextView = view.findViewById(R.id.subtitle)
        val errorIcon: ImageView = view.findViewById(R.id.error_icon)
        val voteAverageView: TextView = view.findViewById(R.id.voteAverage)
        val seeStatusIcon: ImageView = view.findViewById(R.id.seeStatus)
        val finishedIcon: ImageView = view.findViewById(R.id.finish)
        val unplayedCountBox: MaterialCardView = view.findViewById(R.id.unplayedItemCount_box)
        val unplayedCountView: TextView = view.findViewById(R.id.unplayedItemCount)
        val pixelView: TextView = view.findViewById(R.id.pixel)
        val moreInfoView: TextView = view.findViewById(R.id.more_info)
    }

    /**
     * There is only one view type, so viewType is ignored. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.video_item_detail, parent, false)
        )
    }

    /**
     * Subtitles are built by string concatenation, such as name(year), which is why SetTextI18n is
     * suppressed.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Listeners are reassigned on every bind because the holder may come from another position
        // or item.
        holder.itemView.onFocusChangeListener =
            FocusHighlightListener(
                holder,
                CORNER_RADIUS
            )

        // The long-press menu receives this adapter and the position at bind time; that position
        // is not updated if the row moves later.
        val item = getItem(position)
        //菜单
        holder.itemView.setOnLongClickListener(
            MenuLongClickListener(
                holder,
                item,
                this,
                position
            )
        )
        // Shown instead of the number when an unplayed count is above 999, e.g. 1200 displays as
        // 1k+.
        val infiniteValueIcon = "1k+"

        //显示收藏夹电影
        if (item is MediaSummary) {
            val videoData = item
            //评分显示
            if (MyAppConfig.getInstance().loggedIn) {
                // %.1f rounds to one decimal using the default locale, e.g. 8.26 shows as 8.3, and
                // some locales use a comma as the separator.
                holder.voteAverageView.text = String.format("%.1f", videoData.voteAverage)
                holder.voteAverageView.visibility = View.VISIBLE
            } else {
                holder.voteAverageView.visibility = View.GONE
            }
            //显示已更新但未看的数量
            if (MyAppConfig.getInstance().firstRun && videoData.isTv && !videoData.finish) {
                // The if-expression sets the count text and also returns the visibility: 0 or less
                // hides the box, 42 shows 42 and 1000 shows 1k+.
                holder.unplayedCountBox.visibility =
                    if (videoData.unplayedItemCount > 0) {
                        holder.unplayedCountView.text =
                            (if (videoData.unplayedItemCount > 999) infiniteValueIcon else videoData.unplayedItemCount).toString()
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            } else {
                setGone(holder.unplayedCountBox)//隐藏数值
            }
            //服务器未看标记
            if (MyAppConfig.getInstance().syncEnabled) {
                // When syncEnabled is off this icon is not touched, so it keeps the state from the
                // holder's previous bind; the finished icon below behaves the same way with
                // darkMode.
                holder.seeStatusIcon.visibility =
                    if (videoData.see) View.GONE else View.VISIBLE  // 已看隐藏，未看显示
            }
            //隐藏完结标签
            if (MyAppConfig.getInstance().darkMode)
                holder.finishedIcon.visibility = if (videoData.finish) View.VISIBLE else View.GONE
            //标题
            holder.titleView.text =
                videoData.videoName.ifEmpty { videoData.fileName }  // 空名时降级显示文件名
            //时间
            Log.d("videoData.videoYear", videoData.videoYear)
            // Only a year string longer than four characters has its first four appended, e.g.
            // 2019-05-01 gives sourceType(2019); shorter values show sourceType alone.
            if (videoData.videoYear.length > 4) {
                val videoTime = "${videoData.sourceType}(${videoData.videoYear.substring(0, 4)})"
                holder.subtitleView.text = videoTime
            } else {
                holder.subtitleView.text = videoData.sourceType
            }
            //图像
            if (videoData.posterPath.isNotEmpty()) {
                GlideUtils.getInstance().load(
                    holder.itemView.context,
                    Api.getImageUrl(4, videoData.posterPath, holder.itemView.context),
                    holder.posterImage
                )
            } else {
                // Clearing the drawable stops a recycled holder from showing the previous item's
                // poster.
                holder.posterImage.setImageDrawable(null)
            }
            //点击事件，跳到电影详情
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    CORNER_RADIUS,
                    holder,
                    videoData
                )
            )
        }
        //显示emby服务器类型电影
        if (item is EmbyMovieItem) {
            val videoData = item
            //评分显示
            if (MyAppConfig.getInstance().loggedIn) {
                holder.voteAverageView.text = String.format("%.1f", videoData.communityRating)
                holder.voteAverageView.visibility = View.VISIBLE
            } else {
                holder.voteAverageView.visibility = View.GONE
            }
            //更多信息
            setGone(holder.moreInfoView)
            setGone(holder.pixelView)
            // Both extra-info views were just hidden. Each is shown again only when its preference
            // is on and the item has the data it needs.
            val showBitWithSize = SpUtil.getInstance().getBoolean2(
                holder.itemView.context, holder.itemView.context.getString(
                    R.string.search_bit_with_size
                ), false
            )!!
            if (SpUtil.getInstance().getBoolean2(
                    holder.itemView.context, holder.itemView.context.getString(
                        R.string.search_pixel
                    ), false
                )!!
            ) {
                // A resolution label needs both dimensions, which are truncated to Int before
                // SystemTool.resolutionLabel maps them.
                if (videoData.height != null && videoData.width != null) {
                    setVisibility(holder.pixelView, View.VISIBLE)
                    holder.pixelView.text =
                        SystemTool.resolutionLabel(videoData.width!!.toInt(), videoData.height!!.toInt())
                }
            }
            if (showBitWithSize) {
                if (videoData.bitrate != null || videoData.size != null) {
                    setVisibility(holder.moreInfoView, View.VISIBLE)
                }
                // Converts bits per second to megabits: toLong drops any fraction, then dividing
                // by a Double keeps the decimals, e.g. 12345678 becomes 12.35 after %.2f.
                val bit: Double? = if (videoData.bitrate != null) videoData.bitrate!!.toLong()
                    .div(1000000.toDouble()) else null
                val size: String? =
                    videoData.size?.let { SystemTool.formatFileSize(it) }
                // A missing part becomes an empty string, e.g. bitrate 8500000 with no size gives
                // "8.50 Mbps " with a trailing space. If both are missing the text is a single
                // space, but the view stays hidden.
                holder.moreInfoView.text =
                    (if (bit != null) String.format("%.2f Mbps", bit) else "") + " " + (if (size != null) size else "")

            }
            //显示已更新但未看的数量
            setGone(holder.unplayedCountBox)
            // The count box was hidden just above, so it appears only for a Series with a positive
            // unplayed count while firstRun is set.
            if (videoData.userData != null) {
                //显示已更新但未看的数量
                if (MyAppConfig.getInstance().firstRun && videoData.type == "Series") {
                    if (videoData.userData!!.unplayedItemCount != null && videoData.userData!!.unplayedItemCount!!.toInt() > 0) {
                        // In this branch a visible count badge replaces the rating, so the rating
                        // view is hidden.
                        holder.voteAverageView.visibility = View.GONE
                        holder.unplayedCountBox.visibility = View.VISIBLE
                        val count =
                            if (videoData.userData!!.unplayedItemCount!!.toInt() > 999) infiniteValueIcon else videoData.userData!!.unplayedItemCount!!.toInt()
                        holder.unplayedCountView.text = count.toString()
                    }
                }
                // Here the finished icon follows userData.played, and it is updated only when
                // darkMode is set and userData exists.
                if (MyAppConfig.getInstance().darkMode)
                    holder.finishedIcon.visibility =
                        if (videoData.userData?.played == true) View.VISIBLE else View.GONE
            }

            //标题
            holder.titleView.text = videoData.name
            //子标题，显示为电影年份，如果好取不到改为显示为源名称
            holder.subtitleView.text =
                if (videoData.productionYear != null && videoData.productionYear!!.isNotEmpty()) (
                        videoData.backup.orEmpty().ifEmpty { videoData.sourceName }  // 优先用自定义名，空则用源名
                        ) + "(" + videoData.productionYear + ")" else videoData.backup.orEmpty().ifEmpty { videoData.sourceName }

            //图像
            if (videoData.imageTags?.primary.isNullOrEmpty()) {
                // A null or empty primary tag is set to an empty string. If imageTags itself is
                // null the safe call does nothing, and the ?: fallback below supplies the empty
                // string.
                videoData.imageTags?.primary = ""
            }
            // Unlike the MediaSummary branch, which clears the image when there is no poster path,
            // this branch starts the load even with an empty tag.
            GlideUtils.getInstance()
                .load(
                    holder.itemView.context,
                    Api.getEmbyImageUrl(
                        videoData.domain.orEmpty(),
                        videoData.imageTags?.primary ?: "",  // 空值兜底
                        videoData.id,
                        "emby"
                    ),
                    holder.posterImage
                )
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    26,
                    holder,
                    videoData
                )
            )
        }
        //显示emby搜索记录
        if (item is EmbySearchItem) {
            if (MyAppConfig.getInstance().loggedIn) {
                holder.voteAverageView.text = String.format("%.1f", item.communityRating)
                holder.voteAverageView.visibility = View.VISIBLE
            } else {
                holder.voteAverageView.visibility = View.GONE
            }
            //显示已更新但未看的数量
            setGone(holder.unplayedCountBox)
            if (item.userData != null) {
                //显示已更新但未看的数量
                if (MyAppConfig.getInstance().firstRun && item.type == "Series") {
                    // A positive count shows the badge, a null count hides it explicitly, and a
                    // count of 0 stays hidden from the setGone above. In this branch the rating is
                    // left as it is.
                    if (item.userData!!.unplayedItemCount != null && item.userData!!.unplayedItemCount!!.toInt() > 0) {
                        holder.unplayedCountBox.visibility = View.VISIBLE
                        val count =
                            if (item.userData!!.unplayedItemCount!!.toInt() > 999) infiniteValueIcon else item.userData!!.unplayedItemCount!!.toInt()
                        holder.unplayedCountView.text = count.toString()
                    }
                    if (item.userData!!.unplayedItemCount == null)
                        holder.unplayedCountBox.visibility = View.GONE
                }
                if (MyAppConfig.getInstance().darkMode)
                    holder.finishedIcon.visibility =
                        if (item.userData?.played == true) View.VISIBLE else View.GONE
            }

            //标题
            holder.titleView.text = item.name
            //子标题，显示为电影年份
            holder.subtitleView.text =
                if (item.productionYear != null && item.productionYear!!.isNotEmpty()) (
                        item.backup.ifEmpty { item.sourceName }  // 优先自定义名，其次源名
                        ) + "(" + item.productionYear!!.take(4) + ")" else item.backup.ifEmpty { item.sourceName }

            //图像
            if (item.imageTags.primary == null || item.imageTags.primary!!.isEmpty()) {
                // Here imageTags is accessed without a safe call, and the poster is requested
                // through getSizedImageUrl with fixed size arguments.
                item.imageTags.primary = ""
            }
            GlideUtils.getInstance()
                .load(
                    holder.itemView.context,
                    Api.getSizedImageUrl(
                        item.domain,
                        item.imageTags.primary ?: "",  // 空值兜底
                        item.id,
                        "339",
                        "266",
                        "emby"
                    ),
                    holder.posterImage
                )
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    27,
                    holder,
                    item
                )
            )
        }
        //显示TMDB 搜索到的演员
        if (item is Cast) {
            holder.titleView.text =
                item.name
            holder.subtitleView.text =
                ""
            // People rows replace the error icon's drawable with a person placeholder; its
            // visibility is not changed here.
            holder.errorIcon.setImageResource(R.drawable.no_login_header)
            // The old poster is cleared first, so a row with no profile_path or no URL shows
            // nothing instead of a recycled image.
            holder.posterImage.setImageDrawable(null)
            if (item.profile_path != null) {
                val url = Api.getImageUrl(
                    4,
                    item.profile_path!!,
                    holder.itemView.context
                )
                // getImageUrl can return null here; in that case no load starts and the poster
                // stays cleared.
                if (url != null) {
                    GlideUtils.getInstance()
                        .load(
                            holder.itemView.context,
                            url,
                            holder.posterImage
                        )
                }
            }
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    28,
                    holder,
                    item
                )
            )
        }
        //显示emby 搜索到的演员
        if (item is EmbyPersonBeanItem) {
            holder.titleView.text =
                item.name
            holder.subtitleView.text =
                ""
            holder.errorIcon.setImageResource(R.drawable.header_48x)
            // The person image loads only when a primary tag exists, using getPersonImageUrl with
            // the domain, tag and id.
            if (item.imageTags.primary != null) {
                val url = Api.getPersonImageUrl(
                    item.domain,
                    item.imageTags.primary!!,
                    item.id
                )
                GlideUtils.getInstance()
                    .load(
                        holder.itemView.context,
                        url, holder.posterImage
                    )
            }
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    29,
                    holder,
                    item
                )
            )
        }
        //显示飞牛视频电影
        if (item is FnVideoItemItem) {
            //图像
            GlideUtils.getInstance()
                .load(
                    holder.itemView.context,
                    Api.getFnImageUrl(
                        item.domain,
                        item.poster ?: ""  // 空值兜底
                    ),
                    holder.posterImage
                )

            // The year is appended only when release_date is longer than four characters, e.g.
            // 2021-03-05 gives sourceName(2021); otherwise only sourceName is shown.
            holder.subtitleView.text =
                if (item.release_date != null && item.release_date!!.length > 4) "${item.sourceName}(${
                    item.release_date!!.substring(
                        0,
                        4
                    )
                })" else item.sourceName
            //评分显示
            if (MyAppConfig.getInstance().loggedIn) {
                // A rating of exactly 0 is treated like a missing one and hides the view, e.g. 0.0
                // hides it and 6.8 shows 6.8.
                if (item.vote_average != null) {
                    val vote = item.vote_average!!.toFloat()
                    if (vote == 0f)
                        setGone(holder.voteAverageView)
                    else {
                        holder.voteAverageView.text = String.format("%.1f", vote)
                        holder.voteAverageView.visibility = View.VISIBLE
                    }
                }
                if (item.vote_average == null)
                    setGone(holder.voteAverageView)
            } else
                setGone(holder.voteAverageView)
            //标题
            holder.titleView.text = item.title
            // This kind uses its own FnVideoItemClickListener, which receives the item and the
            // row's context, instead of ItemClickListener.
            holder.itemView.setOnClickListener(
                FnVideoItemClickListener(
                    item,
                    holder.itemView.context,
                    3
                )
            )
        }

    }

    companion object {
        /**
         * Used by the focus highlight on every row and passed to ItemClickListener for
         * MediaSummary rows. Other kinds pass their own numeric literal in that argument.
         */
        private const val CORNER_RADIUS = 25

    }
}
