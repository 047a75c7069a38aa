/*
 * Handles three buttons on the library screen, chosen by mode. Mode 0 starts a library sync and a
 * video-source sync, and mode 1 starts VideoDataSyncService. Any other mode restarts the global
 * video update and shows a loading indicator, which cleanupTask is scheduled to handle after a
 * delay.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.MyApplication
import com.pelnolor.afusekt.databinding.ActivityLibraryViewBinding
import com.pelnolor.afusekt.service.VideoDataSyncService
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisible
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LibraryClickListener(private val view:LibraryView,
                           private val mode:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode){
            0 -> {
                val accessToken = SpUtil.getInstance().getString2(view,"token")
                val userAccount = SpUtil.getInstance().getString2(view,"account")
                val params = mapOf("userAccount" to userAccount)
                // The Ref.ObjectRef starts as an empty string and goes to syncLibrary as a mutable
                // holder that it can read or replace.
                val crystalFlower = Ref.ObjectRef<String>()
                crystalFlower.element = ""
                // The two launches are separate coroutines, so syncVideoSource does not wait for
                // syncLibrary to finish.
                view.lifecycleScope.launch {
                    view.syncLibrary(params, accessToken, crystalFlower)
                }
                view.lifecycleScope.launch {
                    view.syncVideoSource()
                }
            }
            1 -> {
                val intent = Intent(view.applicationContext,VideoDataSyncService::class.java)
                view.startService(intent)
            }
            else -> {
                val binding = view.binding
                binding.reLoading.setVisible()
                binding.reLoad.setGone()
                // Removing any pending cleanup before posting it again keeps a single 5000 ms
                // timer, so repeated clicks push the cleanup back instead of stacking runs.
                view.mainHandler.removeCallbacks(view.cleanupTask)
                view.mainHandler.postDelayed(view.cleanupTask, 5000)
                val appViewModel = (view.application as MyApplication).appViewModel
                // Cleared before the call so that startGlobalUpdate finds updatedVideos empty and
                // updateStarted false.
                appViewModel.updatedVideos.clear()
                appViewModel.updateStarted = false
                appViewModel.startGlobalUpdate()
            }
        }
    }
}
