/*
 * Paging adapter that shows either media cards or play-history rows, chosen for every row at once
 * by the constructor's viewType flag: 1 means cards, and any other value means history. Card rows
 * bind one of five media types, set the rating, year, watched and finished marks from MyAppConfig
 * flags, and load the poster through GlideUtils. Shared state (selectedItems plus actionMode)
 * switches cards between opening the item on click and toggling its selection.
 * AllVideoActionModeCallback and toggleSelection change that state and rebind rows. A focused card
 * posts its backdrop URL through postBackgroundUrl, and a long-pressed history row can mark its
 * entry through updatePlayedStatus.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithActor
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.TvAllMiniData
import com.pelnolor.afusekt.databinding.ItemHistoryAllBinding
import com.pelnolor.afusekt.databinding.ItemVideoAllBinding
import com.pelnolor.afusekt.mainView.activity.PlayHistoryListener
import com.pelnolor.afusekt.mainView.activity.VideoListListener
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * viewType here is a constructor flag shared by all rows, not RecyclerView's per-position view
 * type; diffCallback is passed straight to PagingDataAdapter.
 */
class AllVideoPagingDataAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
    val viewType: Int
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Holder for media cards. A focused card is scaled up, and after a short delay the backdrop of
     * the item it currently shows is posted.
     */
    class GenericViewHolder(val binding: ItemVideoAllBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in onBindViewHolder on every card bind, so the focus listener always reads the item
         * last bound to this holder.
         */
        var boundItem: Any? = null
        /**
         * The pending backdrop post. It is cancelled on each focus change, so only the latest
         * focus can post.
         */
        var loadJob: Job? = null

        init {
            // Scales the poster to 1.1 on focus and back to 1 on loss. The running job is
            // cancelled first, so losing focus within postBackgroundUrl's delay stops its post.
            binding.videoBox.setOnFocusChangeListener { _, hasFocus ->
                binding.also {
                    it.movieWall.scaleX=if (hasFocus) 1.1f else 1f
                    it.movieWall.scaleY=if (hasFocus) 1.1f else 1f
                }
                // 获得焦点后延迟发送当前条目的背景图地址
                loadJob?.cancel()
                if (hasFocus) {
                    // The item is captured at focus time, so a rebind during the delay does not
                    // change which item's backdrop is posted.
                    val item = boundItem
                    // A new Main-thread scope is made on each focus; the only way to stop it is
                    // loadJob.cancel().
                    loadJob = CoroutineScope(Dispatchers.Main).launch {
                        postBackgroundUrl(item)
                    }
                }
            }
        }
        companion object {
            const val defaultValue=0
        }

    }
    /**
     * Holder for play-history rows. bind sets the image, title and progress and adds the click,
     * long-click and focus behaviour.
     */
    class HistoryViewHolder(val binding: ItemHistoryAllBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            newItem: PlayHistoryMiniData,
            context: Context,
            listener: PlayHistoryListener?
        ) {
            // Listeners are set again on each bind, so a recycled row acts on the newItem it now
            // shows.
            binding.also { u ->
                u.box.setOnFocusChangeListener { view, b ->
                    view.apply {
                        scaleX = if (b) 1.1f else 1.0f
                        scaleY = if (b) 1.1f else 1.0f
                    }
                }
                // The backdrop is requested at the "w1280" size from the item's backdropPath.
                GlideUtils.getInstance().load(
                    context, Api.backdropUrl(context, newItem.backdropPath, "w1280"), u.image
                )
                u.seasonNum.text = newItem.videoName
                u.errorIcon.setImageResource(R.mipmap.ic_launcher_foreground)
                u.root.setOnClickListener { listener?.onClickHistoryVideo(newItem) }
                // A long press opens a confirm dialog. Its positive button runs updatePlayedStatus
                // on the IO dispatcher with the already_see text, so the flag that function
                // derives is true for this call.
                u.root.setOnLongClickListener {
                    val alreadySee = context.resources.getString(R.string.already_see)
                    MaterialAlertDialogBuilder(context).apply {
                        setTitle(context.resources.getString(R.string.tips))
                        setNegativeButton(context.resources.getString(R.string.cancel_text), null)
                        setPositiveButton(alreadySee) { _, _ ->
                            if (adapterPosition != -1) CoroutineScope(Dispatchers.IO).launch {
                                updatePlayedStatus(newItem, alreadySee, context)
                            }
                        }
                        create()
                        show()
                    }
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
                // A total of 0 hides the bar instead of giving it a max of 0.
                if (newItem.progressTotal == 0) {
                    u.progress.visibility = View.GONE
                } else {
                    u.progress.visibility = View.VISIBLE
                    u.progress.max = newItem.progressTotal
                    // The animated setProgress(int, boolean) exists only from API 24 (N), so older
                    // devices set the value without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        u.progress.setProgress(newItem.progress, true)
                    } else {
                        u.progress.progress = newItem.progress
                    }
                }

            }
        }

        companion object {
            const val defaultValue=0
        }

    }
    /**
     * Binds one row. A card gets its selection state and long-press handler first, then fields for
     * its concrete type, then the opening click listener only when not in selection mode. A
     * history row goes to HistoryViewHolder.bind.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = holder.itemView
        // A null item, such as an unloaded placeholder, leaves the holder as it was.
        val currentItemData=getItem(position) ?: return
        if (viewType==1){
            currentItem.apply {
                // This cast holds because onCreateViewHolder builds GenericViewHolder whenever the
                // same flag is 1.
                val myHolder=holder as GenericViewHolder
                val context=currentItem.context
                val delInfoIc = currentItem.findViewById<MaterialRadioButton>(R.id.select)
                val rate = currentItem.findViewById<TextView>(R.id.voteAverage)
                currentItem.setOnLongClickListener(
                    MenuLongClickListener(
                        position,
                        0,
                        currentItemData,
                        holder,
                        this@AllVideoPagingDataAdapter
                    )
                )
                // Membership uses the item's equals/hashCode, so an equal item reloaded by paging
                // still shows as selected.
                delInfoIc.isChecked = selectedItems.contains(currentItemData)
                // A non-null actionMode means selection mode. Then a row click goes to
                // PagingItemClickListener, and because the select button is visible, none of the
                // per-type opening listeners below is set.
                if (actionMode == null) {
                    delInfoIc.visibility = View.GONE
                } else {
                    delInfoIc.visibility = View.VISIBLE
                    rate.visibility = View.GONE
                    setOnClickListener(PagingItemClickListener(this@AllVideoPagingDataAdapter, currentItemData, position, 0))
                }

                // The select button gets its own listener in both modes, with 1 where the row
                // click above uses 0.
                delInfoIc.setOnClickListener (PagingItemClickListener(this@AllVideoPagingDataAdapter, currentItemData, position, 1))


                // The focus listener in GenericViewHolder reads this to choose which backdrop to
                // post.
                myHolder.boundItem=currentItemData
                when (currentItemData) {
                    is MovieAllData -> {
                        currentItemData.apply {
                            // The movie is shown as itself when its id, name and poster all equal
                            // the collection's, or when MyAppConfig.enabled is false. For example,
                            // videoId 5 with collectionId 5, the same name and the same poster
                            // gives a single-movie card. Otherwise the else branch shows the
                            // collection.
                            if((videoId == collectionId&&videoName==collectionName&&posterPath==collectionPosterPath)||
                                !MyAppConfig.instance.enabled){
                                myHolder.binding.also{u->
                                    u.videoYear.visibility=View.VISIBLE
                                    if (MyAppConfig.instance.loggedIn){
                                        // Formats with one decimal place in the default locale,
                                        // e.g. 8.46 becomes "8.5".
                                        u.voteAverage.text = "%.1f".format(currentItemData.voteAverage)
                                        u.voteAverage.visibility=View.VISIBLE
                                    }else{
                                        u.voteAverage.visibility=View.GONE
                                    }
                                    // The year is taken from the first four characters only when
                                    // the value is longer than 4. For example, "2021-05-01" gives
                                    // "2021". Shorter values clear videoYear.
                                    if (releaseDate.length>4){
                                        u.videoYear.text=releaseDate.substring(0,4)
                                    } else u.videoYear.text=""
                                    if (MyAppConfig.instance.syncEnabled){
                                        u.seeStatus.visibility = if (see) View.GONE else View.VISIBLE
                                    }
                                    if (MyAppConfig.instance.darkMode)u.finish.visibility = if (finish) View.VISIBLE else View.GONE
                                    // Falls back to fileName when videoName is empty.
                                    u.movieName.text=currentItemData.videoName.ifEmpty { fileName }
                                    val movieCover=Api.imageUrl(
                                        4,
                                        posterPath,
                                        context
                                    )
                                    GlideUtils.getInstance().load(context, movieCover, u.movieWall)
                                    // The select button is GONE only outside selection mode, so
                                    // the card opens on click only then.
                                    if (delInfoIc.visibility == View.GONE) {
                                        u.root.setOnClickListener(
                                            MovieCardClickListener(
                                                context,
                                                currentItemData,
                                                0
                                            )
                                        )
                                    }
                                }
                            }else{
                                // 鉴定是否为合并项目标签
                                myHolder.binding.also { u->
                                    u.seeStatus.visibility = View.GONE
                                    // A collection card clears the year and hides the rating,
                                    // watched and finished marks, so a recycled card shows none
                                    // from its previous item.
                                    u.videoYear.text=""
                                    u.voteAverage.visibility = View.GONE
                                    u.finish.visibility=View.GONE
                                    // The name and poster fall back to the movie's own fileName
                                    // and posterPath when the collection values are empty.
                                    u.movieName.text = collectionName.ifEmpty { fileName }
                                    val movieCover=Api.imageUrl(
                                        4,
                                        collectionPosterPath.ifEmpty{ posterPath },
                                        context
                                    )
                                    GlideUtils.getInstance().load(context, movieCover, u.movieWall)
                                    if (delInfoIc.visibility == View.GONE) {
                                        u.root.setOnClickListener(MovieCardClickListener(context,currentItemData,1))
                                    }
                                }
                            }
                        }
                    }
                    is TvAllMiniData -> {
                        myHolder.binding.also{u->
                            u.movieName.text = currentItemData.tvName
                            if (MyAppConfig.instance.loggedIn){
                                u.voteAverage.text = "%.1f".format(currentItemData.voteAverage)
                                u.voteAverage.visibility=View.VISIBLE
                            }else{
                                u.voteAverage.visibility=View.GONE
                            }
                            // The unplayed count is shown only when firstRun is set and the show
                            // is not finished. For example, 0 hides the box, 999 shows "999" and
                            // 1200 shows "1k+".
                            if(MyAppConfig.instance.firstRun&&(!currentItemData.finish)){
                                u.unplayedItemCountBox.visibility =  if (currentItemData.unplayedItemCount > 0) {
                                    u.unplayedItemCount.text =
                                        if (currentItemData.unplayedItemCount > 999) "1k+" else currentItemData.unplayedItemCount.toString()
                                     View.VISIBLE
                                } else View.GONE
                            }else{
                                u.unplayedItemCountBox.setGone()
                            }
                            if (MyAppConfig.instance.syncEnabled){
                                u.seeStatus.visibility = if (currentItemData.see) View.GONE else View.VISIBLE
                            }
                            if (MyAppConfig.instance.darkMode)u.finish.visibility=if (currentItemData.finish) View.VISIBLE else View.GONE
                            // Same year rule as for movies: "2021-04-12" gives "2021", and
                            // anything of length 4 or less clears the year.
                            if (currentItemData.firstAirDate.length>4){
                                u.videoYear.text=currentItemData.firstAirDate.substring(0,4)
                            } else u.videoYear.text=""

                            val tvCover=Api.imageUrl(
                                4,
                                currentItemData.posterPath,
                                context
                            )
                            GlideUtils.getInstance().load(context, tvCover, u.movieWall)
                        }
                        if (delInfoIc.visibility == View.GONE) {
                            currentItem.setOnClickListener(
                                ItemClickListener (
                                    10,
                                    context,
                                    currentItemData
                                    )
                            )
                        }
                    }
                    is MediaSummary -> {
                        myHolder.binding.also{u->
                            u.movieName.text =currentItemData.videoName.ifEmpty { currentItemData.fileName }
                            if (MyAppConfig.instance.loggedIn){
                                u.voteAverage.text = "%.1f".format(currentItemData.voteAverage)
                                u.voteAverage.visibility=View.VISIBLE
                            }else{
                                u.voteAverage.visibility=View.GONE
                            }
                            // Unlike TvAllMiniData, the count here also needs isTv, so a non-TV
                            // summary always hides the box.
                            if(MyAppConfig.instance.firstRun&&currentItemData.isTv&&!currentItemData.finish){
                                u.unplayedItemCountBox.visibility=if (currentItemData.unplayedItemCount>0) {
                                    u.unplayedItemCount.text=if (currentItemData.unplayedItemCount>999) "1k+" else currentItemData.unplayedItemCount.toString()
                                    View.VISIBLE
                                } else View.GONE
                            }else{
                                u.unplayedItemCountBox.setGone()
                            }
                            if (MyAppConfig.instance.syncEnabled){
                                u.seeStatus.visibility = if (currentItemData.see) View.GONE else View.VISIBLE
                            }
                            if (MyAppConfig.instance.darkMode)u.finish.visibility = if (currentItemData.finish) View.VISIBLE else View.GONE
                            // A value of exactly 4 characters, such as "2019", is not longer than
                            // 4 and so leaves the year blank.
                            if (currentItemData.videoYear.length>4){
                                u.videoYear.text=currentItemData.videoYear.substring(0,4)
                            } else u.videoYear.text=""
                            val movieCover=Api.imageUrl(
                                4,
                                currentItemData.posterPath,
                                context
                            )
                            GlideUtils.getInstance().load(context, movieCover, u.movieWall)
                        }
                        if (delInfoIc.visibility == View.GONE) {
                            currentItem.setOnClickListener(
                                MediaSummaryClickListener(context,currentItemData,
                                    0)
                            )
                        }
                    }

                    is MediaSummaryWithActor -> {
                        myHolder.binding.also{u->
                            if (MyAppConfig.instance.loggedIn){
                                u.voteAverage.text = "%.1f".format(currentItemData.voteAverage)
                                u.voteAverage.visibility=View.VISIBLE
                            }else{
                                u.voteAverage.visibility=View.GONE
                            }
                            if (MyAppConfig.instance.syncEnabled){
                                u.seeStatus.visibility = if (currentItemData.see) View.GONE else View.VISIBLE
                            }
                            if (MyAppConfig.instance.darkMode)u.finish.visibility = if (currentItemData.finish) View.VISIBLE else View.GONE
                            // This type has no unplayed-count logic, so the box is not changed in
                            // this branch.
                            u.movieName.text = currentItemData.videoName.ifEmpty { currentItemData.fileName }
                            if (currentItemData.videoYear.length>4){
                                u.videoYear.text=currentItemData.videoYear.substring(0,4)
                            } else u.videoYear.text=""
                            // An empty posterPath skips the image load and clears the card's image.
                            if (currentItemData.posterPath.isNotEmpty()){
                                val movieCover=Api.imageUrl(
                                    4,
                                    currentItemData.posterPath,
                                    context
                                )
                                GlideUtils.getInstance().load(context, movieCover, u.movieWall)
                            } else Glide.with(context).clear(u.movieWall)
                        }
                        if (delInfoIc.visibility == View.GONE) {
                            currentItem.setOnClickListener(
                                ItemClickListener (
                                    11,
                                    context,
                                    currentItemData
                                )
                            )
                        }
                    }
                    is MediaSummaryWithVideoSource -> {
                        myHolder.binding.also{u->
                            if (MyAppConfig.instance.loggedIn){
                                u.voteAverage.text = "%.1f".format(currentItemData.voteAverage)
                                u.voteAverage.visibility=View.VISIBLE
                            }else{
                                u.voteAverage.visibility=View.GONE
                            }
                            // Same count rules as MediaSummary: isTv, not finished, firstRun, and
                            // "1k+" above 999.
                            if(MyAppConfig.instance.firstRun&&currentItemData.isTv&&!currentItemData.finish){
                                u.unplayedItemCountBox.visibility=if (currentItemData.unplayedItemCount>0) {
                                    u.unplayedItemCount.text=if (currentItemData.unplayedItemCount>999) "1k+" else currentItemData.unplayedItemCount.toString()
                                    View.VISIBLE
                                } else View.GONE
                            }else{
                                u.unplayedItemCountBox.setGone()
                            }


                            if (MyAppConfig.instance.syncEnabled){
                                u.seeStatus.visibility = if (currentItemData.see) View.GONE else View.VISIBLE
                            }
                            if (MyAppConfig.instance.darkMode)u.finish.visibility = if (currentItemData.finish) View.VISIBLE else View.GONE
                            u.movieName.text = currentItemData.videoName.ifEmpty { currentItemData.fileName }
                            if (currentItemData.videoYear.length>4){
                                u.videoYear.text=currentItemData.videoYear.substring(0,4)
                            } else u.videoYear.text=""
                            val movieCover=Api.imageUrl(
                                4,
                                currentItemData.posterPath,
                                context
                            )
                            GlideUtils.getInstance().load(context, movieCover, u.movieWall)
                        }
                        if (delInfoIc.visibility == View.GONE) {
                            currentItem.setOnClickListener(
                                ItemClickListener(
                                    12,
                                    context,
                                    currentItemData
                                )
                            )
                        }
                    }
                }
                // The branches above may have made the rating visible when logged in; in selection
                // mode it is hidden again here, after them.
                if (actionMode != null) rate.visibility = View.GONE

            }
        }else{
            (holder as HistoryViewHolder).bind(currentItemData as PlayHistoryMiniData, currentItem.context,playHistoryListener)
        }
    }

    /**
     * The viewType parameter is ignored; the constructor flag picks one layout for all rows, and
     * onBindViewHolder's casts rely on this.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (this.viewType==1){
            val binding = ItemVideoAllBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            GenericViewHolder(binding)
        }else{
            val binding = ItemHistoryAllBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            HistoryViewHolder(binding)
        }

    }



    /**
     * Read by AllVideoActionModeCallback when the delete action runs.
     */
    var videoListListener: VideoListListener? = null
    /**
     * Passed to each history row on bind; its click calls onClickHistoryVideo.
     */
    var playHistoryListener: PlayHistoryListener? = null

    /**
     * Holds the selected items themselves, not positions, so the selection survives paging shifts.
     * AllVideoActionModeCallback fills and clears it.
     */
    val selectedItems = mutableSetOf<Any>()

    // 处理选择逻辑
    fun toggleSelection(position: Int, item: Any) {

        // Adds the item if absent and removes it if present. Only this row is rebound, and the
        // title shows the new count.
        if (selectedItems.contains(item)) selectedItems.remove(item) else selectedItems.add(item)
        notifyItemChanged(position)
        actionMode?.title = "${selectedItems.size} selected"
        // Removing the last selected item ends the mode, which clears the selection and sets
        // actionMode back to null through the callback.
        if (selectedItems.isEmpty())actionMode?.finish()
    }

    /**
     * Non-null while the contextual bar is showing; the bind logic switches cards into selection
     * mode on this value.
     */
    var actionMode: ActionMode? = null
    /**
     * A single callback per adapter, bound to this adapter's selection and actionMode.
     */
    val actionModeCallback= AllVideoActionModeCallback(this)



}
