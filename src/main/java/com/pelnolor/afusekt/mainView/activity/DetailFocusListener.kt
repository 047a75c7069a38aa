/*
 * Keeps the text and icon colors of a detail screen's focusable controls in step with focus, for
 * three detail screens that share one listener class. The constructor's type picks the screen, and
 * onFocusChange casts the activity to it and reads that screen's binding. Gaining focus turns the
 * focused control and its label black, and losing focus turns them white again. For the selector
 * boxes, gaining focus also runs a scale-in animation on the label and losing focus calls setGone
 * on it. Nothing is kept between calls, so each focus event is handled on its own.
 */
package com.pelnolor.afusekt.mainView.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.tools.AnimationTools
import com.pelnolor.afusekt.tools.setGone

/**
 * 焦点监听
 */
class DetailFocusListener(private val type: Int, private val view: View, private val activity: BaseActivity<*>): View.OnFocusChangeListener {

    /**
     * Shorthand for the third screen: type 2 has no branch of its own and is handled by the else
     * branch below, like any type other than 0 or 1.
     */
    constructor(view: View, activity: VideoDetailView) : this(2, view, activity)

    /**
     * Acts on the view given to the constructor and ignores v, so each instance must be set as the
     * listener of that same view. Focused items turn black and unfocused ones white.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The type must match the activity's real class: 0 needs MediaActivityDetail and 1 needs
        // PlexVideoDetail, and any other value needs VideoDetailView. A mismatch fails the cast in
        // apply with a ClassCastException on the first focus change.
        when(type) {
            0 -> {
                (activity as MediaActivityDetail).apply {
                    if (hasFocus) {
                        // Every gain of focus in this branch scrolls the outer scroll view back to
                        // the top before any colors change, whichever control is focused.
                        binding.scrollView.smoothScrollTo(0, 0)
                        // Plain image buttons need no other handling. A control that is an
                        // ImageView and also one of the bindings below gets both treatments,
                        // because the checks are separate ifs rather than else-if.
                        if (view is ImageView) view.setColorFilter(Color.BLACK)
                        // Views are compared by identity, so this only matches when the listener
                        // was built with this exact binding view. The play button also resets the
                        // inner button row to its start.
                        if (view == binding.playBtn) {
                            binding.playBtnText.setTextColor(Color.BLACK)
                            binding.playBtnIcon.setColorFilter(Color.BLACK)
                            binding.btnScrollview.smoothScrollTo(0, 0)
                        }
                        if (view == binding.videoVersionBox) {
                            binding.selectVersion.setTextColor(Color.BLACK)
                            binding.videoSelectIcon.setColorFilter(Color.BLACK)
                            // Only the four selector boxes animate their label on focus. The play
                            // button and the season box change colors only.
                            AnimationTools.getInstance().scaleIn(binding.selectVersion, 300)
                        }
                        if (view == binding.subtitleVersionBox) {
                            binding.selectSubtitle.setTextColor(Color.BLACK)
                            binding.subtitleSelectIcon.setColorFilter(Color.BLACK)
                            AnimationTools.getInstance().scaleIn(binding.selectSubtitle, 300)
                        }
                        if (view == binding.audioVersionBox) {
                            binding.selectAudio.setTextColor(Color.BLACK)
                            binding.audioSelectIcon.setColorFilter(Color.BLACK)
                            AnimationTools.getInstance().scaleIn(binding.selectAudio, 300)
                        }
                        if (view == binding.multipleLine) {
                            binding.multipleLineSelect.setTextColor(Color.BLACK)
                            binding.multipleLineIcon.setColorFilter(Color.BLACK)
                            AnimationTools.getInstance().scaleIn(binding.multipleLineSelect, 300)
                        }
                        // The season box gets the same black tint as the others, but it has no
                        // animation and no extra scroll.
                        if (view == binding.seasonBox) {
                            binding.seasonText.setTextColor(Color.BLACK)
                            binding.seasonIcon.setColorFilter(Color.BLACK)
                        }
                    } else {
                        // Losing focus undoes the tint. There is no scroll to the top here for the
                        // play button or the season box, unlike on gaining focus.
                        if (view is ImageView) view.setColorFilter(Color.WHITE)
                        if (view == binding.playBtn) {
                            binding.playBtnText.setTextColor(Color.WHITE)
                            binding.playBtnIcon.setColorFilter(Color.WHITE)
                        }
                        if (view == binding.seasonBox) {
                            binding.seasonText.setTextColor(Color.WHITE)
                            binding.seasonIcon.setColorFilter(Color.WHITE)
                        }
                        if (view == binding.videoVersionBox) {
                            binding.selectVersion.setTextColor(Color.WHITE)
                            binding.videoSelectIcon.setColorFilter(Color.WHITE)
                            // Leaving a selector box also scrolls to the top and hides its label. Leaving
                            // the play button or the season box only restores colors.
                            binding.scrollView.smoothScrollTo(0, 0)
                            // This is the counterpart of the scaleIn call made for the same label
                            // when the box gained focus.
                            setGone(binding.selectVersion)
                        }
                        if (view == binding.subtitleVersionBox) {
                            binding.selectSubtitle.setTextColor(Color.WHITE)
                            binding.subtitleSelectIcon.setColorFilter(Color.WHITE)
                            binding.scrollView.smoothScrollTo(0, 0)
                            setGone(binding.selectSubtitle)
                        }
                        if (view == binding.audioVersionBox) {
                            binding.selectAudio.setTextColor(Color.WHITE)
                            binding.audioSelectIcon.setColorFilter(Color.WHITE)
                            binding.scrollView.smoothScrollTo(0, 0)
                            setGone(binding.selectAudio)
                        }
                        if (view == binding.multipleLine) {
                            binding.multipleLineSelect.setTextColor(Color.WHITE)
                            binding.multipleLineIcon.setColorFilter(Color.WHITE)
                            binding.scrollView.smoothScrollTo(0, 0)
                            setGone(binding.multipleLineSelect)
                        }
                    }
                }
            }
            // Runs the same steps as type 0, but against PlexVideoDetail's binding. The two
            // branches are alike line for line, so a change to one must be made in the other too,
            // or the two screens will behave differently.
            1 -> {
                (activity as PlexVideoDetail).apply {
                    if (hasFocus) {
                        // As in type 0, the scroll to the top comes first on every gain of focus.
                        binding.scrollView.smoothScrollTo(0, 0)
                        if (view is ImageView) view.setColorFilter(Color.BLACK)
                        if (view == binding.playBtn) {
                            binding.playBtnText.setTextColor(Color.BLACK)
                            binding.playBtnIcon.setColorFilter(Color.BLACK)
                            binding.btnScrollview.smoothScrollTo(0, 0)
                        }
                        if (view == binding.videoVersionBox) {
                            binding.selectVersion.setTextColor(Color.BLACK)
                            binding.videoSelectIcon.setColorFilter(Color.BLACK)
                            AnimationTools.getInstance().scaleIn(binding.selectVersion, 300)
                        }
                        if (view == binding.subtitleVersionBox) {
                            binding.selectSubtitle.setTextColor(Color.BLACK)
                            binding.subtitleSelectIcon.setColorFilter(Color.BLACK)
                            AnimationTools.getInstance().scaleIn(binding.selectSubtitle, 300)
                        }
                        if (view == binding.audioVersionBox) {
                            binding.selectAudio.setTextColor(Color.BLACK)
                            binding.audioSelectIcon.setColorFilter(Color.BLACK)
                            AnimationTools.getInstance().scaleIn(binding.selectAudio, 300)
                        }
                        if (view == binding.multipleLine) {
                            binding.multipleLineSelect.setTextColor(Color.BLACK)
                            binding.multipleLineIcon.setColorFilter(Color.BLACK)
                            AnimationTools.getInstance().scaleIn(binding.multipleLineSelect, 300)
                        }
                        if (view == binding.seasonBox) {
                            binding.seasonText.setTextColor(Color.BLACK)
                            binding.seasonIcon.setColorFilter(Color.BLACK)
                        }
                    } else {
                        // Unfocused state for the Plex screen: every control goes back to white,
                        // and only the selector boxes also scroll to the top and call setGone on
                        // their label.
                        if (view is ImageView) view.setColorFilter(Color.WHITE)
                        if (view == binding.playBtn) {
                            binding.playBtnText.setTextColor(Color.WHITE)
                            binding.playBtnIcon.setColorFilter(Color.WHITE)
                        }
                        if (view == binding.seasonBox) {
                            binding.seasonText.setTextColor(Color.WHITE)
                            binding.seasonIcon.setColorFilter(Color.WHITE)
                        }
                        if (view == binding.videoVersionBox) {
                            binding.selectVersion.setTextColor(Color.WHITE)
                            binding.videoSelectIcon.setColorFilter(Color.WHITE)
                            binding.scrollView.smoothScrollTo(0, 0)
                            setGone(binding.selectVersion)
                        }
                        if (view == binding.subtitleVersionBox) {
                            binding.selectSubtitle.setTextColor(Color.WHITE)
                            binding.subtitleSelectIcon.setColorFilter(Color.WHITE)
                            binding.scrollView.smoothScrollTo(0, 0)
                            setGone(binding.selectSubtitle)
                        }
                        if (view == binding.audioVersionBox) {
                            binding.selectAudio.setTextColor(Color.WHITE)
                            binding.audioSelectIcon.setColorFilter(Color.WHITE)
                            binding.scrollView.smoothScrollTo(0, 0)
                            setGone(binding.selectAudio)
                        }
                        if (view == binding.multipleLine) {
                            binding.multipleLineSelect.setTextColor(Color.WHITE)
                            binding.multipleLineIcon.setColorFilter(Color.WHITE)
                            binding.scrollView.smoothScrollTo(0, 0)
                            setGone(binding.multipleLineSelect)
                        }
                    }
                }
            }
            else -> {
                (activity as VideoDetailView).apply {
                    // This screen handles only image buttons, the play button and the season box.
                    // It has no selector boxes and does not reset btnScrollview.
                    if (hasFocus) {
                        // The order against the scroll to the top differs from the other branches.
                        if (view is ImageView) view.setColorFilter(Color.BLACK)
                        binding.scrollView.smoothScrollTo(0, 0)
                        if (view == binding.playBtn) {
                            binding.playBtnText.setTextColor(Color.BLACK)
                            binding.playBtnIcon.setColorFilter(Color.BLACK)
                        }
                        if (view == binding.seasonBox) {
                            binding.seasonText.setTextColor(Color.BLACK)
                            binding.seasonIcon.setColorFilter(Color.BLACK)
                        }
                    } else {
                        // On losing focus, the colors go back to white and nothing scrolls.
                        if (view is ImageView) view.setColorFilter(Color.WHITE)
                        if (view == binding.playBtn) {
                            binding.playBtnText.setTextColor(Color.WHITE)
                            binding.playBtnIcon.setColorFilter(Color.WHITE)
                        }
                        if (view == binding.seasonBox) {
                            binding.seasonText.setTextColor(Color.WHITE)
                            binding.seasonIcon.setColorFilter(Color.WHITE)
                        }
                    }
                }
            }
        }
    }
}
