/*
 * Receives results from two notification-permission flows on the settings screen. Action 0 takes
 * the Boolean from a permission request, while any other action takes an ActivityResult and
 * rechecks the permission itself. A refusal resets the background-refresh setting and shows a
 * toast. A grant in the second flow marks the refresh item as selected.
 */
package com.pelnolor.afusekt.mainView.activity

import android.Manifest
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.pelnolor.afusektv.R

class SettingPermissionCallback(
    private val settings: SettingView,
    private val action:Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when(action){
            0->{
                val isGranted = result as Boolean
                if(!isGranted){
                    settings.resetRefreshBackground()
                    // 不允许通知权限
                    Toast.makeText(settings.applicationContext, "后台刷新需要通知权限", Toast.LENGTH_LONG).show()
                }
            }else->{
            result as ActivityResult
            val context = settings.applicationContext
            val setting = settings.settingItems
            // -1 is PackageManager.PERMISSION_DENIED, so this branch handles a refusal.
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == -1){
                settings.resetRefreshBackground()
                // 不允许通知权限
                Toast.makeText(settings.applicationContext, "后台刷新需要通知权限", Toast.LENGTH_LONG).show()
            }else{
                // The setting item is found by its displayed title, compared with the
                // refresh_background string.
                val index = setting.indexOfFirst { it.title == settings.resources.getString(R.string.refresh_background) }
                setting[index].select = true
                settings.settingAdapter?.notifyItemChanged(index)
            }
        }
        }
    }
}
