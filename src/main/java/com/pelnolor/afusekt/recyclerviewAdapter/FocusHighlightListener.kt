/*
 * Restyles a RecyclerView item when it gains or loses focus, as happens during remote or keypad
 * navigation. Each listener holds one ViewHolder and an integer kind, both fixed at construction.
 * onFocusChange switches on the kind, casts the holder to the matching adapter's ViewHolder type,
 * and changes a stroke colour, text colour, underline or scale on that item. Each branch sets one
 * value on focus gain and a counterpart value on focus loss. Kind 0 also starts a coroutine scoped
 * to the item's lifecycle owner and cancels it when focus leaves.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.pelnolor.afusekt.tools.ActivityUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.SeasonSelectBean
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.color.MaterialColors
import kotlinx.coroutines.launch

/**
 * 焦点高亮监听器
 *
 * @property holder 视图容器实例
 * @property kind 模块类型ID
 */
class FocusHighlightListener : View.OnFocusChangeListener {
    /**
     * Item whose child views are restyled. Its runtime class must match the branch chosen by kind,
     * or the cast in onFocusChange throws ClassCastException when focus first changes, not at
     * construction.
     */
    @JvmField
    val holder: RecyclerView.ViewHolder
    /**
     * Selects the branch in onFocusChange. Values 0 to 26 have their own branches, and any other
     * value falls through to the VideoTypeRecyclerAdapter branch.
     */
    @JvmField
    val kind:Int

    /**
     * 初始化监听器
     *
     * @param viewHolder 视图容器实例
     * @param kind 模块类型
     */
    constructor(viewHolder: RecyclerView.ViewHolder, kind:Int) {
        // Nothing checks that kind matches the holder's class, so callers must pair them
        // correctly.
        this.holder = viewHolder;
        this.kind = kind;
    }

    /**
     * 初始化季度列表的监听器
     *
     * @param holderT 季度列表视图容器
     */
    constructor(holderT: SeasonAdapter.GenericViewHolder, bean: SeasonSelectBean?){
        // Pins kind to 14, the branch that casts back to SeasonAdapter.GenericViewHolder, so
        // season items cannot be given a mismatched kind.
        this.holder = holderT;
        this.kind = 14;
    }

    /**
     * v is the item view receiving focus. Several branches pass it to the animation helpers and
     * read its size or theme, so it is expected to be non-null.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Each branch is self-contained. Adding a new adapter means adding a value here and
        // building its listener with that same value.
        when(this.kind){
            0 -> {
                // Kind 0 reads boundItem and binding. If boundItem is null (no item bound yet),
                // the whole branch does nothing, including the stroke change.
                val tmpViewHolder = holder as AllVideoPagingDataAdapter.GenericViewHolder
                val itemBean = tmpViewHolder.boundItem
                val lateBinding = tmpViewHolder.binding
                if (itemBean != null) {
                    if (hasFocus) {
                        // A white stroke marks the focused card, and a transparent one on blur
                        // hides it without changing the card's layout.
                        lateBinding.imageBox.strokeColor = Color.WHITE
                        // 取消旧任务，防止重复加载
                        tmpViewHolder.loadJob?.cancel()
                        // 开始新加载
                        (tmpViewHolder.itemView.context as? LifecycleOwner)?.let { owner ->
                            tmpViewHolder.loadJob = owner.lifecycleScope.launch {
                                // The job is launched in the owner's lifecycleScope, so it is
                                // cancelled with the owner as well as by the explicit cancel
                                // calls. If the context is not a LifecycleOwner, no job is started
                                // and loadJob keeps its previous (already cancelled) value.
                                postBackgroundUrl(itemBean)
                            }
                        }

                    } else {
                        // Cancelling on blur stops a slow load from an item the user has already
                        // moved past. This matters when focus moves quickly across many cards.
                        tmpViewHolder.loadJob?.cancel()
                        lateBinding.imageBox.strokeColor = Color.TRANSPARENT
                    }
                }
            }
            // For ActorAdapter, the card border turns white and the view grows from 1.0 to 1.1 in
            // both axes over 200L. Blur runs the reverse pair.
            1 -> {
                // ActorAdapter
                val tmpViewHolder = holder as ActorAdapter.ViewHolder
                if (hasFocus) {
                    tmpViewHolder.cardView.strokeColor = Color.WHITE
                    // scaleX and scaleY are animated by two separate calls with identical values
                    // and duration, so the item grows uniformly. For example, a 100 px wide card
                    // reaches about 110 px.
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.cardView.strokeColor = Color.TRANSPARENT
                    // The reverse animation starts from 1.1 as its first value, not from the
                    // view's current scale.
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // For AllVideoAdapterDanmu, only the cardLogo stroke changes.
            2 -> {
                // AllVideoAdapterDanmu
                val tmpViewHolder = holder as AllVideoAdapterDanmu.ViewHolder
                if (hasFocus) {
                    tmpViewHolder.cardLogo.strokeColor = Color.WHITE
                } else {
                    tmpViewHolder.cardLogo.strokeColor = Color.TRANSPARENT
                }
            }
            3 -> {
                // AllVideoAdapterDanmuPaging
                val tmpViewHolder = holder as AllVideoAdapterDanmuPaging.ViewHolder
                if (hasFocus) {
                    tmpViewHolder.cardLogo.strokeColor = Color.WHITE
                } else {
                    tmpViewHolder.cardLogo.strokeColor = Color.TRANSPARENT
                }
            }
            // For EmbyActorAdapter, the same border-plus-1.1-scale treatment is applied to
            // imageBox.
            4 -> {
                // EmbyActorAdapter
                val tmpViewHolder = holder as EmbyActorAdapter.ViewHolder
                if (hasFocus) {
                    tmpViewHolder.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // Kinds 5, 6 and 8 all outline epNumberBox inside the binding, for the grid holders of
            // three episode adapters.
            5 -> {
                // EpisodeAdapter
                val tmpViewHolder = holder as EpisodeAdapter.ViewHolderGridPad
                if (hasFocus) {
                    tmpViewHolder.binding.epNumberBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.binding.epNumberBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // Identical to kind 5, except that it casts to EpisodePagingAdapter's grid holder.
            6 -> {
                // EpisodePagingAdapter
                val tmpViewHolder = holder as EpisodePagingAdapter.ViewHolderGridPad
                if (hasFocus) {
                    tmpViewHolder.binding.epNumberBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.binding.epNumberBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // For FnActorAdapter, the handling matches kind 1 on its cardView.
            7 -> {
                // FnActorAdapter
                val tmpViewHolder = holder as FnActorAdapter.ViewHolder
                if (hasFocus) {
                    tmpViewHolder.cardView.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.cardView.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // Casts to ViewHolderGrid, a different holder class from the ViewHolderGridPad used by
            // kinds 5 and 6.
            8 -> {
                // FnEpisodeAdapter
                val tmpViewHolder = holder as FnEpisodeAdapter.ViewHolderGrid
                if (hasFocus) {
                    tmpViewHolder.binding.epNumberBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.binding.epNumberBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // For ListAdapterByRoom, a border and 1.1 scale are applied on imageBox.
            9 -> {
                // ListAdapterByRoom
                val tmpViewHolder = holder as ListAdapterByRoom.ViewHolder
                if (hasFocus) {
                    tmpViewHolder.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            10 -> {
                // Kinds 10, 2, 3 and 26 only change the stroke colour; they pass nothing to ActivityUtils.animate,
                // unlike most other card kinds.
                val tmpViewHolder = holder as MediaCategoryAdapter.ViewHolder
                if(hasFocus){
                    tmpViewHolder.binding.dataCard.strokeColor = Color.WHITE
                }else{
                    tmpViewHolder.binding.dataCard.strokeColor = Color.TRANSPARENT
                }
            }
            // For MediaChapterListAdapter chapters, the stroke is applied to binding.box and the
            // item scales to 1.1.
            11 -> {
                val tmpViewHolder = holder as MediaChapterListAdapter.ChapterHolder
                if (hasFocus) {
                    tmpViewHolder.binding.box.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.binding.box.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // For media service libraries, imageCard carries the stroke while the whole item view
            // scales.
            12 -> {
                val tmpViewHolder = holder as MediaServiceLibraryAdapter.ViewHolder
                if (hasFocus) {
                    tmpViewHolder.imageCard.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.imageCard.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // Kinds 13, 16 and 25 apply the same treatment to imageBox for the movie, TV and video
            // detail lists.
            13 -> {
                val tmpViewHolder = holder as MovieListByDetailAdapter.ViewHolder
                if (hasFocus) {
                    tmpViewHolder.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // Seasons get no border or scale; only the label's text colour flips.
            14 -> {
                //SeasonAdapter
                val tmpViewHolder = holder as SeasonAdapter.GenericViewHolder
                val tmpBinding = tmpViewHolder.binding
                if (hasFocus){
                    // Black on focus and white otherwise, so the unfocused state is expected to
                    // sit on a dark background.
                    tmpBinding.season.setTextColor(Color.BLACK)
                }else{
                    tmpBinding.season.setTextColor(Color.WHITE)
                }
            }
            // Studio names behave like links: scaled, tinted with the theme's primary colour and
            // underlined while focused.
            15 -> {
                // StudiosAdapter
                val tmpViewHolder = holder as StudiosAdapter.ViewHolder
                tmpViewHolder.nameView.apply {
                    // Runs before the colour change, for both gain and loss. The flag picks the
                    // direction, and 1.1f is the focused scale.
                    SystemTool.animateScale(hasFocus,v!!,1.1f)
                    if (hasFocus){
                        // The colour is resolved from the colorPrimary attribute of the view's
                        // theme, so it follows whichever theme the screen uses.
                        setTextColor(MaterialColors.getColor(v, R.attr.colorPrimary))
                        // Only the underline bit is set, and other paint flags are kept. For
                        // example, flags 1 (anti-alias) or 8 gives 9.
                        paintFlags = paintFlags or (Paint.UNDERLINE_TEXT_FLAG)

                    }else{
                        setTextColor(Color.WHITE)
                        // Clearing with the inverted mask removes just that bit. For example, 9
                        // and the inverse of 8 gives 1, so anti-aliasing stays on.
                        paintFlags = paintFlags and (Paint.UNDERLINE_TEXT_FLAG.inv())
                    }
                }
            }
            // For TvListByDetailAdapter, imageBox gets a border and 1.1 scale.
            16 -> {
                val tmpViewHolder = holder as TvListByDetailAdapter.ViewHolder
                if (hasFocus) {
                    tmpViewHolder.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // Detail-page category chips scale by 1.1 and switch text colour between white and a
            // resource colour.
            17 -> {
                // 视频详情页详情
                val tmpViewHolder = holder as VideoDetailCategoryAdapter.ViewHolder
                val binding = tmpViewHolder.chipText
                // After v!! here, v is smart-cast to non-null, which lets v.context below compile
                // without another check.
                SystemTool.animateScale(hasFocus,v!!,1.1f)
                if (hasFocus) {
                    binding.setTextColor(Color.WHITE)
                } else {
                    // getColor returns a packed ARGB int resolved for the current configuration,
                    // not a state list. It is applied as a single colour.
                    val colorStateList = v.context.getColor(R.color.textColor_74)
                    binding.setTextColor(colorStateList)
                }
            }
            // Same as kind 17, but for the media variant of the category adapter.
            18 -> {
                val tmpViewHolder = holder as VideoDetailCategoryMediaAdapter.ViewHolder
                val binding = tmpViewHolder.chipText
                // 1.3f makes these chips grow more than the 1.1f used by kind 17.
                SystemTool.animateScale(hasFocus,v!!,1.3f)
                if (hasFocus) {
                    binding.setTextColor(Color.WHITE)
                } else {
                    val colorStateList = v.context.getColor(R.color.textColor_74)
                    binding.setTextColor(colorStateList)
                }
            }
            // Kinds 19 to 24 cast to holder classes of VideoListAdapterDiff. All of them use the
            // white stroke and 1.1 scale on a view inside binding.
            19 -> {
                val tmpViewHolder = holder as VideoListAdapterDiff<*>.FnHistoryHolder
                if (hasFocus) {
                    tmpViewHolder.binding.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.binding.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // For media library tiles, the stroke goes on binding.imageBox.
            20 -> {
                // FnMediaLibrary
                val tmpViewHolder = holder as VideoListAdapterDiff<*>.FnMediaLibrary
                if (hasFocus) {
                    tmpViewHolder.binding.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.binding.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // For episode holders, the stroke is drawn on binding.selectStatus rather than on an
            // image box.
            21-> {
                // FnVideoEpisodeHolder
                val tmpViewHolder = holder as VideoListAdapterDiff<*>.FnVideoEpisodeHolder
                if (hasFocus) {
                    tmpViewHolder.binding.selectStatus.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.binding.selectStatus.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // Same as kind 21, on MediaSeverEpisodeViewHolder.
            22 -> {
                val tmpViewHolder = holder as VideoListAdapterDiff.MediaSeverEpisodeViewHolder
                if (hasFocus) {
                    tmpViewHolder.binding.selectStatus.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.binding.selectStatus.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // For person cards, the stroke is on binding.imageBox.
            23 -> {
                val tmpViewHolder = holder as VideoListAdapterDiff.PersonViewHolder
                if (hasFocus) {
                    tmpViewHolder.binding.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.binding.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // For Plex library tiles, the handling matches kind 20.
            24 -> {
                val tmpViewHolder = holder as VideoListAdapterDiff<*>.PlexMediaLibrary
                if (hasFocus) {
                    tmpViewHolder.binding.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.binding.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // For VideoListByDetailAdapter, imageBox gets a border and 1.1 scale.
            25 -> {
                // VideoListByDetailAdapter
                val tmpViewHolder = holder as VideoListByDetailAdapter.ViewHolder
                if (hasFocus) {
                    tmpViewHolder.imageBox.strokeColor = Color.WHITE
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.1f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.1f), 200L)
                } else {
                    tmpViewHolder.imageBox.strokeColor = Color.TRANSPARENT
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.1f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.1f, 1.0f), 200L)
                }
            }
            // For VideoPagingAdapter, only the imageBox stroke toggles.
            26 -> {
                // VideoPagingAdapter
                val tmpViewHolder = holder as VideoPagingAdapter.ViewHolder
                if(hasFocus){
                    tmpViewHolder.binding.imageBox.strokeColor = Color.WHITE
                }else{
                    tmpViewHolder.binding.imageBox.strokeColor = Color.TRANSPARENT
                }
            }
            else->{
                // VideoTypeRecyclerAdapter
                val tmpViewHolder = holder as VideoTypeRecyclerAdapter.ViewHolder
                // This branch is reached for every kind outside 0 to 26, so any unrecognised value
                // is treated as a VideoTypeRecyclerAdapter holder.
                if (hasFocus){
                    tmpViewHolder.typeText.setTextColor(MaterialColors.getColor(v!!, R.attr.colorPrimary))
                    // The pivot is anchored at the left edge, half-way down, so the 1.3 scale
                    // grows rightward and evenly up and down. For example, a 40 px tall item gets
                    // pivotY 20.
                    v.pivotX = 0.0f
                    v.pivotY = v.height / 2.0f
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.0f, 1.3f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.0f, 1.3f), 200L)
                }else{
                    tmpViewHolder.typeText.setTextColor(Color.WHITE)
                    // The pivot is set again on blur so the shrink uses the same anchor, even if
                    // the view's height changed while it was focused.
                    v!!.pivotX = 0.0f
                    v.pivotY = v.height / 2.0f
                    ActivityUtils.animate(v, "scaleX", floatArrayOf(1.3f, 1.0f), 200L)
                    ActivityUtils.animate(v, "scaleY", floatArrayOf(1.3f, 1.0f), 200L)
                }
            }
        }
    }



}
