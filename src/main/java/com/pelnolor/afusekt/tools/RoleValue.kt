/*
 * Checks whether the config's userType equals the lowercase hex MD5 of a fixed prefix joined to
 * the current seed. The shared instance comes from a synchronized lazy, and seed defaults to 0, so
 * it must be set before verifyDigest runs.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.MyAppConfig
import java.security.NoSuchAlgorithmException

class RoleValue {
    // 懒加载的单例实例
    companion object {
        //支持线程安全的单例
        val lazyInstance : Lazy<RoleValue> = lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            RoleValue()
        }
    }

    var seed: Long = 0L

    fun verifyDigest(): Boolean {
        val mAppConfig = MyAppConfig.getInstance()
        val target = mAppConfig.userType
        val seedToString = "AfusektProEg+rxw9JmGjiT+hn/JpsYRpbVa6DOaRPApTTH8e9eaw=$seed"
        return target == seedToString .let {
            try {
                //创建MD5实例
                val md = java.security.MessageDigest.getInstance("MD5")
                //计算MD5值
                md.update(it.toByteArray())
                val digest = md.digest()
                // 将字节数组转换为十六进制字符串
                val hexString = StringBuilder()
                // Each byte gives two hex digits, so 0x0a becomes "0a" and -1 becomes "ff"; the
                // 16-byte digest yields 32 characters.
                digest.forEach { byte ->
                    hexString.append(String.format("%02x", byte))
                }
                //返回MD5字符串
                hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            }
        }
    }
}
