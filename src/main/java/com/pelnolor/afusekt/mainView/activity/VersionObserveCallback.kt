/*
 * Turns one incoming value into an action on an activity, where kind picks both the activity class
 * that the BaseActivity is cast to and the value's type: NSD service info for server discovery or
 * library sending, update data for the about screen, paging data for the library, an extra part to
 * play, or play history for the play button. A mismatched activity or value for the kind fails
 * with a ClassCastException at the cast.
 */
package com.pelnolor.afusekt.mainView.activity

import android.net.nsd.NsdServiceInfo
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.pelnolor.afusekt.liveData.VideoSource

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.AdditionalPartsItem
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.tools.TimeTool
import com.pelnolor.afusekt.tools.applyVisibility
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.viewModle.UpdateDate
import com.pelnolor.afusektv.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VersionObserveCallback(private val activity: BaseActivity<*>,
                             private val kind:Int):(Any?)->Unit{
    override fun invoke(envelope: Any?) {
        when(kind){
            0->{
                activity as DeviceFindView
                envelope as NsdServiceInfo
                // A name without a colon is ignored; otherwise the text before the first colon is
                // the host and the next segment must parse as an integer port, e.g. "box:9000"
                // gives host box and port 9000.
                if(envelope.serviceName.contains(":")){
                    val list = envelope.serviceName.split(":")
                    val host = list[0]
                    val port = list[1].toInt()
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.connectToServer(host, port)
                    }
                }
            }
            1->{
                activity as LibrarySendView
                envelope as NsdServiceInfo
                if(envelope.serviceName.contains(":")){
                    // The host is stored in activity.pendingName and read back from there, so it
                    // stays on the activity after the call; a name without a colon shows the
                    // ip_error toast instead.
                    activity.pendingName = envelope.serviceName.split(":")[0]
                    val port = envelope.serviceName.split(":")[1].toInt()
                    val host = activity.pendingName
                    // This runs in lifecycleScope, so the attempt is cancelled when the activity
                    // is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.Default) {
                        activity.connectToServer(host, port)
                    }
                }else Toast.makeText(activity.applicationContext,activity.getString(R.string.ip_error),
                    Toast.LENGTH_SHORT).show()
            }
            2->{
                //有新版本时显示更新入口
                activity as AboutView
                envelope as UpdateDate
                // An empty version leaves the entry untouched, so this branch can show it but
                // never hides it.
                if (envelope.version.isNotEmpty()){
                    val version = envelope
                    activity.binding.newVersion.setVisibility(View.VISIBLE)
                    activity.binding.newVersion.setOnClickListener(MultiActionClickListener(1,activity,version))
                }
            }
            3->{
                //提交分页数据到库视图
                activity as LibraryView
                val pgData = envelope as PagingData<*>
                // The element type is not checked at runtime, so the library view must be sent
                // VideoSource items.
                activity.submitPagingData(pgData as PagingData<VideoSource>)
            }
            4->{
                activity as MediaActivityDetail
                envelope as AdditionalPartsItem
                // Nothing plays while videoDetail is null; otherwise the part's id and its saved
                // position in ticks, 0 when absent, go to moviePlay.
                activity.videoDetail?.apply {
                    activity.moviePlay(
                        activity.userId,activity.serverDomain,activity.sourceId,this,null,envelope.id,null,"Click",
                        envelope.userData.playbackPositionTicks?:0L,"")
                }
            }
            else->{
                activity as VideoDetailView
                envelope as PlayHistoryData?
                if (envelope==null){
                    activity.binding.playBtnIcon.setImageResource(com.pelnolor.afusektv.R.drawable.icon_play_btn)
                    activity.binding.playBtnText.text = activity.getString(com.pelnolor.afusektv.R.string.play)
                    return
                }
                // MPV progress is scaled by 1000 so both players' values share one unit for
                // formatPlayTime, e.g. 90 becomes 90000; any value above 0 shows the resume state
                // and replay button.
                val lastPlayTime = if (envelope.player == "MPV") envelope.progress*1000 else envelope.progress
                if (lastPlayTime>0) {
                    activity.binding.rePlay.applyVisibility(View.VISIBLE)
                    activity.binding.playBtnIcon.setImageResource(R.drawable.resume_24px)
                    activity.binding.playBtnText.text =
                        activity.getString(R.string.continue_play)+ ":" + TimeTool.formatPlayTime(lastPlayTime.toLong())
                } else {
                    activity.binding.rePlay.setGone()
                    activity.binding.playBtnIcon.setImageResource(com.pelnolor.afusektv.R.drawable.icon_play_btn)
                    activity.binding.playBtnText.text = activity.getString(com.pelnolor.afusektv.R.string.play)
                }
            }
        }
    }
}
