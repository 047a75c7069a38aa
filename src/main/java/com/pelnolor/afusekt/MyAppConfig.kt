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
            private set

        var pageIndex: Int = 0
        var pageSize: Int = 0
        var total: Int = 0
        var offset: Int = 0
        var count: Int = 0

        // 是否已成功登录
        var loggedIn = false
            private set


        // 是否已开启过某种同步功能
        var syncEnabled = false
            private set

        // 是否已发送过通知
        var notified = false
            private set

        var flag = false


        var accessToken: String = ""
            private set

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
        private set

    // 数据存储是否已启用
    var enabled = true
        private set


    companion object {
        /**
         * Instance
         *
         *
         * Thread-safe lazily created singleton
         */
        private val instance: Lazy<MyAppConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MyAppConfig() }

        /**
         * Returns the same object on every call. The first call builds it under a lock, so
         * concurrent first calls still share one instance.
         */
        fun getInstance(): MyAppConfig {
            return instance.value
        }

    }
}
