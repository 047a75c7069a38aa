/*
 * Login screen. It wires the login, scan-login, back and privacy-agreement buttons to
 * LoginViewClickListener with codes 0 to 3 and shows the app's version name. login() sends the
 * LoginBean through ApiClientAfusekt.loginTv and shows loadingDialog while the request runs. The
 * outcome depends on the response. HTTP success with status 200 and a true "permission" runs
 * LoginSuccessRunnable and then DialogRunnable(0). Any other status runs UiActionTask(11). An HTTP
 * failure shows an alert. Any thrown exception runs DialogRunnable(1). If permission is false,
 * nothing is shown.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.LoginBean
import com.pelnolor.afusekt.databinding.ActivityLoginViewBinding
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginView : BaseActivity<ActivityLoginViewBinding>(ActivityLoginViewBinding::inflate) {
    companion object {
        const val defaultCode = 0
    }
    override fun  onInitViews(){
        binding.apply {
            login.setOnClickListener(
                LoginViewClickListener(
                    this@LoginView,
                    0
                )
            )
        }
    }
    override fun onInitData() {
        binding.apply {
            toolBar.setNavigationOnClickListener(
                LoginViewClickListener(
                    this@LoginView,
                    1
                )
            )
            // Flags 0 requests only the basic package info. A null versionName leaves the text
            // empty.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            binding.version.text = versionName
            scanLogin.setOnClickListener(
                LoginViewClickListener(
                    this@LoginView,
                    2
                )
            )
            userPrivacyAgreement.setOnClickListener(
                LoginViewClickListener(
                    this@LoginView,
                    3
                )
            )

            // Indices 0 and 1 let the shared focus listener tell the login button from the
            // scan-login button.
            login.setOnFocusChangeListener(LoginFocusListener(this@LoginView, 0))
            scanLogin.setOnFocusChangeListener(LoginFocusListener(this@LoginView, 1))
        }
    }
    //登录
    fun login(loginView: LoginBean){
        // lifecycleScope runs on the main thread, so the runOnUiThread calls below execute
        // immediately and in order.
        lifecycleScope.launch {
            try {
                loadingDialog?.show()
                val response = ApiClientAfusekt.getApiService(this@LoginView).loginTv(loginView)
                // This line is reached only if loginTv returned. If it throws, control jumps to
                // the catch block with the dialog still showing.
                loadingDialog?.dismiss()
                if (response.isSuccessful){
                    val loginBean = response.body()
                    loginBean?.apply {
                        if (status == 200){
                            // data is re-parsed from its string form. Invalid JSON, or a missing
                            // or non-boolean "permission", throws JSONException, which ends in
                            // DialogRunnable(1).
                            val jsonData = JSONObject(this.data.toString())
                            if (jsonData.getBoolean("permission")) {
                                //开始登陆
                                if (loginView.account == "Afusekt") {
                                    // Only for the account "Afusekt", all stored video sources are
                                    // read and inserted back through the DAO before the success
                                    // runnable runs.
                                    val db = AppDatabase.getDatabase(applicationContext)
                                    val videoSourceDao = db.getVideoSourceDao()
                                    val videoSourceList= videoSourceDao.getAllSources()
                                    videoSourceDao.insertAll(videoSourceList)
                                }
                                runOnUiThread(LoginSuccessRunnable(this@LoginView,this,jsonData,loginView))
                                runOnUiThread(DialogRunnable(this@LoginView,0))
                            }

                        }else{
                            //登陆失败
                            runOnUiThread(UiActionTask(11,this@LoginView,this))
                            return@launch
                        }
                    }
                }else{
                    // Reached for a non-2xx HTTP response. Theme id 0 makes the builder use the
                    // context's default dialog theme.
                    val builder = MaterialAlertDialogBuilder(this@LoginView,0)
                    builder.setTitle("\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25")
                    builder.setMessage("\u8bf7\u91cd\u8bd5")
                    builder.show()
                }
            }catch (e:Exception){
                e.printStackTrace()
                // This covers network errors, JSON parse errors and database errors from the block
                // above.
                runOnUiThread(DialogRunnable(this@LoginView, 1))
            }
        }
    }
}
