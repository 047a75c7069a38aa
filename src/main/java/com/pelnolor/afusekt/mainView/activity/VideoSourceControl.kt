/*
 * Checks a source through getServiceStatus. When that returns true, it posts a ServiceBean with
 * refreshType 1 to the default EventBus; otherwise it only shows a service_error toast.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.bean.ServiceBean
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusektv.R
import org.greenrobot.eventbus.EventBus

suspend fun LibraryView.videoSourceControl(videoSource: VideoSource) {
    val status=getServiceStatus(videoSource)
    if (status) {
        // 连接成功
        EventBus.getDefault().post(
            ServiceBean(
                id = videoSource.id,
                name = videoSource.name,
                type = videoSource.sourceType,
                refreshType = 1
            )
        )
    } else {
        Toast.makeText(
            this,
            getString(R.string.service_error),
            Toast.LENGTH_LONG
        ).show()
    }
}
