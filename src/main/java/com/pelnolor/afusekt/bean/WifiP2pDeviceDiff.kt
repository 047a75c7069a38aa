/*
 * Tells a list differ how to match and compare discovered NsdServiceInfo entries.
 */
package com.pelnolor.afusekt.bean

import android.net.nsd.NsdServiceInfo
import com.pelnolor.afusekt.interfacePack.DiffUtils

class WifiP2pDeviceDiff : DiffUtils<NsdServiceInfo> {

    override fun areItemsTheSame(oldItem: NsdServiceInfo, newItem: NsdServiceInfo): Boolean {
        // 判断两个对象是否为同一项，基于serviceName
        return oldItem.serviceName == newItem.serviceName
    }

    override fun areContentsTheSame(oldItem: NsdServiceInfo, newItem: NsdServiceInfo): Boolean {
        // 比较两个对象的内容是否相同
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: NsdServiceInfo, newItem: NsdServiceInfo): Any? {
        // 内容有变化时返回载荷，否则返回null
        return if (oldItem != newItem) "Content changed" else null
    }
}
