/*
 * Animates a view's scale when its focus changes, picking the size from the action code given at
 * construction. On gaining focus the view grows, and on losing it the view returns to normal size.
 * Codes 0 and 1 grow by 1.5 and codes 2 to 6, 8 and 9 grow by 1.1, all through
 * SystemTool.animateScale. Code 7 animates to 1.3 here, anchored at the left edge. Any other code
 * animates to 1.1 here, around the pivot the view already has.
 */
package com.pelnolor.afusekt.mainView

import android.animation.ObjectAnimator
import android.view.View
import com.pelnolor.afusekt.tools.SystemTool

class FocusScaleListener(
    private val action:Int
):View.OnFocusChangeListener{
    /**
     * Every numbered branch force-unwraps p0, so a null view throws there. Only the else branch
     * passes the nullable p0 straight to ObjectAnimator.
     */
    override fun onFocusChange(p0: View?, hasFocus: Boolean) {
        when (action) {
            0 -> {
                SystemTool.animateScale(hasFocus, p0!!, 1.5f)
            }

            1 -> {
                SystemTool.animateScale(hasFocus, p0!!, 1.5f)
            }

            2 -> {
                SystemTool.animateScale(hasFocus, p0!!, 1.1f)
            }

            3 -> {
                SystemTool.animateScale(hasFocus, p0!!, 1.1f)
            }

            4 -> {
                SystemTool.animateScale(hasFocus, p0!!, 1.1f)
            }

            5 -> {
                SystemTool.animateScale(hasFocus, p0!!, 1.1f)
            }

            6 -> {
                SystemTool.animateScale(hasFocus, p0!!, 1.1f)
            }
            7 -> {
                if (hasFocus) {
                    // Setting pivotX to 0 makes the view grow rightward from its left edge.
                    // Setting pivotY to half the height keeps it centred vertically. For example,
                    // a 100 px tall view pivots at y = 50.
                    p0!!.pivotX = 0f
                    p0.pivotY = p0.height / 2f
                    // The X and Y animators start together and each runs 200 ms, so both axes
                    // scale in step.
                    ObjectAnimator.ofFloat(p0, "scaleX", 1f, 1.3f).setDuration(200).start()
                    ObjectAnimator.ofFloat(p0, "scaleY", 1f, 1.3f).setDuration(200).start()
                } else {
                    p0!!.pivotX = 0f
                    p0.pivotY = p0.height / 2f
                    ObjectAnimator.ofFloat(p0, "scaleX", 1.3f, 1f).setDuration(200).start()
                    ObjectAnimator.ofFloat(p0, "scaleY", 1.3f, 1f).setDuration(200).start()
                }
            }
            8->{
                SystemTool.animateScale(hasFocus, p0!!, 1.1f)
            }
            9->{
                SystemTool.animateScale(hasFocus, p0!!, 1.1f)
            }
            else -> {
                // No pivot is set in this branch, so the scale follows whatever pivot the view
                // already has.
                if (hasFocus) {
                    ObjectAnimator.ofFloat(p0, "scaleX", 1f, 1.1f).setDuration(200).start()
                    ObjectAnimator.ofFloat(p0, "scaleY", 1f, 1.1f).setDuration(200).start()
                } else {
                    ObjectAnimator.ofFloat(p0, "scaleX", 1.1f, 1f).setDuration(200).start()
                    ObjectAnimator.ofFloat(p0, "scaleY", 1.1f, 1f).setDuration(200).start()
                }

            }

        }
    }
}
