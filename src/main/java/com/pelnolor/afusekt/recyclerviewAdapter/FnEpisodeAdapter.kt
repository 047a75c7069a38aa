/*
 * Binds the episode list for a RecyclerView in one of two layouts: a horizontal card or a numbered
 * grid. The grid is used only when the host is an FnVideoDetail whose layoutMode is not
 * "Horizontal". While binding, each row looks up the host activity's type to find which
 * current-index field decides the highlighted row and which click listener to attach. `items` is
 * shared by binding, `toggleFavorite` and `updateItems`. `toggleFavorite` edits one element in
 * place and rebinds that row, while `updateItems` swaps in a whole new list.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.components.HorizontalRecyclerView
import com.pelnolor.afusekt.databinding.ItemShowEpGridBinding
import com.pelnolor.afusekt.interfacePack.Diff
import com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail
import com.pelnolor.afusekt.mainView.activity.fnView.VideoStreamClickListener
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.google.android.material.progressindicator.LinearProgressIndicator

class FnEpisodeAdapter(
    @JvmField val activity: Activity,
    @JvmField val domain: String,
    @JvmField val token: String,
    @JvmField val recyclerView: HorizontalRecyclerView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for the grid row; 0 is the horizontal card row, and these are the only two values
     * getItemViewType returns.
     */
    private val gridViewType = 1
    /**
     * Replaced by reference in updateItems; toggleFavorite writes into its elements by index.
     */
    private var items = mutableListOf<FnEpisodeData>()
    var streamListener: VideoStreamClickListener? = null

    override fun getItemCount(): Int = items.size
    /**
     * Only an FnVideoDetail host can yield the grid type. For example, any layoutMode other than
     * "Horizontal" gives 1, and a PlayViewMpv host always gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (activity is FnVideoDetail) {
            when (activity.layoutMode) {
                "Horizontal" -> return 0
                else -> return gridViewType
            }
        }
        return 0
    }

    /**
     * getItemViewType returns only 0 or 1, so exactly one of the two branches below binds the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        //布局适配
        if (getItemViewType(position) == 0) {
            with(holder as ViewHolder) {
                // Built anew on every bind, so it captures this bind's position and item.
                val episodeFocusListener = EpisodeFocusListener2(
                    position,
                    2,
                    holder,
                    this@FnEpisodeAdapter,
                    data
                )
                itemView.onFocusChangeListener = episodeFocusListener

                // Each host type keeps its own current-index field. The stroke is reset to 0 for
                // the other rows because a recycled holder would otherwise keep an earlier
                // highlight.
                if (activity is FnVideoDetail) {
                    if (activity.episodeIndex == position) {
                        selectStatusCard.strokeColor =
                            MaterialColors.getColor(selectStatusCard, R.attr.colorPrimary)
                    } else {
                        selectStatusCard.strokeColor = 0
                    }
                    // Only the FnVideoDetail host gets a long-click handler. The player hosts
                    // below get just a click listener.
                    itemView.setOnClickListener(EpisodeClickListener(this@FnEpisodeAdapter, position, 5))
                    itemView.setOnLongClickListener(EpisodeLongClickListener(this@FnEpisodeAdapter, position, 2))
                }
                if (activity is PlayViewMpv) {
                    if (activity.listIndex == position) {
                        selectStatusCard.strokeColor =
                            MaterialColors.getColor(selectStatusCard, R.attr.colorPrimary)
                    } else {
                        selectStatusCard.strokeColor = 0
                    }
                    // Player hosts pass the item itself, plus a per-player number: 0 for Mpv, 1
                    // for Vlc and 2 for Exo2.
                    itemView.setOnClickListener(FnEpisodeClickListener(this@FnEpisodeAdapter, data, 0))
                }
                if (activity is PlayViewVlc) {
                    if (activity.currentEpisodeIndex == position) {
                        selectStatusCard.strokeColor =
                            MaterialColors.getColor(selectStatusCard, R.attr.colorPrimary)
                    } else {
                        selectStatusCard.strokeColor = 0
                    }
                    itemView.setOnClickListener(FnEpisodeClickListener(this@FnEpisodeAdapter, data, 1))
                }
                if (activity is PlayViewExo2) {
                    if (activity.episodeIndex == position) {
                        selectStatusCard.strokeColor =
                            MaterialColors.getColor(selectStatusCard, R.attr.colorPrimary)
                    } else {
                        selectStatusCard.strokeColor = 0
                    }
                    itemView.setOnClickListener(FnEpisodeClickListener(this@FnEpisodeAdapter, data, 2))
                }
                // A null poster is passed as an empty path to the URL builder.
                GlideUtils.getInstance().load(
                    itemView.context,
                    Api.buildImageUrl(domain, data.poster ?: ""),
                    thumbnail
                )
                // A blank title falls back to the rank and episode strings around the number.
                // Otherwise the number and title are joined with a dot, so episode 3 titled
                // "Pilot" shows "3.Pilot".
                titleText.text = if (data.title.isEmpty()) {
                    itemView.context.getString(R.string.rank) + "${data.episode_number}" + itemView.context.getString(
                        R.string.episode
                    )
                } else {
                    "${data.episode_number}" + "." + data.title
                }
                //星标图标适配
                favoriteIcon.setVisibility(View.VISIBLE)
                // Only is_favorite == 1 counts as favorite; any other value shows the empty
                // icon.
                val iconResourceId =
                    if (data.is_favorite == 1) R.drawable.favorite_icon else R.drawable.favorite_no_icon
                favoriteIcon.setImageResource(iconResourceId)
                //事件监听
                favoriteIcon.setOnClickListener(ItemActionClickListener(position, 0, this@FnEpisodeAdapter, data,this))
                //进度条及完结图标适配
                progressBar.max = data.duration
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(data.watched_ts.toInt(), true)
                } else {
                    progressBar.setProgress(data.watched_ts.toInt())
                }
                // Only watched == 1 shows the finished icon; every other value removes it from
                // layout.
                if (data.watched == 1) {
                    finishedIcon.setVisibility(View.VISIBLE)
                } else {
                    finishedIcon.setGone()
                }
                // Reads the value back from the bar, not the data, so a zero watched time hides
                // the bar entirely.
                if (progressBar.progress == 0) {
                    progressBar.setGone()
                } else {
                    progressBar.visibility = View.VISIBLE
                }
            }
        }
        // The grid type only occurs for an FnVideoDetail host, so the inner check always holds
        // here.
        if (getItemViewType(position) == gridViewType) {
            with(holder as ViewHolderGrid) {
                val context = itemView.context
                val binding = holder.binding
                if (activity is FnVideoDetail) {
                    //适配序号
                    if (activity.episodeIndex == position) {
                        binding.epNumberBox.strokeColor =
                            MaterialColors.getColor(binding.epNumberBox, R.attr.colorPrimary)
                    } else {
                        binding.epNumberBox.strokeColor = 0
                    }
                    //适配标题
                    binding.name.text =
                        context.getString(R.string.rank) + "${data.episode_number}" + context.getString(
                            R.string.episode
                        )
                    val adapterClickListener =
                        ItemActionClickListener(activity, position, this@FnEpisodeAdapter, data)
                    binding.root.setOnClickListener(adapterClickListener)
                    binding.root.onFocusChangeListener = FocusHighlightListener(this, 8)
                }
            }
        }
    }

    /**
     * Type 0 inflates the card layout; any other type gets the grid binding. Neither is attached
     * to the parent, because RecyclerView adds item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)
            return ViewHolder(view)

        }
        return ViewHolderGrid(ItemShowEpGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Sends the current favorite state (true when is_favorite == 1) to the server. On success it
     * flips the stored flag and rebinds only that row, which redraws the icon. On failure nothing
     * changes. It must run in a coroutine, and position must still index `items`.
     */
    suspend fun toggleFavorite(data: FnEpisodeData, holder: ViewHolder, position: Int) {
        val isSuccess = FnServerTools.getInstance().fnFavorite(
            domain,
            token,
            data.guid,
            holder.itemView.context,
            data.is_favorite == 1
        )
        if (isSuccess) {
            items[position].is_favorite = if (data.is_favorite == 1) 0 else 1
            notifyItemChanged(position)
        }
    }

    /**
     * Looks up the card views once per inflation, so binding reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.still_path)
        val titleText: TextView = itemView.findViewById(R.id.name)
        @JvmField val selectStatusCard: MaterialCardView = itemView.findViewById(R.id.selectStatus)
        val progressBar: LinearProgressIndicator = itemView.findViewById(R.id.progress)
        val finishedIcon: ImageView = itemView.findViewById(R.id.finish)
        val favoriteIcon: ImageView = itemView.findViewById(R.id.favorite)
    }

    /**
     * Declared inner, so each grid holder keeps a reference to its adapter.
     */
    inner class ViewHolderGrid(val binding: ItemShowEpGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Diffs the old `items` against newItems. The granular updates are dispatched before the swap,
     * and notifyDataSetChanged afterwards rebinds every row against newItems. The caller's list
     * becomes `items` itself, so later changes to it show up here.
     */
    fun updateItems(newItems: MutableList<FnEpisodeData>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition] == newItems[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition].hashCode() == newItems[newItemPosition].hashCode()

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldItem = items[oldItemPosition]
                val newItem = newItems[newItemPosition]

                // A partial-change payload exists only when both items implement Diff; otherwise
                // null causes a full rebind.
                if (oldItem is Diff && newItem is Diff) {
                    return oldItem.diff(newItem)
                }
                return null
            }

            override fun getNewListSize(): Int = newItems.size
            override fun getOldListSize(): Int = items.size

        }
        val diff = DiffUtil.calculateDiff(diffCallback)
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        items = newItems
        notifyDataSetChanged()
    }
}
