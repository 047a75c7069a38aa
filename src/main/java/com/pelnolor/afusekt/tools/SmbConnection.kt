/*
 * Creates SmbFile objects from one jcifs BaseContext, built once in a synchronized lazy singleton
 * with SMB2 and SMB3 enabled and DFS disabled. Each createSmbFile call attaches its own
 * credentials through withCredentials, leaving the shared configuration unchanged.
 */
package com.pelnolor.afusekt.tools

import java.net.MalformedURLException
import java.util.Properties
import jcifs.config.PropertyConfiguration
import jcifs.context.BaseContext
import jcifs.smb.NtlmPasswordAuthenticator
import jcifs.smb.SmbFile
import unnamed.CommonValueUtils

// 单例
class SmbConnection {

    companion object {
        // 懒加载的单例实例
        val lazyInstance : Any by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            SmbConnection()
        }

        // 公開的靜態方法來獲取單例實例
        fun getInstance(): SmbConnection {
            // lazyInstance is typed Any, so the cast restores the SmbConnection type.
            return lazyInstance as SmbConnection
        }
    }
    private val mBaseContext: BaseContext

    // 配置的創建
    init {
        mBaseContext = BaseContext(PropertyConfiguration(Properties().apply {
            setProperty("jcifs.smb.client.enableSMB3", "true")
            setProperty("jcifs.smb.client.enableSMB2", "true")
            setProperty("jcifs.smb.client.dfs.disabled", "true")
        }))
    }

    // 公開的函數來創建 SmbFile 對象
    @Throws(MalformedURLException::class)
    fun createSmbFile(path: String, ip: String, username: String, password: String): SmbFile {
        // Credentials, with ip as the domain, are used only when both username and password are
        // non-empty; otherwise all three fields are empty.
        val auth = if (username.isNotEmpty() && password.isNotEmpty()) {
            NtlmPasswordAuthenticator(ip, username, password)
        } else {
            NtlmPasswordAuthenticator("", "", "")
        }
        return SmbFile( CommonValueUtils.concat3("smb://", ip, path), mBaseContext.withCredentials(auth))
    }
}
