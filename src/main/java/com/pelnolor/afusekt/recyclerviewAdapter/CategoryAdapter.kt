/*
 * Shows a grid of category tiles, each with an icon loaded through GlideUtils, a title and a
 * coloured mark, and attaches focus and click listeners built from the holder and the bound
 * category. Callers replace the data through updateCategories. It computes a DiffUtil diff between
 * the current list and the new one, dispatches that diff to this adapter, then swaps the list in
 * and asks for a full rebind.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.interfacePack.Diff
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusektv.R

class CategoryAdapter(val domain: String) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    /**
     * Backing list that onBindViewHolder and getItemCount read by position. updateCategories
     * replaces the reference instead of mutating the list, so an outside list passed in becomes
     * the adapter's own.
     */
    var categories = arrayListOf<CategoryBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_gird_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]

        // A new listener is set on every bind because holders are recycled. A reused holder must
        // never act on the category it showed before.
        holder.categoryBox.onFocusChangeListener = FocusChangeListener(5, category, holder)

        // Api.getIconUrl builds the icon URL from category.icon and the item's context, and Glide
        // loads the image into backImageView.
        GlideUtils.getInstance().load(
            holder.itemView.context,
            Api.getIconUrl(4, category.icon, holder.itemView.context),
            holder.backImageView
        )

        holder.titleText.text = category.category
        // `back` is parsed as a drawable resource id. When it is null, the layout's divider colour
        // is restored.
        holder.markView.setBackgroundResource(category.back?.toInt() ?: R.color.divider)

        // Also replaced on every bind. The listener gets the holder, this adapter and the current
        // category.
        holder.itemView.setOnClickListener(ItemClickActionListener(holder, this, category, 2))

    }

    override fun getItemCount() = categories.size


    fun updateCategories(categoryBeanList: ArrayList<CategoryBean>) {
        // Keeps a reference to the current list before categories is reassigned, so the diff
        // callback compares against the old contents.
        val oldList: List<CategoryBean> = categories
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = categoryBeanList.size

            // items are matched by hash code, contents by equality
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].hashCode() == categoryBeanList[newItemPosition].hashCode()

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == categoryBeanList[newItemPosition]

            // A payload is produced only when both beans implement Diff, otherwise null. This
            // adapter has no payload-aware onBindViewHolder, so every change still goes through
            // the full bind.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldItem = oldList[oldItemPosition] as? Diff
                val newItem = categoryBeanList[newItemPosition] as? Diff
                return if (oldItem != null && newItem != null) oldItem.diff(newItem) else null
            }
        })
        // Notifications go to this adapter. categories is assigned right after, and
        // notifyDataSetChanged then rebinds every visible row from the new list.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        categories = categoryBeanList
        notifyDataSetChanged()
    }

    /**
     * Looks up the four views once, when the holder is created, so binds do not repeat
     * findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val backImageView: ImageView = view.findViewById(R.id.backImage)
        val titleText: TextView = view.findViewById(R.id.text)
        val markView: View = view.findViewById(R.id.mark)
        val categoryBox: LinearLayout = view.findViewById(R.id.category_box)
    }

}
