/*
 * Handles clicks on the library send screen: mode 0 reads the device's Wi-Fi IPv4 address and
 * starts the server, and every other mode closes the screen.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LibrarySendClickListener(
    val view: LibrarySendView,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                var ip: String? = null
                // Any failure while reading the Wi-Fi service leaves ip null, so no server starts.
                try {
                    val wifiManager: WifiManager =
                        view.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val dhcpInfo: DhcpInfo = wifiManager.dhcpInfo

                    val ipAddress: Int = dhcpInfo.ipAddress
                    // formatIpAddress turns the DHCP integer into dotted form, e.g. 192.168.1.5.
                    ip = Formatter.formatIpAddress(ipAddress)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                if (ip != null) {
                    view.pendingName = ip
                    // The address is stored on the view before startServer runs on an IO
                    // coroutine, away from the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        view.startServer()
                    }
                }
            }
            1 -> {
                view.finish()
            }
            else -> {
                view.finish()
            }
        }
    }
}
