package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.SeasonSelectBean
import com.pelnolor.afusekt.databinding.ItemSeasonBinding

/**
 * 季选择列表适配器
 */
@Suppress("NULL_FOR_NONNULL_TYPE")
class SeasonAdapter protected constructor()
    :
    ListAdapter<SeasonSelectBean, SeasonAdapter.GenericViewHolder>(null) {

    /**
     * Only the text is bound. The focus listener is replaced on every bind, so a recycled view
     * never keeps the previous one.
     */
    override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
        val bean = getItem(position)
        holder.binding.season.text = bean.text
        // Gaining focus runs translate1p1Abs and losing it runs translate1p1TransAbs, both with
        // the same timeTranslateAnim.
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            when (hasFocus) {
                true -> {
                    view.translate1p1Abs(timeTranslateAnim)
                }
                false -> {
                    view.translate1p1TransAbs(timeTranslateAnim)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
        return GenericViewHolder(
            ItemSeasonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class GenericViewHolder(val binding: ItemSeasonBinding) : RecyclerView.ViewHolder(binding.root)
}
