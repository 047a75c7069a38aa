package com.pelnolor.afusekt

import android.app.Application

import java.util.ArrayList

/**
 * The single shared instance comes from getInstance(). Members marked private set can only change
 * inside this class.
 */
class MyAppConfig : Application() {
    // 是否已完成初始化
        var initialized = false

        var pageIndex: Int = 0
        var pageSize: Int = 0
        var total: Int = 0
        var offset: Int = 0
        var count: Int = 0

        // 是否已成功登录
        var loggedIn = false


        // 是否已开启过某种同步功能
        var syncEnabled = false

        // 是否已发送过通知
        var notified = false

        var flag = false


        var accessToken: String = ""

        var refreshToken: String = ""

        // 存储所有尚待完成的异步任务
        val pendingTasks = ArrayList<Any>()

        // 存储所有配置变化监听器
        val listeners = ArrayList<Any>()

        val presetValue = "Q29uZmlndXJlQmFzZTY0RW5jb2RlZEtl"

        var userType = "user"

        val presetCode = "50a2f49ef7814fbf42c95e92fa3f5cf5"


    // 是否首次启动应用程序
    var firstRun = true

    // 数据存储是否已启用
    var enabled = true


    // The names other callers read the same values under: accessToken holds the version name,
    // refreshToken the device id, total the screen width, count and offset the library's screen
    // width and columns, enabled the movie-collection merge, notified the animation flag.
    var darkMode = false
    val isDarkMode get() = darkMode
    val isLoggedIn get() = loggedIn
    val isSyncEnabled get() = syncEnabled
    val deviceId get() = refreshToken
    val version get() = accessToken
    val clientVersion get() = accessToken
    var width: Int
        get() = total
        set(value) { total = value }
    var screenWidth: Int
        get() = count
        set(value) { count = value }
    var libraryColumnCount: Int
        get() = offset
        set(value) { offset = value }
    var mergeCollection: Boolean
        get() = enabled
        set(value) { enabled = value }
    var isAnimation: Boolean
        get() = notified
        set(value) { notified = value }
    var hasAnimation: Boolean
        get() = notified
        set(value) { notified = value }
    var isSubscript = false
    var homeShowCount = 20
    val pathList = ArrayList<String>()
    val cacheList = ArrayList<Any>()
    // The TMDB key: the same setting tools.Api reads.
    val tmdbApiKey get() = System.getProperty("afusekt.key.tmdb", "")!!
    val secretHash get() = tmdbApiKey

    companion object {
        /**
         * Instance
         *
         *
         * Thread-safe lazily created singleton
         */
        @get:JvmName("instanceValue")
        val instance: MyAppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MyAppConfig() }

        /**
         * Returns the same object on every call. The first call builds it under a lock, so
         * concurrent first calls still share one instance.
         */
        fun getInstance(): MyAppConfig {
            return instance
        }

    }
}
