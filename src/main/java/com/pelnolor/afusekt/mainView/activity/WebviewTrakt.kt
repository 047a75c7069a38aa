/*
 * Shows the Trakt authorization page in a WebView and catches the redirect that carries the
 * authorization code. The code is stored under trakt_code, the activity result is set to 9999, and
 * the screen closes. This leaves the code in SpUtil for whatever reads that key.
 */
package com.pelnolor.afusekt.mainView.activity

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityWebviewTraktBinding
import com.pelnolor.afusekt.interfacePack.JavaScriptInterface
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.SpUtil

class WebviewTrakt constructor():
    BaseActivity<ActivityWebviewTraktBinding>(ActivityWebviewTraktBinding::inflate){

   override fun onInitData() {
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.useWideViewPort = true
        packageManager.getPackageInfo(packageName, 0)

        val javaScriptInterface = JavaScriptInterface()
        binding.webView.addJavascriptInterface(javaScriptInterface,"Android")

        binding.webView.webViewClient = object : WebViewClient() {
           override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
              if (request != null){
                 val uri = request.url
                 // Only an https redirect to the callback host counts. For example, a redirect
                 // ending in ?code=abc stores abc, while one without a code keeps loading as
                 // usual.
                 if (uri != null&&uri.scheme == "https" && uri.host == "oauth-callback.example"){
                    val code = uri.getQueryParameter("code")
                    if (code != null){
                       SpUtil.getInstance().putString2(this@WebviewTrakt.applicationContext,"trakt_code",code)
                       setResult(9999)
                       finish()
                    }
                 }
              }
              // Other URLs fall through to the default handling, so normal page navigation keeps
              // working.
              return super.shouldOverrideUrlLoading(view, request)
           }
        }
        // response_type=code requests an authorization code, which arrives as a query parameter on
        // the redirect to REDIRECT_URI.
        val address = "https://trakt.tv/oauth/authorize?client_id=${Api.TRAKT_CLIENT_ID}&redirect_uri=${Api.REDIRECT_URI}&response_type=code"

        binding.webView.loadUrl(address)
    }
}
