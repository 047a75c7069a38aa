/*
 * Handles button clicks on confirm and tip dialogs, choosing what to do from the dialog's title
 * and button text. It may send the user to the login screen, clear stored credentials or open a
 * follow-up dialog. The constructor used sets the mode: the BaseActivity form gives mode 0 and the
 * MainActivity form gives mode 1, with title and activity in swapped positions. onClick compares
 * the title and button against string resources and a few literal titles, and reads or clears the
 * account and token values through SpUtil. Login redirects open LoginView and then finish the
 * current activity, except logout, which finishes first.
 */
package com.pelnolor.afusekt.base

import android.content.DialogInterface
import com.pelnolor.afusekt.tools.ActivityUtils
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.mainView.activity.LoginView
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class DialogActionListener : DialogInterface.OnClickListener {
    /**
     * 0 selects the generic branch; any other value takes the branch that casts activity to
     * MainActivity.
     */
    private val mode: Int
    private val activity: BaseActivity<*>
    private val title: String
    private val buttonText: String

    constructor(activity: BaseActivity<*>, title: String, buttonText: String) {
        mode = 0
        this.activity = activity
        this.title = title
        this.buttonText = buttonText
    }

    constructor(title: String, activity: MainActivity, buttonText: String) {
        mode = 1
        this.title = title
        this.activity = activity
        this.buttonText = buttonText
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                // Finishing after opening LoginView removes this screen, so pressing back does not
                // return to it.
                if (title == activity.resources.getString(R.string.login_status)
                    && buttonText == activity.resources.getString(R.string.login_text)) {
                    dialog.dismiss()
                    activity.openActivity(LoginView::class.java)
                    activity.finish()
                } else if (title == activity.resources.getString(R.string.permission_text)
                    && buttonText == activity.resources.getString(R.string.try_again)) {
                    val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                    val versionName = packageInfo.versionName;
                    ActivityUtils.getGson().toJson(mapOf(
                        Pair("version_number",versionName),
                        Pair("account",SpUtil.getInstance()
                            .getString2(activity.applicationContext, "account"))
                    ))
                    // With no saved token, the login-status prompt is shown; if a token exists,
                    // nothing more happens.
                    if (SpUtil.getInstance()
                            .getString2(activity.applicationContext, "token").isEmpty()) {
                        activity.showConfirmDialog(
                            activity.resources.getString(R.string.login_status),
                            activity.resources.getString(R.string.login_text)
                        )
                    }
                } else if (title in listOf(
                        "Token pass", "当前设备未登记，请重新登录",
                        "登录设备查询失败，请重新登录",
                        "账号不存在",
                        "无效token"
                    )
                ) {
                    // These titles all end the session, so account and token are both cleared
                    // before the login screen opens.
                    SpUtil.getInstance()
                        .putString2(activity.applicationContext,"account", "")
                    SpUtil.getInstance()
                        .putString2(activity.applicationContext,"token", "")
                    activity.openActivity(LoginView::class.java)
                    activity.finish()
                }
            }
            else -> {
                // Mode 1 is set only by the MainActivity constructor, so this cast holds for every
                // listener built that way.
                val activity = activity as MainActivity
                if (title == activity.resources.getString(R.string.network_status) && buttonText == "你胡说") {
                    // While still offline, the same network tip is shown again, so the user sees
                    // it again on each click until a connection exists.
                    if (!activity.isNetworkConnected()) {
                        activity.showTipsDialog(activity.resources.getString(R.string.network_status), "你胡说")
                    } else {
                        //1.首先判断token是否存在
                        if (SpUtil.getInstance().getString2(activity.applicationContext,"token").isEmpty()) {
                            // The login prompt appears only when both token and account are empty;
                            // a saved account without a token shows nothing.
                            if (SpUtil.getInstance().getString2(activity.applicationContext,"account").isEmpty()) {
                                activity.showTipsDialog(
                                    activity.resources.getString(R.string.login_status),
                                    activity.resources.getString(R.string.login_text)
                                )
                            }
                        }
                    }
                }
                // This check runs after the network branch above regardless of its outcome, so one
                // click can act in both.
                if (title in listOf(
                        "当前设备未登记，请重新登录",
                        "登录设备查询失败，请重新登录",
                        "账号不存在"
                    )) {
                    SpUtil.getInstance().putString2(activity.applicationContext, "account", "")
                    SpUtil.getInstance().putString2(activity.applicationContext, "token", "")
                    activity.openActivity(LoginView::class.java)
                    activity.finish()
                } else {
                    if (title == activity.resources.getString(R.string.login_status)
                        && buttonText == activity.resources.getString(R.string.login_text)) {
                            dialog.dismiss()
                            activity.openActivity(LoginView::class.java)
                            activity.finish()
                    }
                    // Logout clears account, password, token and username, more than the
                    // session-failure branches, which clear only account and token.
                    if (title == activity.resources.getString(R.string.login_out_text) && buttonText ==
                        activity.resources.getString(R.string.sure_text)) {
                        SpUtil.getInstance().putString2(activity.applicationContext, "account", "")
                        SpUtil.getInstance().putString2(activity.applicationContext, "password", "")
                        SpUtil.getInstance().putString2(activity.applicationContext, "token", "")
                        SpUtil.getInstance().putString2(activity.applicationContext, "username", "")
                        MyAppConfig.getInstance()
                        // Here the activity is finished before LoginView is opened, the reverse of
                        // the order used in the other branches.
                        activity.finish()
                        activity.openActivity(LoginView::class.java)
                    }
                }
            }
        }
    }
}
