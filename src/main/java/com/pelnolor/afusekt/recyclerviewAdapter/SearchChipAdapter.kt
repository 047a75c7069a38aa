/*
 * Binds a mixed list of search chips and reports taps through one callback. String entries become
 * chips with a close icon. SearchSuggestBeanItem entries become plain chips, with an icon that
 * depends on their type. The callback gets the entry and an action code: 0 for a tap on the chip
 * and 1 for a tap on the close icon.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.SearchSuggestBeanItem
import com.pelnolor.afusekt.databinding.ItemChipSearchBinding
import com.pelnolor.afusektv.R

/**
 * categories may mix String and SearchSuggestBeanItem entries. Entries of any other type fall
 * through the when below and leave the chip's views as they were.
 */
class SearchChipAdapter(
    private val categories: List<Any?>,
    private val onItemAction: (Any?, Int) -> Unit
) : RecyclerView.Adapter<SearchChipAdapter.ViewHolder>() {

    companion object {
        /**
         * The action code for a chip tap. defaultType + 1 (that is, 1) marks a tap on the close
         * icon.
         */
        private const val defaultType = 0
    }

    inner class ViewHolder(val binding: ItemChipSearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val searchSuggest = categories[position]
        val context = holder.itemView.context
        with(holder.binding) {
            when (searchSuggest) {

                is String -> {
                    chip.apply {
                        text = searchSuggest
                        isCloseIconVisible = true
                        // Cleared because a recycled chip may still carry a Movie or Series icon
                        // from a suggestion row.
                        chipIcon = null
                        setOnClickListener {
                            // Reads the list again at click time, using the position captured when
                            // the row was bound.
                            onItemAction.invoke(categories[position], defaultType)
                        }
                        setCloseIconResource(R.drawable.ic_close)
                        setOnCloseIconClickListener {
                            onItemAction.invoke(categories[position], defaultType + 1)
                        }
                    }
                }

                is SearchSuggestBeanItem -> {
                    chip.apply {
                        text = searchSuggest.name
                        isCloseIconVisible = false
                        // Removes a close listener left behind when this view last showed a String
                        // entry.
                        setOnCloseIconClickListener(null)
                        chipIcon = null
                        // Only "Movie" and "Series" set an icon. For other types no icon is
                        // shown.
                        if (searchSuggest.type == "Movie") {
                            chipIcon = context.getDrawable(R.drawable.movie_24px)
                        }
                        // Both checks run one after the other. A type can only equal one of the
                        // strings, so at most one icon is set.
                        if (searchSuggest.type == "Series") {
                            chipIcon = context.getDrawable(R.drawable.episode)
                        }
                        setOnClickListener {
                            onItemAction.invoke(searchSuggest, defaultType)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChipSearchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
