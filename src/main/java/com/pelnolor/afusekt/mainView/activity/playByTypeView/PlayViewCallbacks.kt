/*
 * Routes activity results and episode-list picks back into the player activity that created the
 * callback, with mode choosing the activity type and the handler. A file URI from a successful
 * result goes to PlayViewMpv.loadExternalUri when mode is 0, or to PlayViewExo2.parseDanmakuUri
 * for any other mode. A cancelled result, or one without a URI, does nothing.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.interfacePack.TypeItemListener

/**
 * activity must be the concrete class that mode expects, or the cast in each method throws
 * ClassCastException.
 */
class PlayViewCallbacks(private val activity: BaseActivity<*>,
                        private val mode:Int) : ActivityResultCallback<Any?>,
                        TypeItemListener<Any>{
    override fun onActivityResult(output: Any?) {
       when(mode) {
           0 -> {
               with(activity as PlayViewMpv){
                   val result = output as ActivityResult
                   if (result.resultCode == Activity.RESULT_OK) {
                       val data = result.data
                       val selectedFileUri = data?.data
                       if (selectedFileUri != null) loadExternalUri(selectedFileUri)
                   }
               }
           }
           else -> {
               with(activity as PlayViewExo2){
                   val result = output as ActivityResult
                   if (result.resultCode == Activity.RESULT_OK) {
                       val data = result.data
                       val selectedFileUri = data?.data
                       if (selectedFileUri != null) {
                           parseDanmakuUri(selectedFileUri)
                       }
                   }
               }
           }
       }
    }



    /**
     * Every mode casts to PlayViewMpv here. Mode 1 expects Emby episodes and any other mode
     * expects Plex episodes. An item of another type is ignored, and listIndex changes only when
     * an episode is played.
     */
    override fun onTypeItem(position: Int, item: Any, name: String?) {
        when(mode) {
            1 -> with(activity as PlayViewMpv) {
                if (item!=null&&item is EmbyTvEpBeanItem) {
                    listIndex=position
                    playNextEmbyEpisode(item)
                }
            }

            else -> with(activity as PlayViewMpv){
                if (item!=null&&item is PlexBeanChildMetadata) {
                    listIndex=position
                    playNextPlexEpisode(item)
                }
            }
        }
    }

}
