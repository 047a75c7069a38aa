/*
 * Launch screen that picks the first real screen from a saved home media source and then closes
 * itself. It reads the stored home id through SpUtil and treats the empty-home string as the
 * not-set value. A set id is looked up in AppDatabase: an emby or jellyfin source opens
 * MediaMainActivity, and a Plex source opens PlexActivity, both with the id and isHome = true.
 * With no saved id, or an id with no matching row, MainActivity opens.
 */
package com.pelnolor.afusekt

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.mainView.activity.MediaMainActivity
import com.pelnolor.afusekt.mainView.activity.PlexActivity
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

/**
 * 欢迎页
 */
class SplashView : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_view)
        val spUtil = SpUtil.getInstance()
        val homeKey = getString(R.string.set_media_home)
        val noHome = getString(R.string.set_media_home_empty)
        val home = spUtil.getStringOrDefault(this, homeKey, noHome)

        if (home != getString(R.string.set_media_home_empty)) {
            // 查找库
            val videoSource: VideoSource? = AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findById(home)
            // This lookup runs on the main thread, which AppDatabase permits through
            // allowMainThreadQueries.
            if (videoSource != null) {
                // 类型
                val type = videoSource.sourceType
                // emby或者jellyfin
                if (type == "emby" || type == "jellyfin") {
                    // 新建页面进入
                    val intent = Intent(this, MediaMainActivity::class.java).apply {
                        putExtra("videoSourceId", home)
                        putExtra("isHome", true)
                    }
                    startActivity(intent)
                    // finish removes the splash from the back stack, so Back does not return to
                    // it.
                    finish()
                }
                // plex
                if (type == "Plex") {
                    // The type test is case-sensitive, so only Plex with a capital P reaches this
                    // branch and lowercase plex does not.
                    val intent = Intent(this, PlexActivity::class.java).apply {
                        putExtra("videoSourceId", home)
                        putExtra("isHome", true)
                    }
                    startActivity(intent)
                    finish()
                }
            } else {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
