/*
 * Handles clicks for four unrelated screens, picking the behaviour by kind and casting the four
 * untyped constructor slots to the types that branch needs. Kind 0 loads actor info off the main
 * thread. Kind 1 submits a login dialog. Kind 2 opens a bottom sheet of media actions. Any other
 * kind starts Plex playback. The casts run only when a click happens, so a caller that passes the
 * wrong types for its kind fails with ClassCastException at click time, not when the listener is
 * built.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The meaning of host, item, source and extra changes with kind, so every call site must pass them
 * in the order its branch casts them.
 */
class ActorLoginClickListener(private val host: Any?, private val item: Any?, private val source: Any?, private val extra: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = host as ActorQueryView
                val bean = item as com.pelnolor.afusekt.bean.EmbyActorInfoBean
                val videoSource = source as com.pelnolor.afusekt.liveData.VideoSource
                val name = extra as String
                // lifecycleScope ties the fetch to the activity's lifecycle, and Dispatchers.IO
                // keeps actorInfoGet off the main thread.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.actorInfoGet(videoSource)
                }
            }

            1 -> {
                val bindingLogin = host as com.pelnolor.afusekt.databinding.DialogOpensubLoginBinding
                val dialog = item as AlertDialog
                val activity = source as LoginViewForScan
                val code = extra as String
                // With an empty username the click does nothing and the dialog stays open, so the
                // user can still correct the field.
                if (bindingLogin.username.editText?.text.toString().isNotEmpty()) {
                    dialog.dismiss()
                    // This launch uses lifecycleScope's default main dispatcher, unlike the IO
                    // launch in kind 0.
                    activity.lifecycleScope.launch {
                        activity.submitDialogLogin(code, bindingLogin)
                    }
                }
            }

            2 -> {
                val activity = host as PlexVideoDetail
                val list = item as List<*>
                val videoSource = source as com.pelnolor.afusekt.liveData.VideoSource
                val playSessionId = extra as String
                val popWindow = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_layout, null)
                val myBottomSheetDialogFragment = CustomBottomSheetDialogFragment(popWindow, 3)
                // The callback gets the fragment itself along with the list, source and session
                // id, and it is attached before show so it is in place when the sheet's view is
                // created.
                myBottomSheetDialogFragment.setOnViewCreatedListener(
                    MediaDetailActionCallback(activity, list, videoSource, playSessionId, myBottomSheetDialogFragment, 0)
                )
                myBottomSheetDialogFragment.show(
                    activity.supportFragmentManager, "CustomBottomSheetDialogFragment"
                )
            }

            else -> {
                val activity = host as PlexVideoDetail
                val playMetadata = item as com.pelnolor.afusekt.bean.plex.PlexDetailMetadata
                val videoSource = source as com.pelnolor.afusekt.liveData.VideoSource
                val playSessionId = extra as com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
                // Here extra is cast to PlexBeanChildMetadata, not to a String as in kind 2, and
                // an empty string fills goPlay's third argument.
                activity.goPlay(playMetadata, videoSource, "", playSessionId)
            }
        }
    }
}
