/*
 * Opens a Plex sign-in page in a WebView for the client id and code passed in the intent, adding
 * app details as device context. Page scripts get a JavaScriptInterface under the name Android,
 * and console output goes to the log. Each finished page sets the toolbar title.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.pm.PackageInfo
import android.os.Bundle
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.databinding.ActivityWebViewPlexBinding
import com.pelnolor.afusekt.interfacePack.JavaScriptInterface

class WebViewPlex : BaseActivity<ActivityWebViewPlexBinding>(ActivityWebViewPlexBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling toString on a missing extra yields the text "null", which then goes into the URL
        // unchanged.
        val clientId = intent.getStringExtra("clientID").toString()
        val code = intent.getStringExtra("code").toString()
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.useWideViewPort = true
        // Used only for versionName, which the URL sends as the device version, falling back to
        // AfuseKt when it is null.
        val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        val javaScriptInterface = JavaScriptInterface()
        binding.webView.addJavascriptInterface(javaScriptInterface,"Android")
        binding.webView.webChromeClient = object : WebChromeClient(){
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                android.util.Log.d("WebViewConsole", consoleMessage.message() + " at " + consoleMessage.sourceId() + " line: " + consoleMessage.lineNumber())
                return super.onConsoleMessage(consoleMessage)
            }
        }
        binding.webView.loadUrl("https://app.plex.tv/auth#?clientID=${clientId}&code=${code}&context%5Bdevice%5D%5Bproduct%5D=AfuseKt&context%5Bdevice%5D%5Bversion%5D=${
            if (pInfo.versionName == null)  "AfuseKt" else pInfo.versionName
        }&context%5Bdevice%5D%5Bplatform%5D=AfuseKt_ANDROID&context%5Bdevice%5D%5Bdevice%5D=Android")
        // Replaces the plain client set earlier, so this one receives the page-finished callbacks.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.toolbar.title = view?.title
                Log.d("getUrl",url ?: "")
            }
        }
        // The button's action is chosen inside ActivityClickListener by code 13.
        binding.fab.setOnClickListener(ActivityClickListener(this, 13))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
