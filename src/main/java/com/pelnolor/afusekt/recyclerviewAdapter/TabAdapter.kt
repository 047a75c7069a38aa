/*
 * Adapter for a row of text tabs. Each item becomes a tab whose colours show whether its position
 * equals selectedPosition. Focus changes and clicks are passed to EpisodeFocusListener and
 * EpisodeClickListener, which get this adapter, the row position and a number (4 for focus, 10 for
 * click).
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.databinding.ItemTabBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusektv.R

class TabAdapter(val items: ArrayList<String>):RecyclerView.Adapter<TabAdapter.ViewHolder>() {

    /**
     * Index of the highlighted tab, starting at the first item; only rows rebound after a change
     * show the new highlight.
     */
    var selectedPosition:Int = 0

    /**
     * Being lateinit, it must be assigned before anything reads it, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: OnItemClickListener
    class ViewHolder(val binding: ItemTabBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object{
            const val defaultValue = 0
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item=items[position]
        holder.binding.apply {
            tab.text=item
            // A new focus listener is attached on every bind so that it captures the current
            // position and holder of the recycled row.
            main.onFocusChangeListener= EpisodeFocusListener(this@TabAdapter, position , holder, 4)
            // With selectedPosition 0, row 0 gets black text on main_tab_select and every other
            // row gets white text on main_tab_select_no; both branches set both properties, so a
            // recycled row never keeps an old style.
            if (selectedPosition==position)
            {
                tab.setTextColor(Color.BLACK)
                tab.setBackgroundResource(R.drawable.main_tab_select)
            }else{
                tab.setTextColor(Color.WHITE)
                tab.setBackgroundResource(R.drawable.main_tab_select_no)
            }
            main.setOnClickListener(
                EpisodeClickListener(
                    this@TabAdapter,
                    position, 10
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding=ItemTabBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }
}
