/*
 * Handles the login screen's buttons, with the action number choosing the branch. Action 0 checks
 * the fields and starts a login, 1 closes the screen, 2 switches to LoginViewForScan and closes
 * this screen, and any other number opens the privacy policy. The login path builds a LoginBean
 * from the typed account and password plus device details from SystemTool. It then passes the bean
 * to LoginView.login inside lifecycleScope.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.LoginBean
import com.pelnolor.afusekt.tools.SystemTool
import kotlinx.coroutines.launch

class LoginViewClickListener(private val loginView: LoginView, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0 ->{
                //登录哦
                loginView.binding.let { binding ->
                    if (binding.account.editText?.text?.isEmpty() == true || binding.password.editText?.text?.isEmpty() == true) {
                        Toast.makeText(
                            loginView.applicationContext,
                            "请输入账号和密码",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // The range U+4E00 to U+9FA5 covers common CJK ideographs, and a single such
                    // character in the account rejects it. The password is not checked.
                    if ((binding.account.editText?.text?.toString() ?: "null").contains(Regex("[\\u4E00-\\u9FA5]+"))) {
                        Toast.makeText(
                            loginView.applicationContext,
                            "账号不可包含中文",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val account = (binding.account.editText?.text?.toString() ?: "null")
                    val password = (binding.password.editText?.text?.toString() ?: "null")

                    val id: String = SystemTool.getDeviceId(loginView.applicationContext)
                    // When the device id is empty, the device name stands in for it, so both
                    // device fields of the bean can hold the same value.
                    val loginDeviceId = if (id.isNotEmpty()) id else SystemTool.getDeviceName()

                    val loginBean = LoginBean(
                        account, password, null, "",
                        loginDeviceId,
                        SystemTool.getDeviceName(),""
                    )
                    //登录程序
                    loginView.lifecycleScope.launch {
                        loginView.login(loginBean)
                    }//登录
                }
            }
            1 ->{
                loginView.finish()
            }
            2 ->{
                //扫码登陆
                loginView.openActivity(LoginViewForScan::class.java)
                // Finishing after starting the scan screen removes this screen from the back
                // stack.
                loginView.finish()
            }
            else -> {
                //协议
                loginView.openPrivacyPolicy()
            }
        }
    }
}
