/*
 * Runs Trakt's device-code login. It fetches a code from TraktTools while the loading dialog
 * shows, then shows a QR code built from the verification URL plus the user code, then starts
 * polling with the device code, interval and expiry. Nothing is shown when no code comes back.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.bean.TraktOauthBean
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.DismissDialogClickListener
import com.pelnolor.afusekt.tools.TraktTools
import com.pelnolor.afusektv.R

suspend fun AccountView.`showTraktLoginQr`() {
    loadingDialog?.show()
    val body: TraktOauthBean? = TraktTools.getOauthUrl()
    // The loading dialog is dismissed even when no body came back.
    loadingDialog?.dismiss()
    if (body != null) {
        // The user code is added after the verification URL as its last path segment, separated by
        // one slash.
        val qrUrl = "${body.verification_url}/${body.user_code}"
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_aliyun_qr, null)
        val close = inflate.findViewById<ImageView>(R.id.close)
        val qrImg = inflate.findViewById<ImageView>(R.id.qrCode)
        // If QR generation returns null, the dialog still opens with an empty image and polling
        // still starts.
        TraktTools.generateQrCode(qrUrl)?.let {
            qrImg.setImageBitmap(it)
        }
        val qrDialog = AlertDialog.Builder(this, R.style.Material3DialogBackgroundNull)
            .setCancelable(true)
            .setView(inflate)
            .create()
        close.setOnClickListener(DismissDialogClickListener(qrDialog))
        qrDialog.setOnDismissListener(EmptyDismissListener())
        qrDialog.show()
        val deviceCode = body.device_code
        val interval = body.interval
        val expiresIn = body.expires_in
        val clientId = Api.traktClientId
        val clientSecret = Api.traktClientSecret
        // Starts only after the dialog is showing, and receives the open QR dialog and the
        // application context rather than the activity.
        TraktTools.pollForAuthorization(
            deviceCode, interval, expiresIn, clientId, clientSecret,
            qrDialog, applicationContext
        )
    }
}
