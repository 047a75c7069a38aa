/*
 * Shows a QR code of a random UUID and polls the login endpoint with that UUID until the server
 * gives an outcome. Status 200 stores the returned credentials and subscription flag, then opens
 * MainActivity; 203 retries after five seconds; 201 opens a dialog asking for an emailed code, and
 * submitDialogLogin resends the same identifier with that code. Other statuses and any exception
 * show a toast and end polling.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.LoginBeanScanCode
import com.pelnolor.afusekt.databinding.ActivityLoginViewForScanBinding
import com.pelnolor.afusekt.databinding.DialogOpensubLoginBinding
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TraktTools
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.UUID

class LoginViewForScan : BaseActivity<ActivityLoginViewForScanBinding>(ActivityLoginViewForScanBinding::inflate) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onInitData() {
        // The same UUID is the QR content and the identifier sent on every request, so the server
        // can link a scan to this device.
        val input=UUID.randomUUID().toString()
        val qrCodeBitmap = TraktTools.generateQrCode(input)
        // If no bitmap is produced, polling still starts, just without a visible code.
        if (qrCodeBitmap != null) {
            binding.serviceAnimation.setImageBitmap(qrCodeBitmap)
        }
        lifecycleScope.launch {
            // An empty code means a plain poll rather than a verification-code submission.
            getLoginToken(input, "")
        }
    }


    private suspend fun getLoginToken(identifier: String, code: String){
        try {
            // Falls back to the device name when the device id comes back empty.
            val deviceId = SystemTool.getDeviceId(this.applicationContext).ifEmpty { SystemTool.getDeviceName() }
            val loginBean =LoginBeanScanCode(code,identifier,"",deviceId,SystemTool.getDeviceName())
            val apiService = ApiClientAfusekt.getApiService(this)
            val token =apiService.getLoginToken(loginBean)
            if(!token.isSuccessful){
                Toast.makeText(applicationContext, "未知错误", Toast.LENGTH_SHORT).show()
                return
            }
            // A successful response with no body returns without a toast, which silently stops
            // polling.
            val statusBean = token.body() ?: return
            when (statusBean.status) {
                HttpURLConnection.HTTP_OK -> {
                    // 200 登录成功
                    val dataJSON = JSONObject(statusBean.data.toString())
                    val username = dataJSON.getString("username")
                    val account =dataJSON.getString("account")
                    val password = dataJSON.getString("password")
                    val token = dataJSON.getString("token")
                    val subscript = dataJSON.getBoolean("permission")
                    SpUtil.getInstance().putString(applicationContext,"token",token)
                    SpUtil.getInstance().putString(applicationContext,"username",username)
                    SpUtil.getInstance().putString(applicationContext,"account",account)
                    SpUtil.getInstance().putString(applicationContext,"password",password)
                    MyAppConfig.getInstance().isSubscript = subscript
                    openActivity(MainActivity::class.java)
                    // Finishing removes this screen from the back stack once the user is logged
                    // in.
                    this.finish()
                }
                203 -> {
                    // 203 code已比对，轮询请求
                    lifecycleScope.launch {
                        delay(5000)
                        getLoginToken(identifier,"")
                    }
                }
                HttpURLConnection.HTTP_CREATED -> { // 201
                    // 其他请求，用于邮箱验证码登录
                    Toast.makeText(applicationContext, statusBean.message, Toast.LENGTH_SHORT).show()
                    val dialog = MaterialAlertDialogBuilder(this@LoginViewForScan)
                    val dialogBinding = DialogOpensubLoginBinding.inflate(LayoutInflater.from(this@LoginViewForScan))
                    dialog.setTitle("验证")
                        .setMessage("设备验证码已发送至邮箱，请输入验证码")
                        .setView(dialogBinding.root)
                        .create()
                        .apply {
                            show()

                            // The login dialog layout is reused; the password field is hidden and
                            // the username field collects the emailed code.
                            dialogBinding.password.visibility = View.GONE
                            dialogBinding.username.hint = "请输入验证码"
                            dialogBinding.login.setOnClickListener(ActorLoginClickListener(dialogBinding, this@apply, this@LoginViewForScan,identifier,
                                1))
                        }

                }

                // For status 500 the server's message is shown and no retry is scheduled.
                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    Toast.makeText(applicationContext, statusBean.message, Toast.LENGTH_SHORT).show()
                }
                else ->{
                    Toast.makeText(applicationContext, "未知错误", Toast.LENGTH_SHORT).show()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            Toast.makeText(applicationContext, "未知错误", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Resubmits the original identifier with whatever was typed into the dialog's username field
     * as the code.
     */
    fun submitDialogLogin(identifier: String,dialogBinding: DialogOpensubLoginBinding) {
        lifecycleScope.launch {
            val userName = dialogBinding.username.editText?.text.toString()
            getLoginToken(identifier,userName)
        }
    }

}
