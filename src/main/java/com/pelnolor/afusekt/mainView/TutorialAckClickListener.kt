/*
 * Handles the tutorial dialog's acknowledge button. It clears the activity's tutorialShown flag,
 * saves true under the acknowledged preference key and dismisses the dialog.
 */
package com.pelnolor.afusekt.mainView

import android.content.DialogInterface
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class TutorialAckClickListener(
    private val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.tutorialShown = false
        SpUtil.getInstance().putBoolean2(
            activity.applicationContext,
            activity.getString(R.string.library_sync_tutorial_acknowledged_key),
            true
        )
        // dialog is force-unwrapped, so a null dialog throws here.
        dialog!!.dismiss()
    }
}
