/*
 * Shows season names that come from a list submitted to this ListAdapter, which diffs it through
 * the SeasonSelectDiff callback. Each bind sets the label text from the bean. It also sets a focus
 * listener that scales the row up while it has focus and back down when it loses focus, using the
 * private View helpers defined below the class.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.SeasonSelectBean
import com.pelnolor.afusekt.bean.SeasonSelectDiff
import com.pelnolor.afusekt.databinding.ItemSeasonBinding
import com.pelnolor.afusekt.tools.SystemTool
import android.view.View

/**
 * 季选择列表适配器
 */
@Suppress("NULL_FOR_NONNULL_TYPE")
class SeasonAdapter protected constructor()
    :
    ListAdapter<SeasonSelectBean, SeasonAdapter.GenericViewHolder>(SystemTool.createGenericDiffCallback(SeasonSelectDiff())) {

    /**
     * getItem reads from the list most recently passed to submitList.
     */
    override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
        val bean = getItem(position)
        holder.binding.season.text = bean.text
        // Set on every bind, so a recycled view never keeps an older listener.
        // ViewPropertyAnimator starts from the view's current scale, so quick focus changes
        // reverse smoothly instead of jumping.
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

    /**
     * Holds the inflated ItemSeasonBinding, so that bind can reach the season label directly.
     */
    class GenericViewHolder(val binding: ItemSeasonBinding) : RecyclerView.ViewHolder(binding.root)
}

/** Length in ms of a season entry's focus move. */
private const val timeTranslateAnim = 200L

/** A focused season entry grows to 1.1 of its size, as the app's other focused cards do. */
private fun View.translate1p1Abs(duration: Long) = animate().scaleX(1.1f).scaleY(1.1f).setDuration(duration).start()

/** A season entry that loses focus returns to its own size. */
private fun View.translate1p1TransAbs(duration: Long) = animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
