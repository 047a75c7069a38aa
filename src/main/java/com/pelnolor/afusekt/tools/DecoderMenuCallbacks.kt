/*
 * Packs three unrelated callbacks into one class whose single constructor value, state, is cast to
 * a different type by each role: a PlayTools for decoder selection, a String header value for HTTP
 * authentication, and a (String) -> Unit for menu clicks. An instance therefore works only in the
 * role matching the type it was built with, and any other role fails with ClassCastException.
 * Decoder selection reads the preferred decoder type from the shared LiveData and posts back the
 * kind of decoder it ends up ranking first.
 */
package com.pelnolor.afusekt.tools

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.pelnolor.afusekt.bean.DecoderType
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class DecoderMenuCallbacks(val state: Any?): Authenticator, MediaCodecSelector, PopupMenu.OnMenuItemClickListener {
    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        val playTools = state as PlayTools
        var decoderInfos = MediaCodecUtil.getDecoderInfos(
            mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        // Non-video types skip filtering and leave the LiveData untouched.
        if (!MimeTypes.isVideo(mimeType))
            return decoderInfos
        val playMode = playTools.liveData.value
        // 根据用户设置过滤
        when (playMode){
            DecoderType.HARDWARE->{
                decoderInfos = decoderInfos
                    .filter {
                        it.hardwareAccelerated
                    }
            }
            DecoderType.SOFTWARE->{
                decoderInfos = decoderInfos
                    .filter {
                        !it.hardwareAccelerated
                    }
            }
            else->{}
        }
        // In every mode, the first remaining decoder's kind is posted back, so a mode that is
        // neither HARDWARE nor SOFTWARE becomes one of them after the first video query; an empty
        // list posts nothing.
        decoderInfos.firstOrNull()?.also {
            val decoderType = if (it.hardwareAccelerated) DecoderType.HARDWARE else DecoderType.SOFTWARE
            playTools.liveData.postValue(decoderType)
        }
        return decoderInfos
    }
    override fun authenticate(route: Route?, response: Response): Request? {
        state as String
        // Returns null when the same Authorization value was already sent and still rejected.
        if (response.request.header("Authorization") == state) return null
        return response.request.newBuilder().also {
            it.header("Authorization", state)
        }.build()
    }
    override fun onMenuItemClick(item: MenuItem): Boolean {
        state as (String) -> Unit
       state.invoke(item.title.toString())
        return true
    }
}
