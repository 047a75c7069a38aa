/*
 * Focus listener shared by two player screens. Kind 0 expects a PlayViewMpv and any other kind a
 * PlayViewVlc, so a mismatched activity throws on the cast. On both screens the focused view
 * scales to 1.03, and the current-time and total-time labels turn white while focus is held. They
 * go back to the btn_icon_no_select color when focus leaves.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.graphics.Color
import android.view.View
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

class PlayViewFocusListener(private val activity: BaseActivity<*>, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // Smart cast: from here on, activity is typed as PlayViewMpv for the rest of the
                // branch.
                activity as PlayViewMpv
                // v!! throws if the listener is called with a null view.
                SystemTool.animateScale(hasFocus, v!!, 1.03f)
                if (hasFocus) {
                    activity.binding.progressNow.setTextColor(
                        Color.WHITE
                    )
                    activity.binding.progressAll.setTextColor(
                        Color.WHITE
                    )
                } else {
                    activity.binding.progressNow.setTextColor(
                        activity.getColor(
                            R.color.btn_icon_no_select
                        )
                    )
                    activity.binding.progressAll.setTextColor(
                        activity.getColor(
                            R.color.btn_icon_no_select
                        )
                    )
                }
            }

            else -> {
                activity as PlayViewVlc
                SystemTool.animateScale(hasFocus, v!!, 1.03f)
                if (hasFocus) {
                    // The Vlc screen nests these labels under its control binding, unlike the Mpv
                    // screen.
                    activity.binding.control.progressNow.setTextColor(
                        Color.WHITE
                    )
                    activity.binding.control.progressAll.setTextColor(
                        Color.WHITE
                    )
                } else {
                    activity.binding.control.progressNow.setTextColor(
                        activity.getColor(R.color.btn_icon_no_select)
                    )
                    activity.binding.control.progressAll.setTextColor(
                        activity.getColor(R.color.btn_icon_no_select)
                    )
                }
            }

        }

    }
}
