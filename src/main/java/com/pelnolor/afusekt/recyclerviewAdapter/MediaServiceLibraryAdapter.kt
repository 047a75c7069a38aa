/*
 * Shows media libraries as focusable cards and lets the user mark each one through a long-press
 * menu. The marks live in shared preferences: each sourceId key holds a JSON array of item ids.
 * That array is read on every bind to pick the row's eye icon, again when the menu opens, and
 * again when its toggle is chosen. Toggling adds or removes the item id, writes the array back,
 * shows a toast and passes the position to the callback, but the row's icon only changes when the
 * row is next bound. Each card also loads a background image through Glide and reveals a
 * source-type icon when that load fails.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.mainView.activity.embyManagerView.PositionCallback
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.toastError
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MediaServiceLibraryAdapter(
    diffCallback: DiffUtil.ItemCallback<Item>,
    val callback: PositionCallback,
    @JvmField val lifecycleOwner: () -> Boolean
) : ListAdapter<Item, MediaServiceLibraryAdapter.ViewHolder>(diffCallback) {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val defaultViewType = 0
        }

        val nameText = view.findViewById<MaterialTextView>(R.id.name)
        val backgroundImage = view.findViewById<ImageView>(R.id.background)
        val errorIcon = view.findViewById<ImageView>(R.id.error_icon)
        val boxLayout = view.findViewById<LinearLayout>(R.id.box)
        val imageCard = view.findViewById<MaterialCardView>(R.id.imageBox)
        val displayImage = view.findViewById<ImageView>(R.id.display)

        /**
         * Every holder sizes its image card from MyAppConfig. The width is count / offset minus
         * 32, and the height is that quotient divided by 1.54, truncated, minus 49. For example, a
         * quotient of 384 gives a card 352 wide and 200 high, since 384 / 1.54 ≈ 249.4, which
         * truncates to 249.
         */
        init {
            val layoutParams = LinearLayout.LayoutParams(
                (MyAppConfig.instance.count / MyAppConfig.instance.offset - 32),
                ((MyAppConfig.instance.count / MyAppConfig.instance.offset) / 1.54).toInt() - 49
            )
            imageCard.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_emby_source_all, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        val checkStatusImageView = holder.displayImage
        val errorIcon = holder.errorIcon
        val context = holder.itemView.context
        holder.nameText.text = data.name
        holder.boxLayout.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            onFocusChangeListener = FocusHighlightListener(holder, 12)
        }

        // A null or empty primary tag is set to an empty string. When imageTags itself is null
        // nothing is set, and the URL call below falls back to an empty tag anyway.
        if (data.imageTags?.primary.isNullOrEmpty()) {
            data.imageTags?.primary = ""
        }

        // A missing preference yields an empty string and unparsable JSON is caught, so both cases
        // give an empty list.
        val string = SpUtil.instance.getString(context, data.sourceId, "")
        val showList: ArrayList<String> = if (string.isNotEmpty()) {
            try {
                Gson().fromJson(string, object : TypeToken<ArrayList<String>>() {}.type)
            } catch (e: Exception) {
                ArrayList()
            }
        } else {
            ArrayList()
        }
        // True when this item's id is in the stored list. Such rows show the no_see icon and all
        // others show see.
        val isItemVisible = showList.contains(data.id)

        checkStatusImageView.apply {
            visibility = View.VISIBLE
            setImageResource(if (isItemVisible) R.drawable.no_see else R.drawable.see)
        }

        holder.boxLayout.apply {
            setOnClickListener(AdapterClickListener2(this@MediaServiceLibraryAdapter))

            // The holder's current list index is read when the long press fires, and the item at
            // that index is looked up then.
            setOnLongClickListener { v ->
                val current = holder.adapterPosition
                // A holder no longer tied to an adapter position reports NO_POSITION. The lambda
                // then returns false, so no menu opens and the long press is not consumed.
                current != RecyclerView.NO_POSITION &&
                    MenuLongClickListener(current).onLongClick(v)
            }
        }

        Glide.with(context)
            .load(
                GlideUtils.instance.getUrl(
                    Api.getImageUrl(
                        data.domain,
                        data.imageTags?.primary ?: "",
                        data.id,
                        data.sourceType
                    )
                )
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // 图片加载失败，显示错误图标
                    holder.errorIcon.visibility = View.VISIBLE
                    // Returning false keeps Glide's own failure handling for the target; this
                    // callback only reveals the icon.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // 图片加载成功，隐藏错误图标
                    holder.errorIcon.visibility = View.GONE
                    // Returning false lets Glide set the drawable on the target as usual.
                    return false
                }
            })
            .into(holder.backgroundImage)

        // The failure icon becomes the source's logo. Any other sourceType leaves the icon's
        // current image unchanged.
        if (data.sourceType == "emby") {
            errorIcon.setImageResource(R.drawable.emby)
        } else if (data.sourceType == "jellyfin") {
            errorIcon.setImageResource(R.drawable.jellyfin)
        }
    }


    /**
     * Opens the show/hide popup for the item at the position given at construction. Every getItem
     * call here and in the menu handler uses that same index.
     */
    inner class MenuLongClickListener(private val position: Int) :
        View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            val getLongClickedEmbySourceBackdrop = getItem(position).id
            val popupMenu = PopupMenu(v.context, v, Gravity.END)
            val menuInflater: MenuInflater = popupMenu.menuInflater
            menuInflater.inflate(R.menu.context_menu_media_library_main, popupMenu.menu)

            // 检查当前媒体库是否为隐藏状态，并更新菜单项标题
            val string =
                SpUtil.instance.getString(v.context, getItem(position).sourceId, "")
            val showList: ArrayList<String> = if (string.isNotEmpty()) {
                try {
                    Gson().fromJson(string, object : TypeToken<ArrayList<String>>() {}.type)
                } catch (e: Exception) {
                    ArrayList()
                }
            } else {
                ArrayList()
            }
            // The entry is titled show when the id is already listed and del otherwise, so one
            // menu item both adds and removes.
            val isInShowList = showList.contains(getLongClickedEmbySourceBackdrop)
            popupMenu.menu.findItem(R.id.context_menu_item_show_hide)
                .setTitle(if (isInShowList) R.string.show else R.string.del)

            popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    R.id.context_menu_item_show_hide -> {
                        val string =
                            SpUtil.instance.getString(v.context, getItem(position).sourceId, "")
                        // Preferences are read again when the item is chosen, so the toggle works
                        // on the stored list as it is at that moment.
                        val showList: ArrayList<String> = if (string.isNotEmpty()) {
                            try {
                                Gson().fromJson(
                                    string,
                                    object : TypeToken<ArrayList<String>>() {}.type
                                )
                            } catch (e: Exception) {
                                ArrayList()
                            }
                        } else {
                            ArrayList()
                        }


                        // A listed id is removed and an unlisted one is appended, and either way
                        // the whole array is re-serialised under the same sourceId key. For
                        // example, ["a","b"] with id "a" becomes ["b"], while ["b"] with id "a"
                        // becomes ["b","a"].
                        if (showList.contains(getLongClickedEmbySourceBackdrop)) {
                            showList.remove(getLongClickedEmbySourceBackdrop)
                            SpUtil.instance.putString(
                                v.context,
                                getItem(position).sourceId,
                                Gson().toJson(showList)
                            )
                            toastRemoveLibraryHideSuccess(v.context)
                        } else {
                            showList.add(getLongClickedEmbySourceBackdrop)
                            SpUtil.instance.putString(
                                v.context,
                                getItem(position).sourceId,
                                Gson().toJson(showList)
                            )
                            toastRemoveLibraryShowSuccess(v.context)
                        }

                        // The adapter itself issues no notify call here; only the callback
                        // receives the captured position.
                        callback(position)
                        return@setOnMenuItemClickListener true
                    }

                    else -> false
                }
            }

            popupMenu.show()
            // Returning true consumes the long press, so no click follows it.
            return true
        }
    }


    /**
     * Shown after an id is removed from the stored list.
     */
    private fun toastRemoveLibraryHideSuccess(context: Context) {
        context.toastError("移出隐藏媒体库成功，需要刷新页面")
    }

    /**
     * Shown after an id is added to the stored list.
     */
    private fun toastRemoveLibraryShowSuccess(context: Context) {
        context.toastError("已隐藏媒体库，需要刷新页面")
    }
}
