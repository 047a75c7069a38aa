/*
 * Activity screen that shows the stored account and username and sends each row's taps to an
 * AccountViewClickListener, told apart only by the integer code passed with it. onInitViews fills
 * the text from SpUtil and wires the rows, and onInitData caches the account string and sets the
 * history-sync switch. The extension functions on AccountView run the dialogs and network steps
 * that the screen starts.
 */
package com.pelnolor.afusekt.mainView.activity

import android.app.AlertDialog
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityAccountViewBinding
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R

class AccountView :
    BaseActivity<ActivityAccountViewBinding>(ActivityAccountViewBinding::inflate) {

    /**
     * Read from the same "account" preference key that onInitViews displays, but only in
     * onInitData, so it stays empty until that runs.
     */
    var account = ""

    /**
     * Non-empty once the account's cancellation has been handled; the cancellation row asks for
     * confirmation only then.
     */
    var HaveBeenProcessed = ""

    /**
     * Shows account info and sets up click listeners
     */
    override fun onInitViews() {
        binding.account.text =
            SpUtil.getInstance().getStringOrDefault(applicationContext, "account", "")
        binding.username.text =
            SpUtil.getInstance().getStringOrDefault(applicationContext, "username", "")
        binding.accountBox.setOnClickListener(AccountViewClickListener(this, 2))
        binding.appConfigSync.setOnClickListener(AccountViewClickListener(this, 3))
        // The cancellation row starts hidden but still gets its listener (code 4), so it only
        // responds after something makes it visible.
        binding.cancellationBox.setGone()
        binding.cancellationBox.setOnClickListener(AccountViewClickListener(this, 4))
        // The Trakt row has two handlers: a long press goes to the logout listener and a plain tap
        // goes to code 0.
        binding.trakt.setOnLongClickListener(TraktLogoutLongClickListener(this))
        binding.trakt.setOnClickListener(AccountViewClickListener(this, 0))
        binding.opensubtitle.setOnClickListener(AccountViewClickListener(this, 1))
    }

    /**
     * Init data
     */
    override fun onInitData() {
        account = SpUtil.getInstance().getStringOrDefault(applicationContext, "account", "")
        // Defaults to true when the preference has never been written, so history sync starts
        // switched on.
        binding.historySyncStatus.isChecked =
            SpUtil.getInstance().getBoolean2(this, getString(R.string.history_sync_by_af_server), true)
        binding.historySync.setOnClickListener(AccountViewClickListener(this, 5))
    }

    /**
     * Show message dialog
     */
    fun showMessageDialog(message: String, string: String) {
        // The positive button's handler gets code 5 plus the same message text, so it can tell
        // which message was shown, and there is no negative button.
        AlertDialog.Builder(this, R.style.ThemeOverlay_Material3_Dialog)
            .setTitle(resources.getString(R.string.tips))
            .setMessage(message)
            .setPositiveButton(
                string,
                DialogClickHandler(5, message, this)
            )
            .create().show()
    }
}
