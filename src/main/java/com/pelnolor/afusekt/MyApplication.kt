package com.pelnolor.afusekt

import android.app.Application
import android.content.Context
import android.os.Environment
import android.util.Log

import androidx.multidex.MultiDex

import com.pelnolor.afusekt.viewModle.OtherVideoViewModel
import com.igexin.sdk.IUserLoggerInterface
import com.igexin.sdk.PushManager

import java.io.File

import xcrash.XCrash

class MyApplication : Application() {
    lateinit var appViewModel: OtherVideoViewModel
    /** The logo of what the home screen last showed, for the player. */
    var logoPath = ""

    companion object {
        lateinit var appContext: Context

        val instance: MyApplication by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { appContext as MyApplication }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that later reads find it set. Reading appContext before onCreate
        // throws UninitializedPropertyAccessException.
        appContext = applicationContext
        MultiDex.install(this)

        appViewModel = OtherVideoViewModel(this)



        // getExternalFilesDir returns null when shared storage is unavailable; in that case mkdirs
        // is skipped.
        val dirNeedsPermission: File? = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // 除了外部存储公共根目录，每一个 APP 在外部存储都拥有一个单独的目录，该目录在 APP 安装时创建，在 APP 卸载时删除
        dirNeedsPermission?.mkdirs()
        val parameters: XCrash.InitParameters = XCrash.InitParameters()

        parameters.setAppVersion(null)
        parameters.setLogDir(null)
        parameters.enableJavaCrashHandler()
        // The app-specific downloads path is assigned only when that directory was obtained;
        // otherwise the field stays null.
        if (dirNeedsPermission != null) {
            parameters.setLogDir(dirNeedsPermission.absolutePath)
        }
        XCrash.init(this, parameters)

    // Runs after XCrash.init, so crashes during push setup are captured.
    PushManager.getInstance().initialize(this)
        PushManager.getInstance().setDebugLogger(this, IUserLoggerInterface { Log.d("PushManager", it) })
    }
}
