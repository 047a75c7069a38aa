/*
 * Turns a single DiffUtil-driven list of mixed media beans into poster cards, library tiles,
 * history rows and episode rows. It picks the layout from each bean's runtime class and a few of
 * its string fields. getItemViewType maps each item to an integer code, and onCreateViewHolder
 * inflates the holder for that code. onBindViewHolder then runs a chain of independent checks on
 * the same code to fill the holder and attach focus, click and long-click listener objects.
 * Several holders bind themselves through their own bind method, and inner ones can reach the
 * adapter's sourceType and videoSource. The companion object builds two long-press popup menus.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.bean.fn.MediaDbListBeanData
import com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet
import com.pelnolor.afusekt.bean.plex.Directory
import com.pelnolor.afusekt.bean.plex.Metadata
import com.pelnolor.afusekt.bean.plex.PlexLibraryBeanItemMediaContainerDirectory
import com.pelnolor.afusekt.bean.plex.PlexMetadata
import com.pelnolor.afusekt.databinding.ItemEmbySourceAllBinding
import com.pelnolor.afusekt.databinding.ItemEmbySourceBinding
import com.pelnolor.afusekt.databinding.ItemEpisodeBinding
import com.pelnolor.afusekt.databinding.ItemHistoryBinding
import com.pelnolor.afusekt.databinding.ItemVideoBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.MainClickListener
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TimeTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.show
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.zenbelia.dpadrecyclerview.DpadRecyclerView
import kotlin.math.roundToInt

/**
 * Generic over the item type T so one adapter can hold any of the bean classes tested in
 * getItemViewType; the DiffUtil callback supplied by the caller decides item identity and content
 * changes. sourceType is a free-form tag compared against fixed literals such as "search" and
 * "showCollection" to change layout and behaviour; the empty default matches none of them.
 */
class VideoListAdapterDiff<T> @JvmOverloads constructor(
    diffCallback: DiffUtil.ItemCallback<T>,
    @JvmField val sourceType: String = "",
) :
    ListAdapter<T, RecyclerView.ViewHolder>(
        diffCallback
    ) {
    /**
     * Handed to the Fn history and episode holders; FnHistoryHolder.bind and
     * FnVideoEpisodeHolder.bind unwrap it with !!, so it must be set before those view types are
     * bound.
     */
    @JvmField
	var itemClickListener: OnItemClickBoolListener? = null
    @JvmField
	var bindListener: Any? = null
    /**
     * Server descriptor used for image URLs and click actions; the typeEmbyMovie, typePlexHistory
     * and typePlexPeople branches of onBindViewHolder are skipped entirely while it is null, and
     * the episode, person and box-set rows then get an empty path.
     */
    @JvmField
	var videoSource: VideoSource? = null
    @JvmField
	var videoType: VideoType? = null
    @JvmField
	var recyclerView: DpadRecyclerView? = null
    /**
     * View-type codes returned by getItemViewType and compared with == in onCreateViewHolder and
     * onBindViewHolder, so each must stay distinct; code 0, written literally, is reserved for the
     * MovieAllData, TvAllData and MediaSummary cards.
     */
    @JvmField val typeOther = 1
    @JvmField val typeEmbyMovie = 2 //电影
    @JvmField val typeEmbyHistory = 3 //最近播放
    @JvmField val typeItem = 4 //媒体库
    @JvmField val typeEpisode = 5 //Emby剧集
    @JvmField val typePerson = 6 //Emby人物
    @JvmField val typeCategory = 7 //首页分类
    @JvmField val typeBoxSet = 8 //Emby合集
    @JvmField val typeMediaDbList = 9 //媒体库列表
    @JvmField val typeFnPlaylist = 10 //飞牛播放记录
    @JvmField val typeFnVideo = 11 //飞牛视频
    @JvmField val typeFnEpisode = 12 //飞牛剧集
    @JvmField val typeCategoryNumeric = 13 //首页分类数字
    @JvmField val typePlexVideo = 14 //Plex视频
    @JvmField val typePlexHistory = 15 //Plex历史记录
    @JvmField val typePlexPeople = 16 //Plex人员
    @JvmField val typePlexLibrary = 17 //plex媒体库
    /**
     * Runnable and animator posted or started elsewhere on mainHandler; cancelPending is the one
     * place in this adapter that stops them.
     */
    @JvmField
	var pendingRunnable: Runnable? = null
    @JvmField
	var pendingAnimator: ObjectAnimator? = null
    /**
     * Handler bound to the main looper, so anything posted through it runs on the UI thread that
     * owns the item views.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Removes the pending runnable from mainHandler's queue and cancels the running animator, then
     * drops the animator reference; when both are null the call does nothing.
     */
    fun cancelPending() {
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingAnimator?.cancel()
        pendingAnimator = null
    }
    /**
     * Maps an item to a code by testing its runtime class in a fixed order, and for some classes a
     * string field; the first matching case wins. Anything unmatched becomes typeOther, which
     * onCreateViewHolder serves with HistoryViewHolder and onBindViewHolder casts to
     * PlayHistoryMiniData, so unmatched items must be of that class.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            getItem(position) is MovieAllData||
                    getItem(position) is TvAllData||
                    getItem(position) is MediaSummary -> 0 //电影全部
            (item is PlexMetadata)->typePlexVideo
            (item is Metadata)-> typePlexHistory
            (item is Directory)-> typePlexPeople
            (item is PlexLibraryBeanItemMediaContainerDirectory)->typePlexLibrary
            // EmbyMovieItem splits on its type field. "BoxSet" becomes typeBoxSet only when
            // sourceType equals the literal checked here, so under any other sourceType a box set
            // is drawn as an ordinary movie card. "Episode" and "Person" get their own layouts,
            // and every other value is typeEmbyMovie.
            item is EmbyMovieItem->{
                if (item.type == "BoxSet" && sourceType== "emby") {
                    typeBoxSet
                }else if(item.type == "Episode"){
                    typeEpisode
                } else if (item.type == "Person") {
                    typePerson
                }else{
                    typeEmbyMovie
                }
            }
            // A category whose text parses as an Int, such as "12", is typeCategoryNumeric; text
            // that throws, such as "Action", is typeCategory. Both codes create and bind the same
            // CategoryViewHolder, so the split only changes the code.
            item is CategoryBean->{
                try {
                    item.category.toInt()
                    typeCategoryNumeric
                }catch (e: Exception){
                    typeCategory
                }
            }
            // EmbyHistoryItem and the typeOther fallback share HistoryViewHolder; only their bind
            // branches differ.
            getItem(position) is EmbyHistoryItem -> typeEmbyHistory //最近播放
            getItem(position) is Item ->
                typeItem //媒体库item

            item is MediaDbListBeanData ->
                typeMediaDbList //媒体库列表
            item is FnPlayListBeanData ->
                typeFnPlaylist //飞牛播放记录
            // FnVideoItemItem with type "Episode" uses the episode row layout; any other type uses
            // the poster card.
            item is FnVideoItemItem -> //飞牛视频
                if (item.type == "Episode"){
                    typeFnEpisode
                }else{
                    typeFnVideo
                }
            else -> typeOther
        }
    }

    /**
     * Binds by running a series of separate if blocks, each re-checking the view type and
     * sometimes the holder class, rather than one when; each block gates on a different code, so
     * for a given item only its own block does work. The typeItem see-all path returns early;
     * every other block falls through to the end.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // 检查 position 是否有效
        if (position < 0 || position >= currentList.size) {
            // Positions outside currentList are ignored and the holder is left as it was.
            return // 如果 position 无效，直接返回
        }
        // Computed here and again as viewType further down; several blocks also call
        // getItemViewType afresh, which gives the same code for the same position.
        val itemViewType = getItemViewType(position)
        // typePlexLibrary tile: reuses the source layout, hides the name and error icon, and shows
        // the title in the see-all text over a coloured background. The holder class check guards
        // the access to binding.
        if (itemViewType == typePlexLibrary && holder is VideoListAdapterDiff<*>.PlexMediaLibrary) {
            val item =(getItem(position)as PlexLibraryBeanItemMediaContainerDirectory)
            val itemContext=itemView.context
            val binding = holder.binding

            binding.root.setOnFocusChangeListener(
                FocusHighlightListener(
                    holder,
                    24
                ))
            binding.seeAll.show()
            binding.seeAll.text=item.title
            binding.name.setGone()
            binding.errorIcon.setGone()
            // A drawable is picked at random on every bind, so the same library can show a
            // different colour each time it is rebound.
            val colorResId = holder.backgroundResIds.random()
            binding.background.setBackgroundResource(colorResId)
            binding.root.setOnClickListener(
                ItemClickActionListener(
                    itemContext,
                    item,
                    this@VideoListAdapterDiff, // 直接作为参数传递
                    10
                )

            )
        }
        // Code 0 covers three bean classes drawn on ViewHolderVideo, and the inner when chooses
        // the class-specific layout; the cast holds because onCreateViewHolder builds
        // ViewHolderVideo for code 0.
        if (itemViewType == 0) {
            val f_position = position
            val item =getItem(f_position)
            val holderVideo=holder as ViewHolderVideo
            val unplayedItemCount: TextView=holderVideo.unplayedItemCount
            val movieWall: ImageView=holderVideo.movieWall
            val finish: ImageView=holderVideo.finish
            val seeStatus: ImageView=holderVideo.seeStatus
            val box: View =itemView

            // 使用封装的 FocusScaleListener
            holderVideo.videoBox.onFocusChangeListener = FocusScaleListener(this, holderVideo, item, 5)

            when {
                getItem(f_position) is MovieAllData -> {
                    item as MovieAllData
                    // An id of -1 marks the see-all tile: content, name and year are hidden, the
                    // see-all text is shown, and the click goes to AllVideoViewClickListener with
                    // mode 0 (the TvAllData tile uses 1).
                    if (item.id == -1) {
                        holderVideo.content.visibility = View.GONE
                        holderVideo.seeAll.visibility = View.VISIBLE
                        holderVideo.movieName.visibility = View.GONE
                        holderVideo.videoYear.visibility = View.GONE
                        box.setOnClickListener(
                            AllVideoViewClickListener(
                                holderVideo,
                                0
                            )
                        )
                        box.setOnLongClickListener(LongClickListener(0))
                    } else {
                        // Every visibility changed in the see-all branch is reversed here, because
                        // a recycled holder may last have shown a see-all tile.
                        holderVideo.content.visibility = View.VISIBLE
                        holderVideo.seeAll.visibility = View.GONE
                        holderVideo.movieName.visibility = View.VISIBLE
                        holderVideo.videoYear.visibility = View.VISIBLE

                        box.setOnLongClickListener(
                            LongPressListener(
                                holderVideo,
                                this@VideoListAdapterDiff,
                                item,
                                5
                            )
                        )

                        // An item counts as part of a collection unless its video id, name and
                        // poster path all equal the collection's. For example videoId 10 with
                        // collectionId 10, the same name and the same poster gives false; any
                        // single difference gives true.
                        val inCollection = !(item.videoId == item.collectionId && item.videoName == item.collectionName && item.posterPath == item.collectionPosterPath)
                        holderVideo.unplayedBox.setGone()
                        // The collection view needs an item in a collection, mergeCollection on,
                        // and a sourceType other than "showCollection"; otherwise the single movie
                        // is shown. The collection name falls back to fileName and the collection
                        // poster to the movie poster when empty, and the click listener gets mode
                        // 1.
                        if (inCollection && MyAppConfig.getInstance().mergeCollection && sourceType != "showCollection") {
                            // 以合集形式显示
                            holderVideo.movieName.text = item.collectionName.ifEmpty { item.fileName }
                            seeStatus.visibility = View.GONE
                            holderVideo.videoYear.visibility = View.GONE
                            holderVideo.voteAverage.visibility = View.GONE
                            finish.visibility = View.GONE

                            GlideUtils.load(
                                holder.itemView.context,
                                Api.buildPosterUrl(4, item.collectionPosterPath.ifEmpty { item.posterPath }, holder.itemView.context),
                                movieWall
                            )

                            // 使用专门的单击监听器类
                            holder.itemView.setOnClickListener(
                                VideoClickListener(
                                    holderVideo,
                                    item,
                                    1
                                )
                            )
                        } else {
                            // Single-movie view: the rating is shown with one decimal only while
                            // loggedIn, so 7.46 prints as "7.5", and the click listener further
                            // down gets mode 0.
                            if (MyAppConfig.getInstance().loggedIn) {
                                holderVideo.voteAverage.text =
                                    String.format("%.1f", item.voteAverage)
                                holderVideo.voteAverage.visibility = View.VISIBLE
                            } else {
                                holderVideo.voteAverage.visibility = View.GONE
                            }

                            holderVideo.videoYear.visibility = View.VISIBLE
                            // releaseDate is cut to its first four characters when longer, so
                            // "2021-05-03" shows "2021"; four characters or fewer, including an
                            // empty value, are shown unchanged.
                            if (item.releaseDate.length > 4) {
                                holderVideo.videoYear.text = item.releaseDate.substring(0, 4)
                            } else {
                                holderVideo.videoYear.text = item.releaseDate
                            }

                            // seeStatus is touched only while syncEnabled and finish only while
                            // darkMode; with a flag off, that view keeps whatever visibility it
                            // last had.
                            if (MyAppConfig.getInstance().syncEnabled) {
                                seeStatus.visibility = if (item.see) View.GONE else View.VISIBLE
                            }

                            if (MyAppConfig.getInstance().darkMode) {
                                finish.visibility = if (item.finish) View.VISIBLE else View.GONE
                            }

                            holderVideo.movieName.text = item.videoName.ifEmpty { item.fileName }
                            GlideUtils.load(
                                holder.itemView.context,
                                Api.buildPosterUrl(4, item.posterPath, holder.itemView.context),
                                movieWall
                            )

                            // 使用专门的单击监听器类
                            holder.itemView.setOnClickListener(
                                VideoClickListener(
                                    holderVideo,
                                    item,
                                    0
                                )
                            )
                        }
                    }
                }

                getItem(f_position) is TvAllData -> {
                    item as TvAllData
                    // Same see-all tile as for movies, with AllVideoViewClickListener mode 1
                    // instead of 0.
                    if (item.id == -1) {
                        holderVideo.content.visibility = View.GONE
                        holderVideo.seeAll.visibility = View.VISIBLE
                        holderVideo.movieName.visibility = View.GONE
                        holderVideo.videoYear.visibility = View.GONE
                        box.setOnClickListener(
                            AllVideoViewClickListener(
                                holderVideo,
                                1
                            )
                        )
                        box.setOnLongClickListener(LongClickListener(0))
                    } else {
                        holderVideo.content.visibility = View.VISIBLE
                        holderVideo.seeAll.visibility = View.GONE
                        holderVideo.movieName.visibility = View.VISIBLE
                        holderVideo.videoYear.visibility = View.VISIBLE
                        // The year is written only when firstAirDate is longer than four
                        // characters; a shorter value leaves the previous text in place. The same
                        // assignment is repeated after the rating.
                        if (item.firstAirDate.length > 4) {
                            holderVideo.videoYear.text = item.firstAirDate.substring(0, 4)
                        }

                        if (MyAppConfig.getInstance().loggedIn) {
                            holderVideo.voteAverage.text =
                                String.format("%.1f", item.voteAverage)
                            holderVideo.voteAverage.visibility = View.VISIBLE
                        } else {
                            holderVideo.voteAverage.visibility = View.GONE
                        }

                        if (item.firstAirDate.length > 4) {
                            holderVideo.videoYear.text = item.firstAirDate.substring(0, 4)
                        }

                        // The unplayed badge needs the enabled flag and an unfinished show. A
                        // count above 999 is capped, so 1500 shows "1k+" and 999 shows "999"; a
                        // count of zero or less hides the badge.
                        if (MyAppConfig.getInstance().enabled && !item.finish) {
                            if (item.unplayedItemCount > 0) {
                                unplayedItemCount.text =
                                    if (item.unplayedItemCount > 999) "1k+"
                                    else item.unplayedItemCount.toString()
                                holderVideo.unplayedBox.isVisible = true
                            } else {
                                holderVideo.unplayedBox.isVisible = false
                            }
                        } else {
                            holderVideo.unplayedBox.setGone()
                        }

                        if (MyAppConfig.getInstance().syncEnabled) {
                            // The not-seen marker shows only when the show is neither seen nor
                            // finished.
                            seeStatus.visibility = if (!item.see && !item.finish) View.VISIBLE else View.GONE
                        }

                        if (MyAppConfig.getInstance().darkMode) {
                            finish.visibility = if (item.finish) View.VISIBLE else View.GONE
                        }

                        holderVideo.movieName.text = item.tvName
                        if (item.tvName.isEmpty()) {
                            holderVideo.movieName.text = item.fileName
                        }

                        // With no poster path, Glide's request on movieWall is cleared, so a
                        // recycled card does not keep the previous show's image.
                        if (item.posterPath.isNotEmpty()) {
                            GlideUtils.load(
                                holder.itemView.context,
                                Api.buildPosterUrl(4, item.posterPath, holder.itemView.context),
                                movieWall
                            )
                        } else Glide.with(holder.itemView.context).clear(movieWall)

                        // 使用专门的点击监听器
                        box.setOnClickListener(
                            ItemClickListener(24, holderVideo, item)
                        )

                        // 长按监听器
                        box.setOnLongClickListener(
                            LongPressListener(
                                holderVideo,
                                this@VideoListAdapterDiff,
                                item,
                                6
                            )
                        )
                    }
                }

                item is MediaSummary -> {
                    // -1 again marks a see-all tile. When videoName equals the local_library_model
                    // string, the click uses mode 0 and any long-click listener is removed;
                    // otherwise the click uses mode 1 with the shared LongClickListener(0).
                    if (item.id == -1){
                        holderVideo.content.isGone = true
                        holderVideo.seeAll.isVisible = true
                        holderVideo.movieName.isGone = true
                        holderVideo.videoYear.isGone = true
                        if (item.videoName == itemView.context.getString(R.string.local_library_model)) {
                            box.setOnClickListener(
                                VideoItemClickListener2(
                                    holderVideo,
                                    item,
                                    0
                                )
                            )
                            box.setOnLongClickListener(null)
                        } else {
                            box.setOnClickListener(
                                VideoItemClickListener2(
                                    holderVideo,
                                    item,
                                    1
                                )
                            )

                            box.setOnLongClickListener(LongClickListener(0))
                        }
                    }else{
                        holderVideo.content.isVisible=true
                        holderVideo.seeAll.isGone=true
                        holderVideo.movieName.isVisible=true
                        holderVideo.videoYear.isVisible=true

                        // Same year rule as releaseDate: a value longer than four characters keeps
                        // its first four, and shorter ones are shown whole.
                        if (item.videoYear.length>4){
                            holderVideo.videoYear.text=item.videoYear.substring(0,4)
                        }else{
                            holderVideo.videoYear.text=item.videoYear
                        }
                        if (MyAppConfig.getInstance().loggedIn){
                            holderVideo.voteAverage.text=String.format("%.1f",item.voteAverage)
                            holderVideo.voteAverage.visibility = View.VISIBLE
                        }else{
                            holderVideo.voteAverage.visibility = View.GONE
                        }
                        if (MyAppConfig.getInstance().syncEnabled){
                            seeStatus.visibility = if (item.see) View.GONE else View.VISIBLE
                        }
                        // Unlike TvAllData, the badge here also requires isTv, since a
                        // MediaSummary can describe either kind of video.
                        if (MyAppConfig.getInstance().enabled && item.isTv && !item.finish){
                            if (item.unplayedItemCount>0){
                                unplayedItemCount.text = if (item.unplayedItemCount > 999) "1k+" else item.unplayedItemCount.toString()
                                holderVideo.unplayedBox.isVisible=true
                            }else{
                                holderVideo.unplayedBox.isVisible=false
                            }
                        }else{
                            holderVideo.unplayedBox.setGone()
                        }

                        if (MyAppConfig.getInstance().darkMode){
                            finish.visibility = if (item.finish) View.VISIBLE else View.GONE
                        }

                        // Falls back to fileName when videoName is empty.
                        holderVideo.movieName.text = item.videoName
                        if (item.videoName.isEmpty()){
                            holderVideo.movieName.text=item.fileName
                        }

                        GlideUtils.load(itemView.context, Api.buildPosterUrl(4, item.posterPath, holder.itemView.context),movieWall)

                        box.setOnClickListener(
                            VideoItemClickListener2(
                                holderVideo,
                                item,
                                2
                            )
                        )

                        box.setOnLongClickListener(
                            LongPressListener(
                                holderVideo,
                                this@VideoListAdapterDiff,
                                item,
                                7
                            )
                        )

                    }
                }
            }
        }


        // viewType drives most of the remaining blocks; the Plex and Fn blocks also test the
        // holder class, so a mismatched holder is skipped instead of cast.
        val viewType = getItemViewType(position)

        if (viewType == typePlexVideo && holder is VideoListAdapterDiff<*>.ViewHolderVideoBinding) {
            val metadata = getItem(position)
            // The code and item class are checked again before bind receives the item as
            // PlexMetadata.
            if ((getItemViewType(position)==typePlexVideo)&&(metadata is PlexMetadata)) {
                Log.d("Plex-video",metadata.title)
                val itemContext = itemView.context
                // 执行绑定操作
                holder.bind(itemContext, metadata)
            }
        }


        // Plex历史记录
        if (getItemViewType(position) == typePlexHistory && holder is VideoListAdapterDiff<*>.PlexHistoryHolder && videoSource != null) {
            // Runs only with a non-null videoSource, which the holder needs for the image URL and
            // the click action.
            holder.bind(
                getItem(position) as Metadata,
                videoSource!!,
                holder.itemView.context
            )
        }

        // Plex人员
        if (getItemViewType(position) == typePlexPeople && holder is VideoListAdapterDiff<*>.PlexPeopleHolder&& videoSource != null) {
            // Same videoSource requirement as the history block; the item is cast to Directory.
            holder.bind(holder.itemView.context,videoSource!!,getItem(position)as Directory)
        }

        // 首页分类
        if (viewType == typeCategory || viewType == typeCategoryNumeric) {
            // Category cards load the icon through the poster URL builder, set the category text,
            // and apply back to mark only when it is non-null, otherwise mark keeps its previous
            // background. The click listener receives the position as it was at bind time.
            holder as CategoryViewHolder
            val box = itemView
            box.onFocusChangeListener = FocusScaleListener(this, holder, getItem(position) as CategoryBean, 8)
            val itemContext = holder.itemView.context
            val categoryBean = getItem(position) as CategoryBean
            GlideUtils.load(
                itemContext,
                Api.buildPosterUrl(4, categoryBean.icon, holder.itemView.context),
                holder.backImage
            )
            holder.text.text = categoryBean.category
            categoryBean.back?.let { back ->
                holder.mark.setBackgroundResource(back)
            }
            holder.itemView.setOnClickListener(
                ItemActionClickListener(
                    holder,
                    this@VideoListAdapterDiff,
                    position,
                    categoryBean
                )
            )
        }

        // Emby电影
        // 使用缓存的 itemViewType 值
        if (viewType == typeEmbyMovie && videoSource != null) {
            // typeEmbyMovie card: search-only extras first, then either the see-all tile or the
            // full card.
            val f_position = position
            val holderVideo = holder as ViewHolderVideo
            val box = itemView
            val finish: ImageView = holderVideo.finish
            val movieWall: ImageView = holderVideo.movieWall
            val unplayedItemCount: TextView = holderVideo.unplayedItemCount
            val moreInfo = holderVideo.moreInfo
            val pixel = holderVideo.pixel
            val item = getItem(f_position) as EmbyMovieItem
            // 使用封装的 FocusScaleListener
            holderVideo.videoBox.onFocusChangeListener = FocusScaleListener(this, holderVideo, item)
            // 检查码率和容量设置
            val showBitRate =
                SpUtil.getBoolean2(itemView.context, itemView.context.getString(R.string.search_bit_with_size), false)
            val showPixel =
                SpUtil.getBoolean2(itemView.context, itemView.context.getString(R.string.search_pixel), false)

            // Both extras are hidden up front so a holder recycled from a search result does not
            // keep them; they reappear only under sourceType "search" with the matching preference
            // on.
            pixel.setGone()
            moreInfo.setGone()
            if (sourceType == "search") {
                // 处理分辨率显示
                if (showPixel && item.height != null && item.width != null) {
                    pixel.show()
                    // width and height are forced with !! after the null check above; for example
                    // 1920 by 1080 is handed to SystemTool.resolutionLabel as two Ints.
                    val itemWidth = item.width!!.toInt()
                    val itemHeight = item.height!!.toInt()
                    pixel.text = SystemTool.resolutionLabel(itemWidth, itemHeight)
                }

                // 处理码率和文件大小显示
                if (showBitRate) {
                    // moreInfo becomes visible when either bitrate or size exists; a missing part
                    // is simply left out of the text.
                    if (item.bitrate != null || item.size != null) {
                        moreInfo.show()
                    }

                    // 格式化码率（bps转Mbps）
                    val bitrateMbps = item.bitrate?.let {
                        // Bitrate is divided by 1,000,000, so 8,500,000 becomes 8.5 and prints as
                        // "8.50 Mbps".
                        it.toDouble() / 1_000_000.0
                    }

                    // 格式化文件大小
                    val fileSize = item.size?.let {
                        SystemTool.formatFileSize(
                            it
                        )
                    }

                    // 组合显示文本
                    moreInfo.text = buildString {
                        if (bitrateMbps != null) {
                            append(String.format("%.2f Mbps", bitrateMbps))
                        }
                        // The separator space is always appended, so with only a size the text
                        // starts with a space and with only a bitrate it ends with one.
                        append(" ")
                        fileSize?.let { append(it) }
                    }
                }
            }

            // An id of "-1" marks the see-all tile; VideoItemClickListener gets mode 1 here and 0
            // for a normal card.
            if (item.id == "-1"){
                holderVideo.content.visibility = View.GONE
                holderVideo.seeAll.visibility = View.VISIBLE
                holderVideo.movieName.visibility = View.GONE
                holderVideo.videoYear.visibility = View.GONE
                box.setOnClickListener(
                    VideoItemClickListener(
                        item,
                        holderVideo,
                        this@VideoListAdapterDiff,
                        1
                    )
                )

                box.setOnLongClickListener(LongClickListener(0))
            } else {
                holderVideo.content.visibility = View.VISIBLE
                holderVideo.seeAll.visibility = View.GONE
                holderVideo.movieName.visibility = View.VISIBLE
                holderVideo.videoYear.visibility = View.VISIBLE

                // communityRating is shown with one decimal only while loggedIn.
                if (MyAppConfig.getInstance().loggedIn){
                    holderVideo.voteAverage.text=String.format("%.1f",item.communityRating)
                    holderVideo.voteAverage.visibility = View.VISIBLE
                }else{
                    holderVideo.voteAverage.visibility = View.GONE
                }
                // The unplayed badge is shown only for "Series" items with a count above zero. It
                // is hidden otherwise.
                holderVideo.unplayedBox.visibility = View.GONE
                // The badge is considered only when userData exists, the enabled flag is on and
                // the type is "Series"; 1200 shows "1k+", 5 shows "5". Under darkMode the finished
                // marker follows userData.played, and null counts as not played.
                if (item.userData!=null){
                    if (MyAppConfig.getInstance().enabled){
                        if (item.type == "Series"){
                            if (item.userData!!.unplayedItemCount!=null){
                                if (item.userData!!.unplayedItemCount!!>0){
                                    holderVideo.unplayedBox.visibility = View.VISIBLE
                                    unplayedItemCount.text = if (item.userData!!.unplayedItemCount!! > 999) "1k+" else item.userData!!.unplayedItemCount.toString()
                                }

                            }
                            if (item.userData!!.unplayedItemCount==null){
                                holderVideo.unplayedBox.visibility = View.GONE
                            }
                        }
                    }
                    if (MyAppConfig.getInstance().darkMode){
                        finish.visibility = if (item.userData!!.played == true) View.VISIBLE else View.GONE
                    }
                }
                // A null primary tag is replaced with "" on the item itself, so later reads of
                // this item see an empty tag rather than null.
                if (item.imageTags?.primary == null){
                    item.imageTags?.primary=""
                }
                // The primary image URL is built from videoSource.path, which the enclosing check
                // keeps non-null, with the fixed arguments "339" and "266".
                GlideUtils.load(
                    holder.itemView.context,
                    Api.buildPrimaryImageUrl(
                        videoSource!!.path,
                        item.imageTags?.primary ?: "",
                        item.id,
                        "339",
                        "266"
                    ),
                    movieWall
                )

                // productionYear is shown as given, with no trimming.
                holderVideo.movieName.text = item.name
                holderVideo.videoYear.text = item.productionYear

                // 使用专门的点击监听器
                box.setOnClickListener(
                    VideoItemClickListener(
                        item,
                        holderVideo,
                        this@VideoListAdapterDiff,
                        0
                    )
                )

                // 使用专门的长按监听器
                box.setOnLongClickListener(
                    MenuLongClickListener(
                        position,
                        3,
                        holderVideo,
                        this@VideoListAdapterDiff,
                        item
                    )
                )
            }
        }

        // Emby剧集
        if (getItemViewType(position) == typeEpisode) {
            // Episode rows bind themselves; with no videoSource the path is "" and videoSource is
            // passed as null.
            if (holder is MediaSeverEpisodeViewHolder) {
                val path = videoSource?.path ?: ""
                holder.bind(holder.itemView.context,getItem(position) as EmbyMovieItem, videoSource, path)
            }
        }

        // 播放记录
        if ((getItemViewType(position) == typeOther)) {
            // Fallback code: the item must be PlayHistoryMiniData, since any other unmatched class
            // fails this cast.
            holder as HistoryViewHolder
            val textView = holder.seasonNum
            val seeTime = holder.historySubtitle
            val box = itemView
            val item = getItem(position) as PlayHistoryMiniData
            holder.box.onFocusChangeListener = FocusScaleListener(this, holder, item, 6)
            GlideUtils.load(
                itemView.context,
                Api.buildBackdropUrl(itemView.context, item.backdropPath, "w1280"),
                holder.image
            )
            if (item.type == "tv") {
                // A tv entry's videoName is split on "-": "Show-S1E2" gives the title "Show" and
                // the subtitle "S1E2". Without a dash the split has one element, so both lines
                // show the whole name; with several dashes, only the second piece is the subtitle,
                // so "A-B-C" gives "B".
                val split: List<String> = item.videoName.split("-")
                seeTime.text =
                    if (split.size > 1) item.videoName.split("-")[1] else item.videoName
                textView.text = if (split.isNotEmpty()) item.videoName.split("-")[0] else item.videoName
            } else {
                textView.text = item.videoName
                val remainingSeeTime: String
                val context: Context = itemView.context
                // A progressTotal of exactly 100 is read as percentage mode, and the remaining
                // share is (100 - progress) percent, so progress 30 shows the remaining-progress
                // label with 70 %. When progress is 0 the result is 100 and the continue-watching
                // text replaces it.
                if (item.progressTotal==100){
                    //百分比模式
                    val percentage = (((item.progressTotal - item.progress).toFloat() / item.progressTotal) * 100).roundToInt()
                    remainingSeeTime = "${context.getString(R.string.remaining_progress)} $percentage %"
                    seeTime.text=remainingSeeTime
                    if (percentage == 100){
                        seeTime.text=context.getString(R.string.continue_watching)
                    }
                }else{
                    //时间转换
                    if (item.player=="MPV"){
                        // For the player value checked here, both values are multiplied by 1000
                        // before formatting, e.g. total 5400 and progress 600 become 5,400,000 and
                        // 600,000; for other players they are passed as stored.
                        remainingSeeTime=TimeTool.formatRemainingMillis((item.progressTotal*1000).toLong(), (item.progress*1000).toLong(), context)
                    }else{
                        remainingSeeTime=TimeTool.formatRemainingMillis(item.progressTotal.toLong(), item.progress.toLong(), context)
                    }
                    seeTime.text=remainingSeeTime
                }

            }
            // The error icon is reset to the launcher image on every bind.
            holder.errorIcon.setImageResource(R.mipmap.ic_launcher_foreground)
            // 使用专门的点击监听器
            box.setOnClickListener(
                ItemClickActionListener(
                    item,
                    holder,
                    this@VideoListAdapterDiff,
                    8
                )
            )

            // 使用专门的长按监听器
            box.setOnLongClickListener(
                LongPressListener(
                    holder,
                    this@VideoListAdapterDiff,
                    item,
                    4
                )
            )

            // A progressTotal of 0 hides the bar. Otherwise max and progress are truncated to Int,
            // and API 24 and above animate the change.
            if (item.progressTotal == 0) {
                holder.getProgress().visibility = View.GONE
            } else {
                holder.getProgress().visibility = View.VISIBLE
                holder.getProgress().max = item.progressTotal.toInt()
                // 尝试使用动画方式更新进度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.getProgress().setProgress(item.progress.toInt(),true)
                } else {
                    // 回退到直接设置
                    holder.getProgress().progress = item.progress.toInt()
                }
            }
        }

        // Emby最近播放
        if (getItemViewType(position) == typeEmbyHistory) {
            holder as HistoryViewHolder
            val box = itemView
            val item = getItem(position) as EmbyHistoryItem
            // 剧集优先使用所属剧的背景图，其他优先使用自身背景图，均无时回退到主图
            val imageUrl = if (item.type == "Episode") {
                if (!item.parentBackdropImageTags.isNullOrEmpty()) {
                    Api.buildBackdropImageUrl(item.domain, 8, item.parentBackdropImageTags!![0], item.parentBackdropItemId, item.sourceType)
                } else {
                    item.imageTags.primary?.let { Api.buildItemPrimaryUrl(item.domain, it, item.id, item.sourceType) }
                        ?: Api.buildItemPrimaryUrl(item.domain, item.seriesPrimaryImageTag ?: "", item.seriesId, item.sourceType)
                }
            } else {
                item.backdropImageTags?.let { backdropTags ->
                    if (backdropTags.isNotEmpty()) {
                        Api.buildBackdropImageUrl(item.domain, 8, backdropTags[0], item.id, item.sourceType)
                    } else {
                        item.imageTags.primary?.let { Api.buildItemPrimaryUrl(item.domain, it, item.id, item.sourceType) } ?: ""
                    }
                } ?: item.imageTags.primary?.let { Api.buildItemPrimaryUrl(item.domain, it, item.id, item.sourceType) } ?: ""
            }
            // The same URL chosen above also goes to the focus listener and the click listener.
            holder.box.onFocusChangeListener = HistoryFocusListener(this, holder, imageUrl, item)
            GlideUtils.load(itemView.context, imageUrl, holder.image)
            holder.seasonNum.text = if (item.type == "Episode") item.seriesName else item.name
            // Episodes show "S<season>E<episode>:<name>", e.g. "S1E3:Pilot"; other items show the
            // remaining time from runTimeTicks and the stored position, a missing position
            // counting as 0.
            holder.historySubtitle.text = if (item.type == "Episode") {
                "S" + item.parentIndexNumber + "E" + item.indexNumber + ":" + item.name
            } else {
                TimeTool.formatRemainingTicks(item.runTimeTicks, item.userData.playbackPositionTicks ?: 0L, itemView.context)
            }
            // Max and progress are both divided by 10000, so the bar keeps the ratio: runTimeTicks
            // 36,000,000,000 with position 9,000,000,000 gives 3,600,000 and 900,000, a quarter
            // full. The bar is hidden unless the stored position is above 0.
            holder.getProgress().max = (item.runTimeTicks / 10000).toInt()
            holder.getProgress().visibility =
                if ((item.userData.playbackPositionTicks ?: 0L) > 0L) View.VISIBLE else View.GONE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.getProgress().setProgress(((item.userData.playbackPositionTicks ?: 0L) / 10000).toInt(), true)
            } else {
                holder.getProgress().progress = ((item.userData.playbackPositionTicks ?: 0L) / 10000).toInt()
            }
            // Only the part before the first "*" is kept, so "abc*1" becomes "abc"; an id without
            // "*" is used whole.
            val sourceId = if (item.sourceId.contains("*")) item.sourceId.split("*")[0] else item.sourceId
            box.setOnClickListener(HistoryItemClickListener3(item, this@VideoListAdapterDiff, sourceId, holder, imageUrl))
            box.setOnLongClickListener(HistoryLongClickListener(holder, this@VideoListAdapterDiff, position, item, sourceId))
        }

        // Emby媒体库item
        if (getItemViewType(position) == typeItem) {
            holder as EmbySourceViewHolder
            val seeAll: TextView = holder.seeAll
            val box: View = itemView
            // The focus listener is attached before the class check, so it is set even when the
            // item is not an Item.
            holder.getBoxLayout().onFocusChangeListener =
                FocusScaleListener(this, holder, getItem(position), 7)
            if (getItem(position) is Item) {
                val item = getItem(position) as Item
                // An id of "-1" is the see-all tile: it clears the name, shows the ej_detail text
                // and returns from onBindViewHolder at once, skipping every later block.
                if (item.id == "-1") {
                    holder.name.text = ""
                    seeAll.text = itemView.context.getString(R.string.ej_detail)
                    holder.content.visibility = View.GONE
                    seeAll.visibility = View.VISIBLE
                    box.setOnClickListener(SourceItemClickListener(item, holder))
                    box.setOnLongClickListener(LongClickListener(0))
                    return
                }
                holder.content.visibility = View.VISIBLE
                seeAll.visibility = View.GONE
                holder.name.text = item.name
                // A null or empty primary tag is set to "" on the item before the URL is built.
                if (item.imageTags.primary.isNullOrEmpty()) {
                    item.imageTags.primary = ""
                }

                val url = Api.buildPrimaryImageUrl(
                    item.domain,
                    item.imageTags.primary ?: "",
                    item.id,
                    "251",
                    "446"
                )
                // The URL passes through GlideUtils.checkUrl, and the request is built directly so
                // that ImageRequestListener can receive this holder's load result.
                GlideUtils.checkUrl(url)
                Glide.with(holder.itemView.context)
                    .load(url)
                    .listener(ImageRequestListener(holder))
                    .into(holder.getBackgroundView())

                // Display source type icon
                val sourceType = item.sourceType
                // Only the two source-type strings checked here set an icon; any other value
                // leaves errorIcon as it was.
                if (sourceType == "emby") {
                    holder.errorIcon.setImageResource(R.drawable.emby)
                } else if (sourceType == "jellyfin") {
                    holder.errorIcon.setImageResource(R.drawable.jellyfin)
                }

                box.setOnClickListener(
                    SourceItemClickListener(
                        holder, item
                    )
                )
            }
        }




        // 飞牛播放记录
        if (getItemViewType(position) == typeFnPlaylist) {
            // Fn history rows are filled entirely by FnHistoryHolder.bind, which needs
            // itemClickListener to be non-null.
            holder as VideoListAdapterDiff<*>.FnHistoryHolder
            val item = getItem(position) as FnPlayListBeanData
            holder.bind(item,holder.itemView.context,position,itemClickListener)
        }

        // 媒体库列表
        if (getItemViewType(position) == typeMediaDbList && holder is VideoListAdapterDiff<*>.FnMediaLibrary) {
            // Library rows bind only when the holder really is FnMediaLibrary.
            holder.bind(getItem(position) as MediaDbListBeanData,holder.itemView.context)
        }

        // 兼容飞牛的剧集
        if (getItemViewType(position) == typeFnEpisode && holder is VideoListAdapterDiff<*>.FnVideoEpisodeHolder) {
            // Episode rows receive itemClickListener, which their bind unwraps with !!.
            holder.bind(holder.itemView.context,getItem(position) as FnVideoItemItem,itemClickListener)
        }

        // 飞牛视频
        if (getItemViewType(position) == typeFnVideo && holder is VideoListAdapterDiff<*>.FnVideoHolder) {
            holder.bind(holder.itemView.context,getItem(position) as FnVideoItemItem)
        }

// Emby人物
        if (getItemViewType(position) == typePerson && holder is PersonViewHolder) {
            // Person cards, like episodes and box sets, fall back to an empty path when
            // videoSource is null.
            val path = videoSource?.path ?: ""
            holder.bind(holder.itemView.context, getItem(position) as EmbyMovieItem, videoSource, path)
        }


// Emby合集/合辑
        if (getItemViewType(position) == typeBoxSet && holder is BoxSetBanner) {
            // Box sets reach this block only through the typeBoxSet code, which getItemViewType
            // gives under a single sourceType.
            val path = videoSource?.path ?: ""
            holder.bind(holder.itemView.context, getItem(position) as EmbyMovieItem, videoSource, path)
        }
    }

    /**
     * Inflates one layout per code with attachToRoot false, since RecyclerView attaches holders
     * itself. Codes 0 and typeEmbyMovie share item_video through findViewById, and most other
     * codes use generated binding classes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == 0 || viewType == typeEmbyMovie -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video, parent, false)
                ViewHolderVideo(view)
            }

            viewType == typePlexVideo -> {
                val binding = ItemVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolderVideoBinding(binding)
            }

            viewType == typePlexLibrary -> {
                val binding = ItemEmbySourceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PlexMediaLibrary(binding)
            }

            viewType == typePlexPeople ->{
                val binding = ItemVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PlexPeopleHolder(binding)
            }

            viewType == typePlexHistory ->{
                val binding = ItemHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PlexHistoryHolder(binding)
            }
            // Emby 剧集
            viewType == typeEpisode -> {
                val binding = ItemEpisodeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MediaSeverEpisodeViewHolder(binding)
            }

            // Emby 合集/合辑
            viewType == typeBoxSet -> {
                val binding = ItemEmbySourceAllBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BoxSetBanner(binding)
            }

            // Emby 人物
            viewType == typePerson -> {
                val binding = ItemVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PersonViewHolder(binding)
            }

            viewType == typeItem -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_emby_source, parent, false)
                EmbySourceViewHolder(inflate)
            }

            viewType == typeCategory||viewType==typeCategoryNumeric -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_gird_item, parent, false)
                CategoryViewHolder(inflate)
            }

            viewType == typeMediaDbList -> {
                val binding = ItemEmbySourceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FnMediaLibrary(binding)
            }
            viewType == typeFnPlaylist -> {
                val binding = ItemHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FnHistoryHolder(binding)
            }
            viewType == typeFnVideo -> {
                val binding = ItemVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FnVideoHolder(binding)
            }
            viewType == typeFnEpisode -> {
                val binding = ItemEpisodeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FnVideoEpisodeHolder(binding)
            }

            else -> {
                // Every other code, including typeOther and typeEmbyHistory, gets the history row.
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_history, parent, false)
                HistoryViewHolder(inflate)
            }
        }
    }

    companion object {
        // 视频长按菜单
        @JvmStatic
        fun showVideoMenu(context: Context, view: View, onItemSelected: (String) -> Unit) {
            // The four entries are read from resources, so they follow the current locale; the
            // same text is what the icon loop below matches on.
            val list = arrayListOf(
                context.getString(R.string.no_see),
                context.getString(R.string.already_see),
                context.getString(R.string.scrape_media_data),
                context.getString(R.string.delete)
            )
            // The popup is anchored to the pressed view at its end edge and styled with
            // CustomPopupMenu.
            val popupMenu = PopupMenu(context, view, Gravity.END, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
            val menu = popupMenu.menu
            // Icons need a MenuBuilder, whose setOptionalIconsVisible turns them on; any other
            // menu gets plain text items only.
            if (menu is MenuBuilder) {
                for (s in list) {
                    menu.add(s)
                }
                menu.setOptionalIconsVisible(true)
                // Each item is matched by title to its icon, and delete is also tinted red; an
                // item whose title matches nothing gets no icon.
                for (item in menu.visibleItems) {
                    when (item.title) {
                        context.getString(R.string.no_see) -> item.setIcon(R.drawable.no_see)
                        context.getString(R.string.already_see) -> item.setIcon(R.drawable.see)
                        context.getString(R.string.scrape_media_data) -> item.setIcon(R.drawable.edit)
                        context.getString(R.string.delete) -> {
                            item.setIcon(R.drawable.ic_delete)
                            item.icon?.setTint(Color.RED)
                        }
                    }
                    // 8dp converted to pixels for the current density, e.g. 16 px at 2x; each icon
                    // is wrapped with that inset on its left and right.
                    val inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
                    if (item.icon != null) {
                        item.setIcon(InsetDrawable(item.icon, inset, 0, inset, 0))
                    }
                }
            } else {
                for (s in list) {
                    menu.add(s)
                }
            }
            // PopupMenuClickListener gets mode 0 here and 1 in showHistoryMenu, along with
            // onItemSelected.
            popupMenu.setOnMenuItemClickListener(PopupMenuClickListener(0, onItemSelected))
            popupMenu.show()
        }

        // 播放记录长按菜单
        @JvmStatic
        fun showHistoryMenu(context: Context, view: View, list: ArrayList<String>, onItemSelected: (String) -> Unit) {
            // Built the same way as showVideoMenu, but the entries come from the caller; only
            // titles equal to detail, no_see, already_see or delete_history_ej get icons, and
            // other entries stay plain.
            val popupMenu = PopupMenu(context, view, Gravity.END, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
            val menu = popupMenu.menu
            if (menu is MenuBuilder) {
                for (s in list) {
                    menu.add(s)
                }
                menu.setOptionalIconsVisible(true)
                for (item in menu.visibleItems) {
                    when (item.title) {
                        context.getString(R.string.detail) -> item.setIcon(R.drawable.about)
                        context.getString(R.string.no_see) -> item.setIcon(R.drawable.see)
                        context.getString(R.string.already_see) -> item.setIcon(R.drawable.no_see)
                        context.getString(R.string.delete_history_ej) -> item.setIcon(R.drawable.ic_delete)
                    }
                    val inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
                    if (item.icon != null) {
                        item.setIcon(InsetDrawable(item.icon, inset, 0, inset, 0))
                    }
                }
            } else {
                for (s in list) {
                    menu.add(s)
                }
            }
            // The popup is shown only after the click listener is attached.
            popupMenu.setOnMenuItemClickListener(PopupMenuClickListener(1, onItemSelected))
            popupMenu.show()
        }
    }

    /**
     * Holder for item_video with views found by id once at creation; the poster size is set once
     * in init and not per bind.
     */
    class ViewHolderVideo(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoBox: LinearLayout =itemView.findViewById(R.id.video_box)
        val movieWall: ImageView =itemView.findViewById(R.id.movieWall)
        val movieName: TextView = itemView.findViewById(R.id.movieName)
        val seeStatus: ImageView =itemView.findViewById(R.id.seeStatus)
        val finish: ImageView =itemView.findViewById(R.id.finish)
        @JvmField
        val imageBox: MaterialCardView =itemView.findViewById(R.id.imageBox)
        val videoYear: MaterialTextView =itemView.findViewById(R.id.video_year)
        val voteAverage: TextView = itemView.findViewById(R.id.voteAverage)
        val content: ConstraintLayout = itemView.findViewById(R.id.content)
        val seeAll: TextView =itemView.findViewById(R.id.see_all)
        val moreInfo: TextView =itemView.findViewById(R.id.more_info)
        val pixel: TextView =itemView.findViewById(R.id.pixel)
        val unplayedBox: MaterialCardView = itemView.findViewById(R.id.unplayedItemCount_box)
        val unplayedItemCount:  TextView = itemView.findViewById(R.id.unplayedItemCount)
        init {
                // Width is MyAppConfig.total divided by pageIndex + 1, and height is 1.54 times
                // that: total 1200 with pageIndex 5 gives 200 by 308.
                val size =MyAppConfig.getInstance().total/(MyAppConfig.getInstance().pageIndex+1)
                imageBox.layoutParams = LinearLayout.LayoutParams(
                    size,
                    (size * 1.54).toInt()
                )
            }
    }

    /**
     * Holder for item_history, shared by typeOther and typeEmbyHistory; every view is found once
     * in init.
     */
    class HistoryViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val imageBox: MaterialCardView
        val image: ImageView
        val seasonNum: TextView
        val btnBox: ConstraintLayout
        val playBtn: ImageView
        val progressBar: LinearProgressIndicator
        val box: LinearLayout
        val errorIcon: ImageView
        val historySubtitle: TextView

        /**
         * Accessor used by onBindViewHolder; it returns the progressBar field itself.
         */
        fun getProgress(): LinearProgressIndicator {
            return progressBar
        }

        init {
            imageBox = itemView.findViewById(R.id.imageBox)
            image = itemView.findViewById(R.id.image)
            seasonNum = itemView.findViewById(R.id.seasonNum)
            btnBox = itemView.findViewById(R.id.BtnBox)
            playBtn = itemView.findViewById(R.id.playBtn)
            progressBar = itemView.findViewById(R.id.progress)
            box = itemView.findViewById(R.id.box)
            errorIcon = itemView.findViewById(R.id.error_icon)
            historySubtitle = itemView.findViewById(R.id.history_subtitle)
        }
    }

    /**
     * Holder for item_emby_source used by typeItem; onBindViewHolder reaches background and box
     * through the two accessors.
     */
    class EmbySourceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val background: ImageView
        val name: TextView

        val errorIcon: ImageView
        val box: ConstraintLayout

        @JvmField
        val imageBox: MaterialCardView
        val content: ConstraintLayout
        val seeAll: TextView

        fun getBackgroundView(): ImageView {
            return background
        }

        fun getBoxLayout(): ConstraintLayout {
            return box
        }

        init {
            background = itemView.findViewById(R.id.background)
            name = itemView.findViewById(R.id.name)

            errorIcon = itemView.findViewById(R.id.error_icon)
            box = itemView.findViewById(R.id.box)

            imageBox = itemView.findViewById(R.id.imageBox)
            content = itemView.findViewById(R.id.content)
            seeAll = itemView.findViewById(R.id.see_all)
        }
    }


    /**
     * Binding-based holder for typePlexLibrary; onBindViewHolder fills it directly instead of
     * through a bind method.
     */
    inner class PlexMediaLibrary  constructor(val binding: ItemEmbySourceBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Eleven drawables, one of which onBindViewHolder picks at random on each bind.
         */
        val backgroundResIds: List<Int> = listOf(
            R.drawable.category_background_1, R.drawable.category_background_2,
            R.drawable.category_background_3, R.drawable.category_background_4,
            R.drawable.category_background_5, R.drawable.category_background_6,
            R.drawable.category_background_7,R.drawable.category_background_8,
            R.drawable.category_background_9,R.drawable.category_background_10,
            R.drawable.category_background_11
        )

    }





    inner class FnMediaLibrary(val binding: ItemEmbySourceBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Builds a URL for every entry in item.posters and hands the list to FnServerTools to
         * combine into the background; the list is local and rebuilt on each bind.
         */
        fun bind(item: MediaDbListBeanData, context: Context){
            val dataPosters: MutableList<String> = mutableListOf()
            binding.root.onFocusChangeListener =
                FocusHighlightListener(this@FnMediaLibrary, 20)
            // guid "-1" is the see-all tile, with navigation mode 1 and the shared
            // LongClickListener(1); a regular library uses mode 2 and no long-click listener is
            // set.
            if (item.guid == "-1"){
                binding.seeAll.text = context.getString(R.string.ej_detail)
                binding.content.visibility = View.GONE
                binding.seeAll.visibility = View.VISIBLE
                binding.name.text = ""
                binding.root.setOnClickListener(
                    MediaDbNavigationClickListener(
                        context,
                        item,
                        1
                    )
                )

                binding.root.setOnLongClickListener(LongClickListener(1))
            } else{
                item.posters.forEach{ path->
                    val posterPath = Api.buildFnImageUrl(item.domain, path)
                    dataPosters.add(posterPath)
                }
                // The height is the cover width times 1.4, rounded, and the second size passed is
                // that height divided by 1.7 and truncated: cover width 200 gives 280 and 164.
                val heightInDp = PixelUtils.getCoverWidth(context) * 1.4
                val heightInPx = heightInDp.roundToInt()

                FnServerTools.getInstance().combineNetworkImages(ArrayList(dataPosters),binding.background,heightInPx,(heightInPx/1.7).toInt(),context)
                binding.errorIcon.visibility = View.GONE
                binding.name.text = item.title
                binding.root.setOnClickListener(
                    MediaDbNavigationClickListener(
                        context,
                        item,
                        2
                    )
                )
            }
        }
    }

    /**
     * Holder for search_gird_item used by both category codes; views are found once in init.
     */
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val backImage: ImageView
        val text: TextView
        val mark: View
        @JvmField
        val categoryBox: MaterialCardView

        init {
            backImage = itemView.findViewById(R.id.backImage)
            text = itemView.findViewById(R.id.text)
            mark = itemView.findViewById(R.id.mark)
            categoryBox = itemView.findViewById(R.id.category_box)
        }
    }
    /**
     * Binding-based history row for FnPlayListBeanData; as an inner class it can hand the adapter
     * itself to its long-click listener.
     */
    inner class FnHistoryHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        // 缓存计算结果，避免每次绑定时重新计算
        private var itemWidth: Int = 0
        /**
         * The size is computed on the holder's first bind and reused for every later bind of the
         * same holder.
         */
        private var itemHeight: Int = 0

        // 异步加载播放信息的方法
        suspend fun streamGet(
            name: String, domain: String, itemGuid: String, token: String, parentGuid: String, ancestorGuid: String,
            type: String, videoGuid: String, audioGuid: String, subtitleGuid: String, ts: Long,
            context: Context, autoPlay: Boolean, listener: OnItemClickBoolListener?
        ) {
            // Starts playback in three server calls: item stream details, then qualities for the
            // chosen media, then a play request. It must run inside a coroutine. A null detail
            // result ends the call without notifying the listener.
            val detailStream = FnServerTools.getInstance().getItemDetailStream(context, domain, token, itemGuid)
            if (detailStream==null)return
            // The stream whose guid was requested is preferred, else the first one; with no video
            // stream the call returns without notifying the listener. Audio and subtitle follow
            // the same rule but may end up null.
            val videoStream = detailStream.video_streams.find { it.guid == videoGuid } ?: detailStream.video_streams.firstOrNull() ?: return
            val audioStream = detailStream.audio_streams.find { it.guid == audioGuid } ?: detailStream.audio_streams.firstOrNull()
            val subtitleStream = detailStream.subtitle_streams.find { it.guid == subtitleGuid } ?: detailStream.subtitle_streams.firstOrNull()
            // indexOf gives each chosen stream's position in its list; a missing audio or subtitle
            // stream gives a null index, later turned into 0.
            val videoIndex = detailStream.video_streams.indexOf(videoStream)
            val audioIndex = audioStream?.let { detailStream.audio_streams.indexOf(it) }
            val subtitleIndex = subtitleStream?.let { detailStream.subtitle_streams.indexOf(it) }
            val mediaGuid = videoStream.media_guid

            // Qualities are requested for the video stream's media guid, and only the first
            // entry's bitrate and resolution are used.
            val qualities = FnServerTools.getInstance().getQuality(context, domain, token, mediaGuid)

            if (!qualities.isNullOrEmpty()) {
                // The listener is told false before the play request is made.
                listener?.onItemClick(false)
                // Missing audio values become "" or 0, and a missing subtitle guid becomes "".
                val playInfo = VideoPlayerInfoGet(
                    audioStream?.codec_name ?: "",
                    audioStream?.guid ?: "",
                    qualities.first().bitrate,
                    audioStream?.channels ?: 0,
                    mediaGuid,
                    qualities.first().resolution,
                    0,
                    subtitleStream?.guid ?: "",
                    videoStream.codec_name,
                    videoStream.guid
                )
                val playStreamData =
                    FnServerTools.getInstance().play(domain, token, context, playInfo)

                if (playStreamData != null) {
                    // domain and play_link are joined with no separator added.
                    val videoPath = domain + playStreamData.play_link
                    // A missing subtitle or audio index becomes 0, the first track.
                    val subtitleTrackIndex = subtitleIndex ?: 0
                    val audioTrackIndex = audioIndex ?: 0
                    val duration = videoStream.duration
                    val originFileName = videoStream.title
                    FnServerTools.getInstance().startPlayer(
                        name, videoPath, context, autoPlay, parentGuid, ancestorGuid, type, itemGuid, videoIndex,
                        subtitleTrackIndex,
                        audioTrackIndex, duration, ts, originFileName, playInfo, domain, token, ""
                    )
                    // Returning here skips the final listener call, which is reached only when the
                    // qualities list is null or empty or when play returns null.
                    return
                }
            }
            // 如果失败通知监听器
            listener?.onItemClick(false)
        }

        /**
         * itemClickListener is unwrapped with !! for the click and long-click listeners, so it
         * must be non-null whenever this holder is bound.
         */
        fun bind(item: FnPlayListBeanData, context: Context, position: Int, itemClickListener: OnItemClickBoolListener?) {
            // The width is the cover width times 1.7, rounded, and the height is that width
            // divided by 1.62 and truncated: cover 200 gives 340 by 209.
            if (itemWidth == 0) {
                itemWidth = PixelUtils.getCoverWidth(context).let { (it * 1.7).roundToInt() }
                itemHeight = (itemWidth / 1.62).toInt()
            }

            // 设置图片加载
            val imageUrl = Api.buildFnImageUrl(item.domain, item.poster ?: "")
            GlideUtils.load(context, imageUrl, binding.image)

            // Episodes show "S<season>E<episode>:<title>" under the show title; other items show
            // the remaining time, with duration and runtime multiplied by 1000 before formatting.
            if (item.type == "Episode") {
                binding.historySubtitle.text = "S${item.season_number}E${item.episode_number}:${item.title}"
                binding.seasonNum.text = item.tv_title
            } else {
                binding.historySubtitle.text = TimeTool.formatRemainingMillis(item.duration * 1000, item.runtime * 1000,context)
                binding.seasonNum.text = item.title
            }

            binding.box.layoutParams = android.widget.LinearLayout.LayoutParams(itemWidth, itemHeight)

            binding.root.onFocusChangeListener =
                FocusHighlightListener(this@FnHistoryHolder, 19)

            // A runtime of 0 hides the bar; otherwise max is duration and the shown value is ts
            // rather than runtime.
            if (item.runtime == (0).toLong()) {
                binding.progress.visibility = View.GONE
            } else {
                binding.progress.visibility = View.VISIBLE
                binding.progress.max = item.duration.toInt()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.progress.setProgress(item.ts,true)
                } else {
                    binding.progress.progress = item.ts
                }
            }

            binding.root.setOnClickListener(
                ItemClickActionListener(
                    item,
                    context,
                    itemClickListener!!,
                    0
                )
            )

            binding.root.setOnLongClickListener(
                HistoryLongClickListener(
                    position, context, item, itemClickListener!!
                        , this@VideoListAdapterDiff
                )
            )

            // The play button has its own listener, given this holder and the nullable
            // itemClickListener without !!.
            binding.playBtn.setOnClickListener(
                HistoryItemClickListener(
                    itemClickListener, item, context, this@FnHistoryHolder
                )
            )
        }
    }

    // 飞牛剧集
    inner class FnVideoEpisodeHolder(
        val binding: ItemEpisodeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Loads the still only when a poster exists; a null poster skips the load entirely.
         */
        fun bind(context: Context, item: FnVideoItemItem, itemClickListener: OnItemClickBoolListener?) {
            // 使用Glide加载图片
            val poster = item.poster
            if (poster != null) {
                val posterUrl = Api.buildFnImageUrl(item.domain, poster)
                GlideUtils.load(context, posterUrl, binding.stillPath)
            }

            // The selection outline is reset to transparent on each bind.
            binding.selectStatus.strokeColor=Color.TRANSPARENT
            // With an empty title the label joins the rank string, the episode number and the
            // episode string; otherwise it reads "<number>.<title>", e.g. "3.Title".
            binding.name.text = if (item.title.isEmpty()){
                context.getString(R.string.rank)+item.episode_number+context.getString(R.string.episode)
            }else{
                item.episode_number.toString()+"."+item.title
            }

            binding.root.onFocusChangeListener =
                FocusHighlightListener(
                    this@FnVideoEpisodeHolder,
                    21
                )
            // itemClickListener is unwrapped with !!, so it must be set before binding.
            binding.root.setOnClickListener(
                ItemClickActionListener(
                    context,
                    item,
                    itemClickListener!!
                )
            )
            // Max is duration and the value is watched_ts, animated on API 24 and above; the bar
            // is then hidden when its value reads 0 and shown otherwise.
            binding.progress.max=item.duration
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                binding.progress.setProgress(item.watched_ts,true)
            }else{
                binding.progress.progress=item.watched_ts
            }

            // watched equal to 1 shows the finished marker, and any other value hides it.
            if (item.watched==1){
                binding.finish.show()
            }else{
                binding.finish.setGone()
            }
            if (binding.progress.progress==0){
                binding.progress.setGone()
            }else{
                binding.progress.show()
            }
        }
    }
    // 飞牛视频holder
    inner class FnVideoHolder(
        val binding: ItemVideoBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // 缓存计算的尺寸值，避免重复计算
        private var itemWidth = 0
        /**
         * The size is cached per holder and computed on the first bind only.
         */
        private var itemHeight = 0

        fun bind(context: Context, item: FnVideoItemItem) {
            // 只计算一次尺寸，储存以便重用
            if (itemWidth == 0) {
                // Same sizing as ViewHolderVideo: total / (pageIndex + 1) wide and 1.54 times that
                // high, applied on every bind.
                itemWidth = MyAppConfig.getInstance().total / (MyAppConfig.getInstance().pageIndex + 1)
                itemHeight = (itemWidth * 1.54).toInt()
            }

            // 一次性设置布局参数
            binding.imageBox.layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)

            // 焦点缩放效果
            binding.root.onFocusChangeListener =
                FocusChangeListener(
                    6,
                    this@FnVideoHolder,
                    item
                )

            // guid "-1" is the see-all tile, with its own click listener and LongClickListener(2);
            // normal cards get no long-click listener here.
            if (item.guid == "-1") {
                // 显示"查看全部"视图
                binding.seeAll.text = context.getString(R.string.ej_detail)
                binding.content.visibility = View.GONE
                binding.seeAll.visibility = View.VISIBLE
                binding.movieName.text = ""
                binding.videoYear.text = ""

                binding.root.setOnClickListener(
                    FnVideoItemClickListener(context, item)
                )
                binding.root.setOnLongClickListener(LongClickListener(2))
            } else {
                // 显示正常视频内容
                val imageUrl = Api.buildFnImageUrl(item.domain, item.poster ?: "")
                GlideUtils.load(context, imageUrl, binding.movieWall)

                // 设置年份
                val releaseDate = item.release_date
                // Only dates of at least four characters set the year; otherwise the previous text
                // stays.
                if (releaseDate != null && releaseDate.length >= 4) {
                    binding.videoYear.text = releaseDate.substring(0, 4)
                }

                // 设置评分
                if (MyAppConfig.getInstance().loggedIn) {
                    // While loggedIn, a vote of exactly 0 or a null vote hides the rating, and any
                    // other vote shows with one decimal; logged out, the rating is always hidden.
                    item.vote_average?.toFloat()?.let { vote ->
                        if (vote == 0f) {
                           binding.voteAverage.setGone()
                        } else {
                            binding.voteAverage.text = String.format("%.1f", vote)
                            binding.voteAverage.show()
                        }
                    }
                    if (item.vote_average==null){
                        binding.voteAverage.setGone()

                    }
                }else{
                    binding.voteAverage.setGone()

                }
                // 设置标题
                binding.movieName.text = item.title

                // Normal cards pass mode 2; the see-all tile uses a different
                // FnVideoItemClickListener constructor.
                binding.root.setOnClickListener(
                    FnVideoItemClickListener(item,context,2)
                )
            }
        }
    }


    /**
     * Poster-style card for a person Directory, built on the item_video binding.
     */
    inner class PlexPeopleHolder(val binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root){
        private var itemWidth = 0
        private var itemHeight = 0
        fun bind(context: Context,videoSource: VideoSource,directory: Directory){
            // Size cached on the first bind with the same total / (pageIndex + 1) rule.
            if (itemWidth==0){
                itemWidth = MyAppConfig.getInstance().total / (MyAppConfig.getInstance().pageIndex + 1)
                itemHeight = (itemWidth * 1.54).toInt()
            }
            //设置布局参数
            binding.imageBox.layoutParams=LinearLayout.LayoutParams(itemWidth, itemHeight)
            //设置名称
            binding.movieName.text=directory.tag
            binding.videoYear.text = ""
            binding.errorIcon.setImageResource(R.drawable.header_48x)
            //设置图片
            val thumb = directory.thumb
            // Without a thumbnail, the placeholder drawable is set instead of loading an image.
            if (thumb!=null){
                GlideUtils.load(context, thumb, binding.movieWall)
            }else{
                binding.movieWall.setImageResource(R.drawable.header_48x)
            }
            // Every person card uses MainClickListener(2), regardless of the directory.
            binding.root.setOnClickListener(MainClickListener(2))
        }
    }
    inner class PlexHistoryHolder(val binding: ItemHistoryBinding) :RecyclerView.ViewHolder(binding.root)  {
        /**
         * Fills one history row from Metadata; videoSource supplies the server path and token for
         * the image.
         */
        fun bind(item: Metadata, videoSource: VideoSource, context: Context){
            //获取图片
            val url = item.image.firstOrNull { it.type=="snapshot" }?.url ?: item.image.firstOrNull { it.type=="background" }?.url ?: item.image.firstOrNull { it.type=="coverPoster" }?.url ?: ""
            // The first image of type snapshot, else background, else coverPoster, else "" becomes
            // a transcode URL signed with the server token taken from videoSource.token.
            val photoTranscodeUrl = PlexServiceTools.buildPhotoTranscodeUrl(videoSource.path, url, PlexServiceTools.getServerToken(videoSource.token))
            GlideUtils.load(context, photoTranscodeUrl, binding.image)
            //设置名字
            if (item.type== "episode"){
                // Episodes show "S<parentIndex>E<index>:<title>" under grandparentTitle; other
                // items show the remaining time from duration and viewOffset, a null offset
                // counting as 0.
                binding.historySubtitle.text="S"+item.parentIndex+"E"+item.index+":"+item.title
                binding.seasonNum.text=item.grandparentTitle
            }else{
                binding.historySubtitle.text=TimeTool.formatRemainingMillis(item.duration.toLong(),item.viewOffset?:(0).toLong(),context)
                binding.seasonNum.text=item.title
            }
            Log.d("binding.seasonNum",binding.seasonNum.text.toString())
            val viewOffset = item.viewOffset
            // A null or zero viewOffset hides the bar. Otherwise max is duration and progress is
            // the offset, both truncated to Int and set without animation.
            if (viewOffset==null){
                binding.progress.setGone()
            }else{
                if (viewOffset==(0).toLong()){
                    binding.progress.setGone()
                }else{
                    binding.progress.visibility = View.VISIBLE
                    binding.progress.max=item.duration.toInt()
                    binding.progress.setProgress(viewOffset.toInt())
                }
            }
            binding.root.onFocusChangeListener =
                FocusChangeListener(
                    7,
                    this@PlexHistoryHolder,
                    item
                )
            // The click listener receives the item, context and videoSource with mode 9.
            binding.root.setOnClickListener(ItemClickActionListener(
                item,context,videoSource,9))
        }
    }

    /**
     * Binding-based poster card for PlexMetadata; as an inner class it reads the adapter's
     * sourceType and videoSource.
     */
    inner class ViewHolderVideoBinding(
        val binding: ItemVideoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var itemWidth = 0
        private var itemHeight = 0

        fun bind(context: Context, item: PlexMetadata) {
            // Layout params are applied only on the first bind, together with caching the size.
            if (itemWidth == 0) {
                itemWidth = MyAppConfig.getInstance().total / (MyAppConfig.getInstance().pageIndex + 1)
                itemHeight = (itemWidth * 1.54).toInt()
                binding.imageBox.layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
            }

            // 设置评分
            if (MyAppConfig.getInstance().loggedIn) {
                // audienceRating is written here, but while loggedIn it is overwritten further
                // down with rating, so rating is the value that ends up shown.
                binding.voteAverage.text = String.format("%.1f", item.audienceRating)
                binding.voteAverage.show()
            } else {
                binding.voteAverage.setGone()
            }

            // 隐藏不需要显示的字段
            binding.moreInfo.setGone()
            binding.pixel.setGone()

            // 从SharedPreferences获取显示设置
            val showBitRate = SpUtil.getBoolean2(context, context.getString(R.string.search_bit_with_size), false)
            // Both preferences are read again on each bind.
            val showPixel = SpUtil.getBoolean2(context, context.getString(R.string.search_pixel), false)

            // 在搜索模式下处理详细信息显示
            if ((sourceType == "search") && (item.type == "movie")) {
                // In search mode only movies show extras, using the first media entry; a bitrate
                // of 12,000,000 prints as "12.00 Mbps".
                val media = item.media?.firstOrNull()
                if (media != null) {
                    if (showPixel) {
                        binding.pixel.show()
                        binding.pixel.text = SystemTool.resolutionLabel(media.width,media.height)
                    }
                    if (showBitRate) {
                        binding.moreInfo.show()
                        binding.moreInfo.text = String.format("%.2f Mbps", (media.bitrate/1_000_000.0))
                    }
                }
            }

            // 处理未播放项目计数显示
            if (MyAppConfig.getInstance().enabled && item.type == "show") {
                // For shows the badge shows leafCount, capped as "1k+" above 999, and is hidden
                // when leafCount is null; non-shows, or a disabled flag, hide it.
                val leafCount = item.leafCount
                binding.unplayedItemCountBox.isVisible = leafCount != null
                if (leafCount != null) {
                    binding.unplayedItemCount.text = if (leafCount.toInt() > 999) "1k+" else leafCount.toString()
                }
            } else {
                binding.unplayedItemCountBox.isVisible = false
            }

            // 处理"已观看"标记
            if (MyAppConfig.getInstance().darkMode) {
                // The finished marker needs a viewCount above 0 and is only evaluated under
                // darkMode.
                val viewCount = item.viewCount
                if (viewCount != null && viewCount.toInt() > 0) {
                    binding.finish.show()
                } else {
                    binding.finish.setGone()
                }
            }

            // 设置评分显示
            if (MyAppConfig.getInstance().loggedIn) {
                binding.voteAverage.text = String.format("%.1f",item.rating)
            }

            // 加载图片
            val imgPath = videoSource?.let {
                // The poster is the coverPoster image, else background, else ""; with no
                // videoSource the whole URL is "".
                PlexServiceTools.buildPhotoTranscodeUrl(it.path,item.image?.find {it.type == "coverPoster"}?.url ?: item.image?.find { it.type=="background" }?.url ?: "", PlexServiceTools.getServerToken(it.token))
            }?:""
            GlideUtils.load(context, imgPath, binding.movieWall)

            // 设置标题和年份
            binding.movieName.text = item.title
            // originallyAvailableAt contributes its first four characters, e.g. "2019-06-01" gives
            // "2019"; null gives "".
            binding.videoYear.text = item.originallyAvailableAt?.take(4) ?: ""
            binding.root.onFocusChangeListener =
                FocusScaleListener(this@ViewHolderVideoBinding,this@VideoListAdapterDiff,item,11)
            //设置点击事件
            binding.root.setOnClickListener(
                ItemClickActionListener(
                    context,item,this@VideoListAdapterDiff,11
                )
            )
        }
    }


    /**
     * Wide banner for box-set items; it is a nested class, so everything it needs arrives through
     * bind's parameters.
     */
    class BoxSetBanner(val binding: ItemEmbySourceAllBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(context: Context, item: EmbyMovieItem, videoSource: VideoSource?, path: String){
            // The width is the cover width times 1.7, rounded, and the height wraps content.
            val width=(PixelUtils.getCoverWidth(context) *1.7).roundToInt()
            binding.box.layoutParams=LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
            // 焦点缩放效果
            binding.box.onFocusChangeListener =
                FocusScaleListener(
                    this@BoxSetBanner,
                    item,
                    path,
                    10
                )
            binding.name.text=item.name
            // Uses the first backdrop tag if any, else the primary tag through buildSourceImageUrl
            // with "251" and "446", else ""; a null videoSource falls back to a fixed default
            // source type.
            val url = if ((item.backdropImageTags != null)) {
                if (item.backdropImageTags!!.isNotEmpty()) {
                    Api.buildBackdropImageUrl(path, 8, item.backdropImageTags!![0], item.id, videoSource?.sourceType ?: "emby")
                }else{
                    item.imageTags?.primary?.let { Api.buildSourceImageUrl(path, it, item.id , "251", "446",videoSource?.sourceType ?: "emby") }?:""
                }
            } else{
                item.imageTags?.primary?.let { Api.buildSourceImageUrl(path, it, item.id, "251", "446",videoSource?.sourceType ?: "emby") }?:""
            }

            GlideUtils.load(itemView.context, url, binding.background)

            // MediaServiceClickListener gets mode 0 here, 1 for episodes and 2 for people.
            itemView.setOnClickListener(
                MediaServiceClickListener(
                    videoSource,
                    item,
                    context,
                    0
                )
            )
        }
    }


    class MediaSeverEpisodeViewHolder(val binding: ItemEpisodeBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Picks the still in up to three tries, each load replacing the last on the same view: its
         * own primary tag; if that is null or empty, the first parent backdrop; and if that list
         * is also null or empty, the series primary tag.
         */
        fun bind(context: Context, item: EmbyMovieItem, videoSource: VideoSource?, path: String) {
            // 设置剧集图片
            item.imageTags?.primary?.let { primary ->
                val stillPath = Api.buildEpisodeImageUrl(path, primary, item.id)
                GlideUtils.load(context, stillPath, binding.stillPath)
            }

            // 如果没有剧集图片，尝试使用父系列背景图
            if (item.imageTags?.primary?.isEmpty() != false) {
                // 尝试使用父背景图
                item.parentBackdropImageTags?.takeIf { it.isNotEmpty() }?.let { backdropTags ->
                    val backdropPath = Api.buildBackdropImageUrl(
                        path, 24,
                        backdropTags[0], item.seriesId ?: "", null
                    )
                    GlideUtils.load(context, backdropPath, binding.stillPath)
                }

                // 如果没有父背景图，尝试使用系列海报
                if (item.parentBackdropImageTags?.isNullOrEmpty() != false) {
                    Log.d("ParentBackdropImageTags", "ParentBackdropImageTags")
                    item.seriesPrimaryImageTag?.let { seriesPrimary ->
                        val seriesImagePath = Api.buildSourceImageUrl(
                            path, seriesPrimary,
                            item.seriesId ?: "", "338", "600",videoSource?.sourceType ?: "emby"
                        )
                        GlideUtils.load(context, seriesImagePath, binding.stillPath)
                    }
                }
            }
            // 设置剧集信息
            if (item.userData != null) {
                // The played marker, name label and progress are updated only when userData
                // exists.
                if (MyAppConfig.getInstance().darkMode) {
                    binding.finish.visibility = if (item.userData!!.played == true) View.VISIBLE else View.GONE
                }

                // The label reads "<indexNumber>.<name>", e.g. "3.Title".
                binding.name.text = "${item.indexNumber}.${item.name}"

                // 设置播放进度
                if ((item.userData!!.playbackPositionTicks ?: 0L) > 0L) {
                    binding.progress.visibility = View.VISIBLE
                    // runTimeTicks and the position are both divided by 10000, so max and progress
                    // share one scale.
                    val maxProgress = (item.runTimeTicks / 10000).toInt()
                    val currentProgress = ((item.userData!!.playbackPositionTicks ?: 0L) / 10000).toInt()
                    binding.progress.max = maxProgress
                    // 使用动画更新进度
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.progress.setProgress(currentProgress,true)
                    } else {
                        // 对于旧版本，直接设置进度
                        binding.progress.progress = currentProgress
                    }
                } else {
                    binding.progress.visibility = View.GONE
                }
            }

            // 使用工具类设置焦点行为
            binding.root.onFocusChangeListener =
                FocusHighlightListener(
                    this@MediaSeverEpisodeViewHolder,
                    22
                )

            // 设置点击事件
            binding.root.setOnClickListener(
                MediaServiceClickListener(
                    videoSource,
                    item,
                    context,
                    1
                )
            )
        }
    }


    // Emby人物
    class PersonViewHolder(val binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Size cached per holder on the first bind.
         */
        private var itemWidth = 0
        private var itemHeight = 0

        fun bind(context: Context, item: EmbyMovieItem, videoSource: VideoSource?, path: String) {
            if (itemWidth == 0) {
                itemWidth = MyAppConfig.getInstance().total / (MyAppConfig.getInstance().pageIndex + 1)
                itemHeight = (itemWidth * 1.54).toInt()
            }
            // Unlike ViewHolderVideoBinding, the layout params are applied on every bind.
            binding.imageBox.layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
            binding.movieName.text = item.name
            binding.videoYear.text = ""
            binding.errorIcon.setImageResource(R.drawable.header_48x)
            // Without a primary tag, no image is loaded.
            item.imageTags?.primary?.let { primary ->
                val personImage = Api.buildPersonImageUrl(path, primary, item.id)
                GlideUtils.load(context, personImage, binding.movieWall)
            }
            binding.root.onFocusChangeListener =
                FocusHighlightListener(
                    this@PersonViewHolder,
                    23
                )
            // Person cards use MediaServiceClickListener mode 2.
            binding.root.setOnClickListener(
                MediaServiceClickListener(
                    videoSource,
                    item,
                    context,
                    2
                )
            )
        }
    }
}
