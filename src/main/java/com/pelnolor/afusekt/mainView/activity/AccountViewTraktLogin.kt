package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.bean.TraktOauthBean
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.DismissDialogClickListener
import com.pelnolor.afusekt.tools.TraktTools
import com.pelnolor.afusektv.R

/**
 * A loading dialog covers the device-code request. Then a QR dialog is shown and authorization is
 * polled.
 */
suspend fun AccountView.`showTraktLoginQr`() {
    val dialog = loadingDialog
    dialog?.show()
    val body: TraktOauthBean? = TraktTools.getOauthUrl()
    // The loading dialog is read again after the suspension and dismissed even when no body came
    // back.
    val dialog2 = loadingDialog
    dialog2?.dismiss()
    if (body != null) {
        // For example, verification_url "u" and user_code "C1" give "u/C1".
        val qrUrl = "${body.verification_url}/${body.user_code}"
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_aliyun_qr, null)
        val close = inflate.findViewById<ImageView>(R.id.close)
        val qrImg = inflate.findViewById<ImageView>(R.id.qrCode)
        // If QR generation returns null, the dialog still opens with an empty image.
        TraktTools.generateQrCode(qrUrl)?.let {
            qrImg.setImageBitmap(it)
        }
        val dialog3 = AlertDialog.Builder(this, R.style.Material3DialogBackgroundNull)
            .setCancelable(true)
            .setView(inflate)
            .create()
        close.setOnClickListener(DismissDialogClickListener(dialog3))
        dialog3.setOnDismissListener(EmptyDismissListener())
        dialog3.show()
        val deviceCode = body.device_code
        val interval = body.interval
        val expiresIn = body.expires_in
        val key = Api.traktClientId
        val key1 = Api.traktClientSecret
        // Polling starts only after the dialog is shown. It receives the dialog along with the
        // interval and expiry from the same response.
        TraktTools.pollForAuthorization(
            deviceCode, interval, expiresIn, key, key1,
            dialog3, applicationContext
        )
    }
}
