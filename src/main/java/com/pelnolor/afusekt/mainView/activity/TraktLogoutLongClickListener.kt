package com.pelnolor.afusekt.mainView.activity

import android.view.View
import android.widget.Toast
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

/**
 * Long press on the Trakt row: signs out of Trakt by clearing the stored tokens.
 */
class TraktLogoutLongClickListener(private val accountView: AccountView) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val context = accountView.applicationContext
        SpUtil.putString2(context, "access_token", "")
        SpUtil.putString2(context, "trakt_refresh_token", "")
        SpUtil.putLong2(context, "trakt_token_expire_at", 0)
        Toast.makeText(context, accountView.getString(R.string.login_out), Toast.LENGTH_SHORT).show()
        return true
    }
}
