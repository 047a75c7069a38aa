/*
 * Shows media library entries from a server list as cards whose background is one image stitched
 * together from several posters. For each bound item, every poster path is turned into a URL
 * against the item's domain. The URLs go to FnServerTools together with a target size derived from
 * the device cover width, and then the card's title and click handler are set.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.fn.MediaDbListBeanData
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusektv.R
import kotlin.math.roundToInt

class FnServiceLibrary (diffCallback: DiffUtil.ItemCallback<MediaDbListBeanData>) :
    ListAdapter<MediaDbListBeanData, FnServiceLibrary.ViewHolder>(diffCallback) {
    /**
     * Looks up the card's views once per inflated layout, so binding only assigns values.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val box = view.findViewById<LinearLayout>(R.id.box)
        val backgroundView = view.findViewById<ImageView>(R.id.background)
        private val display = view.findViewById<ImageView>(R.id.display)
        val nameView = view.findViewById<TextView>(R.id.name)
        val errorIconView = view.findViewById<ImageView>(R.id.error_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_emby_source_all, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: FnServiceLibrary.ViewHolder, position: Int) {
        val item = getItem(position) // ListAdapter提供的内置方法

        val context = holder.itemView.context

        //获取海报
        val posters = arrayListOf<String>()
        for (p in item.posters){
            posters.add(Api.buildPosterUrl(item.domain,p))
        }
        // The target width is 1.4 times the cover width, and the height keeps a 1.7:1 ratio. A
        // cover width of 200 gives 280 by 164, because the height is truncated.
        val width = (PixelUtils.getCoverWidth(context) * 1.4).roundToInt()
        val height = (width / 1.7).toInt()
        FnServerTools.getInstance().combineNetworkImages(posters,holder.backgroundView,width,height,context)
        // Reset on every bind so a recycled card never keeps an error icon shown for an earlier
        // item.
        holder.errorIconView.visibility = View.GONE

        // 设置名称
        holder.nameView.text = item.title

        // 点击效果
        holder.itemView.setOnClickListener(MediaDbNavigationClickListener(context, item, 0))
    }
}
