/*
 * Completes a successful login. It shows the status message, stores the session token, username
 * and credentials as preferences, and sets the subscription flag from the response. It then
 * replaces the login screen with MainActivity.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.LoginBean
import com.pelnolor.afusekt.bean.StatusBean
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.tools.SpUtil
import org.json.JSONObject

class LoginSuccessRunnable(
    val view: LoginView,
    val status: StatusBean,
    val json: JSONObject,
    val login: LoginBean,
) : Runnable {
    override fun run() {
        Toast.makeText(view.applicationContext, status.message, Toast.LENGTH_SHORT).show()
        SpUtil.getInstance().apply {
            // getString and getBoolean throw if the key is absent, which stops the run before
            // navigation.
            putString(view.applicationContext, "token", json.getString("token"))
            putString(view.applicationContext, "username", json.getString("username"))
            // The !! throws if account or password is null, skipping the later writes and the
            // navigation.
            putString(view.applicationContext, "account", login.account!!)
            putString(view.applicationContext, "password", login.password!!)
        }
        MyAppConfig.getInstance().run {
            isSubscript = json.getBoolean("permission")
        }
        view.openActivity(MainActivity::class.java)
        view.finish()
    }

}
