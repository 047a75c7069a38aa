/*
 * Lists the subtitle tracks for the ExoPlayer play screen and loads the track the user taps.
 * Binding shows each track's URL-decoded name, and for TV data it hides rows whose parsed season
 * and episode differ from the playing episode. A tap calls selectSubtitle, which branches on the
 * activity's server type. If the file is already in the media cache and is not ASS/SSA, it is
 * loaded at once and its path is saved through saveSubtitlePath. Otherwise clickListener gets
 * false and a source-specific HTTP request or download fills that same cache path. trackList,
 * mediaData and the activity are shared by every branch.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.GetAListFileBean
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

class SubtitleAdapterExo(
    private val trackList: ArrayList<*>,
    val activity: PlayViewExo2,
    private val mediaData: Any?
) : RecyclerView.Adapter<SubtitleAdapterExo.ViewHolder>() {
    /**
     * Caches the row's views once per holder so rebinding does not search the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: MaterialTextView = view.findViewById(R.id.name)
        val radioButton: MaterialRadioButton = view.findViewById(R.id.select)
        val container: ConstraintLayout = view.findViewById(R.id.box)
        /**
         * The layout params from inflation, kept so that a recycled row hidden with 0x0 params can
         * get its real size back.
         */
        val containerParams: ViewGroup.LayoutParams = container.layoutParams
    }

    /**
     * 监听字幕回调
     */
    var subtitleCallback: PlayViewExo2.MediaSubtitleCallback? = null
    /**
     * Gets true when a cached subtitle was applied at once, and false when a download or request
     * has been started instead.
     */
    var clickListener: OnItemClickBoolListener? = null
    /**
     * Same object as activity.
     */
    val playView: PlayViewExo2 get() = activity


    /**
     * 按段处理字幕文件路径
     */
    private fun pathDecode(path: String): String {
        // Percent-encodes each path segment on its own so the separators stay. For example
        // "/cache/My Sub+1.srt" becomes "/cache/My%20Sub%2B1.srt": the literal plus becomes %2B
        // first, and the plus that the encoder uses for a space is then turned into %20.
        return try {
            val segments = path.split("/")
            segments.joinToString("/") { segment ->
                URLEncoder.encode(segment, "UTF-8")
                    .replace("+", "%20")
                    .replace("%2F", "/")
            }
        } catch (e: UnsupportedEncodingException) {
            // If encoding fails, the raw path is returned, so cache lookups then use the unencoded
            // name.
            e.printStackTrace()
            path
        }
    }

    /**
     * 加载 Emby 字幕
     */
    private fun loadEmbySubtitle(name: String, index: Int, path: String, token: String, videoId: String) {
        // The cache name is videoId with the track name appended, e.g. video "42" and
        // "English.srt" give "<cacheDir>/42English.srt", so equal track names from different
        // videos do not collide.
        val subtitlePath = NameTools.getMediaCacheDir(context = activity) + File.separator + videoId + name
        val encodedPath = pathDecode(subtitlePath)
        val format = NameTools.getFileExtension(encodedPath)

        // ASS and SSA files are never served from the cache here, so they are requested again on
        // every selection.
        if (NameTools.fileExists(encodedPath) && !format.equals("ass") && !format.equals("ssa")) {
            // 已有目标字幕，直接使用
            subtitleCallback?.onSubtitleSelected(index, true)
            activity.runOnUiThread(SubtitleRunnable(this, encodedPath, 3))
        } else {
            // 未找到目标字幕，请求 Emby 字幕
            subtitleCallback?.onSubtitleSelected(index, false)
            // EmbySubtitleCallback gets the encoded target path, so the downloaded file lands
            // where the next selection's cache check looks for it.
            OkHttpUtilForVideoDetail.getInstance().enqueueGet(path, EmbySubtitleCallback(encodedPath, this, videoId, index))
        }
    }

    /**
     * 选中字幕文件
     */
    @SuppressLint("ShowToast")
    internal fun selectSubtitle(bean: SubtitleBean, sourceId: String, sourceType: String, context: Context) {
        // Server types are compared case-sensitively, so "Plex" matches but "plex" does not.
        when {
            sourceType == "alist" -> {
                val subName = bean.name
                val subPath = bean.path
                val subFilePath = NameTools.getMediaCacheDir(activity) + File.separator + subName
                val target1 = pathDecode(subFilePath)
                val ext1 = NameTools.getFileExtension(target1)
                // The existence check uses the encoded path, which is the same name the download
                // callbacks write to.
                if (NameTools.fileExists(target1) && !ext1.equals("ass") && !ext1.equals("ssa")) {
                    clickListener?.onItemClick(true)
                    activity.runOnUiThread(SubtitleRunnable(this, target1, 1))

                    saveSubtitlePath(target1)

                } else
                    AppDatabase.getDatabase(activity).getVideoSourceDao().findById(sourceId)?.let {

                        clickListener?.onItemClick(false)
                        // The host is the part of the stored source path before the first "*", or
                        // the whole path if there is none.
                        val hostAddress = it.path.split("*")[0]
                        val getAListFileBean = GetAListFileBean(null, null, subPath, null, false)
                        // Asks the AList file endpoint for the subtitle at subPath, with the
                        // source's token; SubtitleUrlResponseCallback then handles the reply for
                        // target1.
                        OkHttpUtil.getInstance().postJson(
                            Api.getAListFileUrl(hostAddress),
                            GsonBuilder().create().toJson(getAListFileBean),
                            it.token,
                            SubtitleUrlResponseCallback(this, target1)
                        )
                    }

            }

            sourceType.equals("drive115") -> {
                val subName = bean.name
                val subPath = bean.path
                val pickCode = bean.pickCode
                val subFilePath = NameTools.getMediaCacheDir(activity) + File.separator + subName
                val target1 = pathDecode(subFilePath)
                val ext1 = NameTools.getFileExtension(target1)
                if (NameTools.fileExists(target1) && !ext1.equals("ass") && !ext1.equals("ssa")) {
                    clickListener?.onItemClick(true)
                    activity.runOnUiThread(SubtitleRunnable(this, target1, 2))
                    saveSubtitlePath(target1)
                } else
                    AppDatabase.getDatabase(activity).getVideoSourceDao().findById(sourceId)?.let {
                        clickListener?.onItemClick(false)
                        // The 115 download runs on an IO coroutine, with the database record
                        // passed along.
                        CoroutineScope(Dispatchers.IO).launch {
                            loadSubtitle115(pickCode, context, it, target1)
                        }
                    }

            }

            // Local files are used in place with no cache copy; if the path does not exist,
            // nothing happens and the listener is not called.
            sourceType.equals("local") -> {
                val path = bean.path
                if (NameTools.fileExists(path)) {
                    activity.runOnUiThread(SubtitleRunnable(this, path, 5))
                    saveSubtitlePath(path)
                    clickListener?.onItemClick(true)
                }
            }

            sourceType.equals("SMB") -> {
                val subName = bean.name
                val subPath = bean.path
                val mediaCacheDir = NameTools.getMediaCacheDir(context = activity)
                val subFilePath = mediaCacheDir + File.separator + subName
                val target1 = pathDecode(subFilePath)
                val ext1 = NameTools.getFileExtension(target1)
                if (NameTools.fileExists(target1) && !ext1.equals("ass") && !ext1.equals("ssa")) {
                    clickListener?.onItemClick(true)
                    // SMB and WebDAV cache hits call activity.loadSubtitle directly instead of
                    // posting a SubtitleRunnable.
                    activity.loadSubtitle(Uri.parse(target1))
                    saveSubtitlePath(target1)
                } else {
                    clickListener?.onItemClick(false)
                    // SMB needs no database lookup: the downloader gets the remote path, the cache
                    // target and this adapter.
                    CoroutineScope(Dispatchers.IO).launch {
                        SmbSubtitleDownloader(subPath, target1, this@SubtitleAdapterExo).download()
                    }
                }
            }

            sourceType.equals("webdav") -> {
                val subName = bean.name
                val subPath = bean.path
                val target1 = "${NameTools.getMediaCacheDir(activity)}${File.separator}$subName"
                val target2 = pathDecode(target1)
                val ext1 = NameTools.getFileExtension(target2)
                if (NameTools.fileExists(target2) && !ext1.equals("ass") && !ext1.equals("ssa")) {
                    clickListener?.onItemClick(true)
                    activity.loadSubtitle(Uri.parse(target2))
                    saveSubtitlePath(target2)
                } else {
                    // Unlike the other download branches, WebDAV does not call clickListener
                    // before it starts.
                    CoroutineScope(Dispatchers.IO).launch {
                        loadSubtitleWebdav(this@SubtitleAdapterExo, sourceId, target2, subPath)
                    }
                }
            }
            sourceType.equals("AliYun") -> {
                val subName = bean.name
                val subPath = bean.path
                val subToken = bean.token
                val target1 = NameTools.getMediaCacheDir(activity) + File.separator + subName
                val target2 = pathDecode(target1)
                val ext1 = NameTools.getFileExtension(target2)
                if (NameTools.fileExists(target2) && !ext1.equals("ass") && !ext1.equals("ssa")) {
                    clickListener?.onItemClick(true)
                    activity.runOnUiThread(SubtitleRunnable(this, target2, 4))
                    saveSubtitlePath(target2)
                } else AppDatabase.getDatabase(activity).getVideoSourceDao().findById(sourceId)?.let { data ->
                    clickListener?.onItemClick(false)
                    // The source's stored path is sent as the drive id, and the token comes from
                    // the track bean rather than the database record.
                    val playPostData = mapOf("drive_id" to data.path, "file_id" to subPath)
                    OkHttpUtil.getInstance().postJson(
                        Api.ALIYUN_DOWNLOAD_URL, GsonBuilder().create().toJson(playPostData), subToken, AliYunSubtitleCallback(this, target2)
                    )
                }
            }
            // Emby, Jellyfin and Plex share the same cache-or-download path.
            sourceType.equals("emby") -> {
                val subName = bean.name
                val subPath = bean.path
                val subToken = bean.token
                val videoId = bean.videoId
                // indexOf gives -1 if the bean is not in trackList; that value is passed on to
                // subtitleCallback unchanged.
                val index = trackList.indexOf(bean)
                loadEmbySubtitle(
                    name = "$subName.${bean.codec}",
                    index = index,
                    path = subPath,
                    token = subToken,
                    videoId = videoId
                )
            }

            sourceType.equals("jellyfin") || sourceType == "Plex" -> {
                val subName = bean.name
                val subPath = bean.path
                val subToken = bean.token
                val videoId = bean.videoId
                val index = trackList.indexOf(bean)
                loadEmbySubtitle(
                    name = "$subName.${bean.codec}",
                    index = index,
                    path = subPath,
                    token = subToken,
                    videoId = videoId
                )
            }

            sourceType.equals("drive123") -> {
                val subName = bean.name
                val subPath = bean.path
                val mediaCacheDir = NameTools.getMediaCacheDir(context = activity)
                val subFilePath = mediaCacheDir + File.separator + subName
                val target1 = pathDecode(subFilePath)
                val ext1 = NameTools.getFileExtension(target1)
                if (NameTools.fileExists(target1) && !ext1.equals("ass") && !ext1.equals("ssa")) {
                    clickListener?.onItemClick(true)
                    activity.runOnUiThread(SubtitleRunnable(this, target1, 0))
                    saveSubtitlePath(target1)
                } else {
                    // A missing source record means no download and no listener call.
                    AppDatabase.getDatabase(activity).getVideoSourceDao().findById(sourceId)?.let {
                        clickListener?.onItemClick(false)
                        CoroutineScope(Dispatchers.IO).launch {
                            loadSubtitle123(subPath, it, context, target1)
                        }
                    }

                }
            }
        }
    }

    /**
     * 保存字幕地址
     */
    internal fun saveSubtitlePath(path: String) {
        // Only TvData and MovieData give a media path; any other type, or an empty path, saves
        // nothing.
        if (mediaData != null) {
            var typeFilePath = ""
            when (mediaData) {
                is TvData -> {
                    typeFilePath = mediaData.path
                }

                is MovieData -> {
                    typeFilePath = mediaData.path
                }
            }
            if (typeFilePath.isNotEmpty()) {

                //保存字幕文件轨道地址
                val key = "字幕-local$typeFilePath"
                SpUtil.getInstance().putVideoString(activity, key, path)
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts every track, including rows that onBindViewHolder later collapses to zero size.
        return trackList.size
    }


    @SuppressLint("MissingInflatedId", "SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nameText = holder.nameText
        val radioButton = holder.radioButton
        // The radio button is hidden on every row, so selection shows only through clickListener
        // and the player.
        radioButton.visibility = View.GONE
        val bean = trackList[position]
        (bean as SubtitleBean).run {
            try {
                // Names may be URL-encoded; a malformed escape such as a stray "%" makes decode
                // throw, and the raw name is shown instead.
                nameText.text = URLDecoder.decode(bean.name, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
                nameText.text = bean.name
            }
        }
        if (mediaData != null) {
            val view = holder.container
            when (mediaData) {
                is TvData -> {
                    // Matches on the season and episode numbers that NameTools parses from the
                    // track name, compared with the playing episode's numbers.
                    if (bean.run {
                            NameTools.getSeasonNumber(bean.name) == mediaData.tvSeason && NameTools.getEpisodeNumber(
                                bean.name
                            ) == mediaData.tvEpisode
                        }) {
                        view.visibility = View.VISIBLE
                        // Visible state and size are both restored, because a recycled holder may
                        // have been hidden at a previous position.
                        view.layoutParams = holder.containerParams
                    } else {
                        view.visibility = View.GONE
                        // Hiding with GONE alone is backed by 0x0 layout params so the row takes
                        // no space in the list.
                        val size = ViewGroup.LayoutParams(0, 0)
                        view.layoutParams = size
                    }
                }
            }
        }
        // The source id, the server type and the context all come from the hosting activity at the
        // time of the tap.
        holder.itemView.setOnClickListener { selectSubtitle(bean, activity.videoSourceId, activity.serverType, activity) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.track_item, parent, false)
        )
    }
}
