/*
 * Restyles one target view when the listened view gains or loses focus, choosing a style set by an
 * integer page flag: Exo player, Mpv player, the Fn detail page, or Vlc for any other value. Each
 * branch casts the stored activity to the matching class, so the flag and the activity type must
 * agree or the cast throws ClassCastException. The player branches swap tint, padding and
 * background between a focused and an unfocused look. The detail branch matches the target against
 * specific binding views to recolour labels and icons, scroll the page to the top and show or hide
 * stream selection labels.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R

/**
 * 焦点样式变化监听器，根据页面类型（Fn详情页/Exo/Mpv/Vlc）调整焦点样式
 * @param flag 页面类型标识（0=Fn详情页, 1=Exo, 2=Mpv, 其他=Vlc）
 * @param viewOne 焦点目标视图
 * @param activity 当前Activity实例，用于类型转换
 */
class FocusStyleListener(
    private val flag: Int,
    private val viewOne: View,
    private val activity: BaseActivity<*>,
) : View.OnFocusChangeListener {
    /**
     * Styles viewOne rather than v, so the listener can be attached to one view while restyling
     * another. Every branch handles both focus gain and focus loss, so each look is fully reset on
     * the opposite event.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Flag values: 0 is the detail page, 1 is Exo and 2 is Mpv; any other value, including
        // negatives, falls through to the Vlc branch.
        when (flag) {
            // Exo2播放器焦点样式
            1 -> {
                // Throws ClassCastException if the listener was built with flag 1 but holds an
                // activity of another type.
                val currentActivity = activity as PlayViewExo2
                // Focused Exo look: black tint and text, smaller padding and the filled circle
                // background. Mpv and Vlc use the btn_icon_select colour and the circle_no
                // background instead.
                if (hasFocus) {
                    if (viewOne is ImageView) {
                        viewOne.imageTintList = ColorStateList.valueOf(
                            currentActivity.getColor(R.color.black)
                        )
                        // Padding is set on both gain and loss, switching between
                        // item_padding_small and item_padding; if it were set in only one
                        // direction, the view would keep whichever value was applied last.
                        val padding = currentActivity.resources.getDimensionPixelSize(R.dimen.item_padding_small)
                        viewOne.setPadding(padding, padding, padding, padding)
                    }
                    if (viewOne is TextView) {
                        viewOne.setTextColor(currentActivity.getColor(R.color.black))
                    }
                    // The background is set whatever the view type, after any ImageView or
                    // TextView specific styling.
                    viewOne.setBackgroundResource(R.drawable.btn_select_focused_circle)
                } else {
                    // The unfocused look is the same in all three player branches: no-back
                    // background, btn_icon_no_select tint and normal item_padding.
                    viewOne.setBackgroundResource(R.drawable.btn_select_focused_noback)
                    if (viewOne is ImageView) {
                        viewOne.imageTintList = ColorStateList.valueOf(
                            currentActivity.getColor(R.color.btn_icon_no_select)
                        )
                        val padding = currentActivity.resources.getDimensionPixelSize(R.dimen.item_padding)
                        viewOne.setPadding(padding, padding, padding, padding)
                    }
                    if (viewOne is TextView) {
                        viewOne.setTextColor(currentActivity.getColor(R.color.btn_icon_no_select))
                        viewOne.setTextColor(Color.WHITE)
                    }
                }
            }
            // Mpv播放器焦点样式
            2 -> {
                // Same cast precondition as the Exo branch, here for flag 2 and PlayViewMpv.
                val currentActivity = activity as PlayViewMpv
                if (hasFocus) {
                    if (viewOne is ImageView) {
                        viewOne.imageTintList = ColorStateList.valueOf(
                            currentActivity.getColor(R.color.btn_icon_select)
                        )
                        val padding = currentActivity.resources.getDimensionPixelSize(R.dimen.item_padding_small)
                        viewOne.setPadding(padding, padding, padding, padding)
                    }
                    if (viewOne is TextView) {
                        viewOne.setTextColor(currentActivity.getColor(R.color.btn_icon_select))
                    }
                    viewOne.setBackgroundResource(R.drawable.btn_select_focused_circle_no)
                } else {
                    viewOne.setBackgroundResource(R.drawable.btn_select_focused_noback)
                    if (viewOne is ImageView) {
                        viewOne.imageTintList = ColorStateList.valueOf(
                            currentActivity.getColor(R.color.btn_icon_no_select)
                        )
                        val padding = currentActivity.resources.getDimensionPixelSize(R.dimen.item_padding)
                        viewOne.setPadding(padding, padding, padding, padding)
                    }
                    if (viewOne is TextView) {
                        viewOne.setTextColor(currentActivity.getColor(R.color.btn_icon_no_select))
                        viewOne.setTextColor(Color.WHITE)
                    }
                }
            }
            // Fn剧集详情页面焦点样式
            0 -> {
                // This local val shadows the activity property so the binding of the detail page
                // can be reached; flag 0 with any other activity type makes this cast throw.
                val activity = activity as FnVideoDetail
                // The checks are independent ifs compared against binding views. A view that
                // matches none of them only gets the ImageView colour filter, and only if it is an
                // ImageView.
                if (hasFocus) {
                    if (viewOne is ImageView) {
                        viewOne.setColorFilter(Color.BLACK)
                    }
                    if (viewOne == activity.binding.playBtn) {
                        activity.binding.playBtnText.setTextColor(Color.BLACK)
                        activity.binding.playBtnIcon.setColorFilter(Color.BLACK)
                        // Focusing any of the header controls (play button, the three version
                        // boxes, collection, season box) scrolls the ScrollView back to x = 0, y =
                        // 0.
                        activity.binding.scrollView.smoothScrollTo(0, 0)
                    }
                    if (viewOne == activity.binding.videoVersionBox) {
                        activity.binding.selectVersion.setTextColor(Color.BLACK)
                        activity.binding.videoSelectIcon.setColorFilter(Color.BLACK)
                        activity.binding.scrollView.smoothScrollTo(0, 0)
                        // The version, subtitle and audio labels are passed to scaleIn with 600 on
                        // focus and hidden with setGone on blur. After a blur they stay hidden
                        // until their box is focused again.
                        AnimationTools.getInstance().scaleIn(activity.binding.selectVersion,600)
                    }
                    if (viewOne == activity.binding.subtitleVersionBox) {
                        activity.binding.selectSubtitle.setTextColor(Color.BLACK)
                        activity.binding.subtitleSelectIcon.setColorFilter(Color.BLACK)
                        activity.binding.scrollView.smoothScrollTo(0, 0)
                        AnimationTools.getInstance().scaleIn(activity.binding.selectSubtitle,600)
                    }
                    if (viewOne == activity.binding.audioVersionBox) {
                        activity.binding.selectAudio.setTextColor(Color.BLACK)
                        activity.binding.audioSelectIcon.setColorFilter(Color.BLACK)
                        activity.binding.scrollView.smoothScrollTo(0, 0)
                        AnimationTools.getInstance().scaleIn(activity.binding.selectAudio,600)
                    }
                    // The collection view only triggers a scroll here. It has no label or icon to
                    // recolour, and on blur it gets only the generic ImageView filter.
                    if (viewOne == activity.binding.collection) {
                        activity.binding.scrollView.smoothScrollTo(0, 0)
                    }
                    if (viewOne == activity.binding.seasonBox) {
                        activity.binding.seasonText.setTextColor(Color.BLACK)
                        activity.binding.seasonIcon.setColorFilter(Color.BLACK)
                        activity.binding.scrollView.smoothScrollTo(0, 0)
                    }
                } else {
                    // Blur turns the focus colours back to white. The play button and season box
                    // are not scrolled on blur, while the three version boxes are.
                    if (viewOne is ImageView) {
                        viewOne.setColorFilter(Color.WHITE)
                    }
                    if (viewOne == activity.binding.playBtn) {
                        activity.binding.playBtnText.setTextColor(Color.WHITE)
                        activity.binding.playBtnIcon.setColorFilter(Color.WHITE)
                    }
                    if (viewOne == activity.binding.seasonBox) {
                        activity.binding.seasonText.setTextColor(Color.WHITE)
                        activity.binding.seasonIcon.setColorFilter(Color.WHITE)
                    }
                    if (viewOne == activity.binding.videoVersionBox) {
                        activity.binding.selectVersion.setTextColor(Color.WHITE)
                        activity.binding.videoSelectIcon.setColorFilter(Color.WHITE)
                        activity.binding.scrollView.smoothScrollTo(0, 0)
                        activity.binding.selectVersion.setGone()
                    }
                    if (viewOne == activity.binding.subtitleVersionBox) {
                        activity.binding.selectSubtitle.setTextColor(Color.WHITE)
                        activity.binding.subtitleSelectIcon.setColorFilter(Color.WHITE)
                        activity.binding.scrollView.smoothScrollTo(0, 0)
                        activity.binding.selectSubtitle.setGone()
                    }
                    if (viewOne == activity.binding.audioVersionBox) {
                        activity.binding.selectAudio.setTextColor(Color.WHITE)
                        activity.binding.audioSelectIcon.setColorFilter(Color.WHITE)
                        activity.binding.scrollView.smoothScrollTo(0, 0)
                        activity.binding.selectAudio.setGone()
                    }
                }
            }
            // Vlc播放器焦点样式
            else -> {
                // This is the fallback for every flag other than 0, 1 and 2, and it casts to
                // PlayViewVlc. Its styling matches the Mpv branch value for value.
                val currentActivity = activity as PlayViewVlc
                if (hasFocus) {
                    if (viewOne is ImageView) {
                        viewOne.imageTintList = ColorStateList.valueOf(
                            currentActivity.getColor(R.color.btn_icon_select)
                        )
                        val padding = currentActivity.resources.getDimensionPixelSize(R.dimen.item_padding_small)
                        viewOne.setPadding(padding, padding, padding, padding)
                    }
                    if (viewOne is TextView) {
                        viewOne.setTextColor(currentActivity.getColor(R.color.btn_icon_select))
                    }
                    viewOne.setBackgroundResource(R.drawable.btn_select_focused_circle_no)
                } else {
                    // The unfocused Vlc look follows the other players: the no-back background is
                    // set first, then tint and padding by view type.
                    viewOne.setBackgroundResource(R.drawable.btn_select_focused_noback)
                    if (viewOne is ImageView) {
                        viewOne.imageTintList = ColorStateList.valueOf(
                            currentActivity.getColor(R.color.btn_icon_no_select)
                        )
                        val padding = currentActivity.resources.getDimensionPixelSize(R.dimen.item_padding)
                        viewOne.setPadding(padding, padding, padding, padding)
                    }
                    if (viewOne is TextView) {
                        viewOne.setTextColor(currentActivity.getColor(R.color.btn_icon_no_select))
                        viewOne.setTextColor(Color.WHITE)
                    }
                }
            }
        }
    }
}
