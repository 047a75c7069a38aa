/*
 * Binds the rows of the settings screen from a list whose elements are cast to SettingBean. Each
 * row shows a title, a subtitle and a switch whose checked state comes from the bean. The switch
 * is hidden on four rows, which are found by comparing the title with string resources. A tap on a
 * row is passed to clickListener along with the view, position, bean and holder.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.SettingBean
import com.pelnolor.afusekt.mainView.activity.SettingViewItemClickListener
import com.pelnolor.afusektv.R
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView

/**
 * 设置界面
 */

class SettingAdapter(private val settings: ArrayList<*>) :
    RecyclerView.Adapter<SettingAdapter.ViewHolder>() {

    /**
     * Receives the tapped view, its bind-time position, the bean and the holder.
     */
    var clickListener: SettingViewItemClickListener? = null

    /**
     * The switch gets its own touch listener without a performClick override, so this lint check
     * is suppressed on the holder.
     */
    @SuppressLint("ClickableViewAccessibility")
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: MaterialTextView = view.findViewById(R.id.title)
        val subtitleView: MaterialTextView = view.findViewById(R.id.subtitle)
        val selectSwitch = view.findViewById<MaterialSwitch>(R.id.select).apply {
            setOnTouchListener(
                SettingViewHolderTouchListener()
            )
        }
    }

    override fun getItemCount(): Int {
        return settings.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every element must be a SettingBean. Any other type throws ClassCastException here at
        // bind.
        val bean = settings[position] as SettingBean
        holder.titleView.text = bean.title
        holder.subtitleView.text = bean.subtitle
        val selectSwitch = holder.selectSwitch
        selectSwitch.isChecked = bean.select
        // The match is on exact title text against the app's own strings, so these rows are found
        // in any locale. A row whose title differs from the resource keeps its switch.
        if (
            bean.title == holder.itemView.context.resources.getString(R.string.version)
            ||
            bean.title == holder.itemView.context.resources.getString(R.string.clear_cache)
            ||
            bean.title == holder.itemView.context.resources.getString(R.string.clean_history)
            ||
            bean.title == holder.itemView.context.resources.getString(R.string.media_config)
        ) {
            selectSwitch.visibility = View.GONE
        } else
            selectSwitch.visibility = View.VISIBLE

        // The position is captured at bind and checked with is before the cast when the row is
        // tapped.
        holder.itemView.setOnClickListener {
            if (settings[position] is SettingBean) {
                val itemData = settings[position] as SettingBean
                clickListener?.onItemClick(
                    it, position,
                    itemData,
                    holder
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        // The layout must contain title, subtitle and select views, or the holder's lookups return
        // nothing.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.navigation_side_item, parent, false)
        return ViewHolder(view)
    }
}
