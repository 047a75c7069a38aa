/*
 * Handles dialog button presses, picked by the action code. 0 saves the order and closes the
 * screen, 1 closes it without saving, and any other value logs the user out. The pressed button
 * (which) is ignored, so the code's action runs for whichever button it is attached to.
 */
package com.pelnolor.afusekt.mainView.activity.embyManagerView

import android.content.DialogInterface
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.mainView.activity.LoginView
import com.pelnolor.afusekt.tools.SpUtil

class EmbyManagerDialogListener(val activity: BaseActivity<*>, val action: Int) : DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
        0 -> {
            val activity = activity as MediaLibraryManager
            activity.saveOrderAndFinish()
        }
        1 -> {
            val activity = activity as MediaLibraryManager
            activity.finish()
        }else->{
            clearAndNavigate(activity)
            dialog?.dismiss()
        }
        }
    }

    // Clears the stored credentials and returns to the login screen
    private fun clearAndNavigate(activity: BaseActivity<*>) {
        // The keys are overwritten with empty strings, not removed.
        SpUtil.getInstance().putString(activity.applicationContext, "account", "")
        SpUtil.getInstance().putString(activity.applicationContext, "password", "")
        SpUtil.getInstance().putString(activity.applicationContext, "token", "")
        SpUtil.getInstance().putString(activity.applicationContext, "username", "")
        // Starts the login screen before finishing this one.
        activity.openActivity(LoginView::class.java)
        activity.finish()
    }
}
