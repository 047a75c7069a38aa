/*
 * Receives push-SDK callbacks, and only pass-through messages do real work: they are decoded as
 * UTF-8 JSON into a TvPlayControl and posted to the shared MediaAllDataShareViewModel's
 * messageLiveData. The client ID and command results are only logged, and the other callbacks are
 * empty.
 */
package com.pelnolor.afusekt.service

import android.content.Context
import android.util.Log
import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.tools.Event
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.google.gson.Gson
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

/**
 *  继承 GTIntentService 接收来自个推的消息<br>
 *  onReceiveMessageData 处理透传消息<br>
 *  onReceiveClientId 接收 cid <br>
 *  onReceiveOnlineState cid 离线上线通知 <br>
 *  onReceiveCommandResult 各种事件处理回执 <br>
 */
class DemoIntentService : GTIntentService() {

    /**
     * 透传消息抵达后的回调
     *
     * @param context
     * @param msg 消息实体
     */
    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage) {
        val payloadData = msg.payload
        // The payload bytes are read as UTF-8 text, so the sender must encode the JSON that way.
        val payloadString = String(payloadData!!, Charsets.UTF_8)
        Log.d("intentSer", "receiver payload = $payloadString")
        try {
            // Any parse or posting exception is caught and printed, so a malformed payload is
            // dropped and nothing is posted.
            val tvPlayControl = Gson().fromJson(payloadString,TvPlayControl::class.java)
            // postValue can be called from any thread, unlike setValue, which requires the main
            // thread.
            MediaAllDataShareViewModel.getInstance().messageLiveData.postValue(Event(tvPlayControl))
        }catch (e:Exception){
            e.printStackTrace()
        }
        val taskId = msg.taskId
        val messageId = msg.messageId
    }

    override fun onNotificationMessageArrived(context: Context?, notifyMessage: GTNotificationMessage?) {
    }

    override fun onNotificationMessageClicked(context: Context?, notifyMessage: GTNotificationMessage?) {
    }

    /**
     * The client ID is only logged here, not stored.
     */
    override fun onReceiveClientId(context: Context?, clientid: String?) {
        Log.e("intentSer", "onReceiveClientId -> " + "clientid = " + clientid)
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
        Log.d("intentSer", "onReceiveCommandResult -> $cmdMessage")
        val action = cmdMessage!!.action
    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {
    }
}
