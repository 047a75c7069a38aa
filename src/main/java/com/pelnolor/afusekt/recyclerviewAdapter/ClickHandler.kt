/*
 * Routes a click from one of several list adapters to an action chosen by kind. The payload and
 * owner fields carry whatever that action needs, and they are cast to the expected types only when
 * the click happens. Kind 0 hands the holder's movie to its adapter's item listener, and kind 1
 * passes a VideoSource to a click listener. Every other kind except 2 and 3 reports a network
 * service to a peer list adapter. Kinds 2 and 3 read a VideoType's videoType string and
 * videoSource, then start AllVideoView, MediaMainActivity, AllVideoViewFn or, for kind 2 only,
 * SearchAllResult with matching extras.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Intent
import android.net.nsd.NsdServiceInfo
import android.view.View
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerVideoSource
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.AllVideoView
import com.pelnolor.afusekt.mainView.activity.MediaMainActivity
import com.pelnolor.afusekt.mainView.activity.SearchAllResult
import com.pelnolor.afusekt.mainView.activity.fnView.AllVideoViewFn

/**
 * What payload and owner hold depends on kind. For 0 they are a VideoPagingAdapter.ViewHolder and
 * its VideoPagingAdapter; for 1, a listener and a VideoSource; for 2 and 3, a VideoType and the
 * row's ViewHolder; for any other kind, a WiFiPeerListAdapter and an NsdServiceInfo. The secondary
 * constructor fills kind 1 in that order, with the listener as payload and the source as owner.
 */
class ClickHandler(

    val kind: Int,

    val payload: Any?,

    val owner: Any

) : View.OnClickListener {



    /** 视频源点击（kind 1）；最后的 Int 参数不使用。 */

    constructor(listener: OnItemClickListenerVideoSource, videoSource: VideoSource, flag: Int) : this(1, listener, videoSource)



    /**
     * The casts are not checked until the click, so a handler built with a kind and objects that
     * do not match throws ClassCastException here rather than at construction.
     */
    override fun onClick(view: View) {

        when (kind) {

            0 -> {

                val vh = payload as VideoPagingAdapter.ViewHolder

                val adapter = owner as VideoPagingAdapter

                // If the holder's movie is null, or the adapter has no itemListener set, the click
                // does nothing.
                vh.movie?.let { m ->

                    adapter.itemListener?.invoke(m)

                }

            }

            1 -> {

                // A null payload returns without acting, but a non-null payload of another type
                // still throws on the cast.
                val videoType = payload as OnItemClickListenerVideoSource? ?: return

                val item = owner as VideoSource

                videoType.onVideoSourceClick(item, view)

            }



            // The checks below are separate ifs, not else-ifs. The videoType cases exclude each
            // other because one string matches at most one literal, but the detailData test at the
            // end is independent, so one row can start two activities. If videoType matches no
            // case and detailData is not -999, the click does nothing.
            2 -> {

                val videoType = payload as VideoType

                // Activities are started from the row's itemView context rather than from the view
                // passed to onClick.
                val v = (owner as VideoTypeRecyclerAdapter.ViewHolder).itemView

                // The "all" value is split by whether a source is attached. Without one, msg2 is
                // the literal "all"; with one, msg2 becomes "mediaHistory" and the source id is
                // added.
                if (videoType.videoType == "all" && videoType.videoSource == null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("msg2", videoType.videoType)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "all" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("msg2", "mediaHistory")

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "localLibrary" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("msg", "videoSource")

                    intent.putExtra("msg2", "all")

                    // The source's backup text is used as the display name when it is non-empty,
                    // otherwise its name; for example, backup "" and name "Movies" give "Movies".
                    intent.putExtra("sourceName", videoType.videoSource!!.backup.ifEmpty { videoType.videoSource!!.name })

                    intent.putExtra("sourceId", videoType.videoSource!!.id)

                    v.context.startActivity(intent)

                }

                // Unlike most cases, msg2 carries the source's sourceType rather than the
                // videoType string, and the VideoType's own id is sent as parentId.
                if (videoType.videoType == "EJ" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("parentId", videoType.id)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("includeItemTypes", videoType.includeItemTypes)

                    intent.putExtra("msg2", videoType.videoSource!!.sourceType)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("showTab", true)

                    v.context.startActivity(intent)

                }

                // typeText is sent as both msg and msg2.
                if (videoType.videoType == "EJCateGory" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("msg2", videoType.typeText)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "mediaSource" && videoType.videoSource != null) {

                    // userId is the part of the source id before the first "*", or the whole id
                    // when there is no "*". For example, "u1*srv" gives "u1", "u1" stays "u1", and
                    // "*srv" gives an empty string.
                    val userId =

                        if (videoType.videoSource!!.id.contains("*")) videoType.videoSource!!.id.split("*")[0]

                        else videoType.videoSource!!.id

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("msg2", videoType.videoType)

                    intent.putExtra("domain", videoType.videoSource!!.path)

                    intent.putExtra("userId", userId)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("token", videoType.videoSource!!.token)

                    intent.putExtra("sourceType", videoType.videoSource!!.sourceType)

                    v.context.startActivity(intent)

                }

                // The extras match the "EJ" case, except that showTab is absent and favorite is
                // added as the string "true" rather than a boolean.
                if (videoType.videoType == "mediaSourceFavorite" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("parentId", videoType.id)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("includeItemTypes", videoType.includeItemTypes)

                    intent.putExtra("msg2", videoType.videoSource!!.sourceType)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("favorite", "true")

                    v.context.startActivity(intent)

                }

                // The two server cases open MediaMainActivity instead of a list screen.
                // "EJService" sends isHome false, while "FnServer" sends serverType along with the
                // source id.
                if (videoType.videoType == "EJService" && videoType.videoSource != null) {

                    val intent = Intent(v.context, MediaMainActivity::class.java)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("isHome", false)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "FnServer" && videoType.videoSource != null) {

                    val intent = Intent(v.context, MediaMainActivity::class.java)

                    intent.putExtra("serverType", "FnServer")

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    v.context.startActivity(intent)

                }

                // The Fn screens take the VideoType id as guid. Here videoType is fixed to
                // "fnMediaSource", while the next case forwards whichever of its two values
                // matched.
                if (videoType.videoType == "fnMediaSource" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoViewFn::class.java)

                    intent.putExtra("title", videoType.typeText)

                    intent.putExtra("guid", videoType.id)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("videoType", "fnMediaSource")

                    v.context.startActivity(intent)

                }

                // "FnFavorite" and "FnActorVideo" share one intent, and the receiving screen tells
                // them apart by the videoType extra. includeItemTypes travels under the key "tag".
                if ((videoType.videoType == "FnFavorite" || videoType.videoType == "FnActorVideo") && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoViewFn::class.java)

                    intent.putExtra("title", videoType.typeText)

                    intent.putExtra("guid", videoType.id)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("videoType", videoType.videoType)

                    intent.putExtra("tag", videoType.includeItemTypes)

                    v.context.startActivity(intent)

                }

                // "FNVideo" sends no videoType extra, only title, guid and the source id.
                if (videoType.videoType == "FNVideo" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoViewFn::class.java)

                    intent.putExtra("title", videoType.typeText)

                    intent.putExtra("guid", videoType.id)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    v.context.startActivity(intent)

                }

                // This case is chosen only by detailData equal to -999, whatever videoType holds.
                // The VideoType fields are read differently here: videoType is the search name,
                // includeItemTypes is the search type, and id is sent as videoSourceId.
                if (videoType.detailData != null && videoType.detailData == -999) {

                    val intent = Intent(v.context, SearchAllResult::class.java)

                    intent.putExtra("title", videoType.typeText)

                    intent.putExtra("searchName", videoType.videoType)

                    intent.putExtra("searchType", videoType.includeItemTypes)

                    intent.putExtra("videoSourceId", videoType.id)

                    v.context.startActivity(intent)

                }

            }



            // Kind 3 repeats kind 2, case for case with the same extras, for rows of
            // VideoTypeRecyclerAdapterDiff, but it has no detailData search case. A change to
            // either list of cases has to be copied to the other for both adapters to behave
            // alike.
            3 -> {

                val videoType = payload as VideoType

                val v = (owner as VideoTypeRecyclerAdapterDiff.ViewHolder).itemView

                if (videoType.videoType == "all" && videoType.videoSource == null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("msg2", videoType.videoType)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "all" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("msg2", "mediaHistory")

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "localLibrary" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("msg", "videoSource")

                    intent.putExtra("msg2", "all")

                    intent.putExtra("sourceName", videoType.videoSource!!.backup.ifEmpty { videoType.videoSource!!.name })

                    intent.putExtra("sourceId", videoType.videoSource!!.id)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "EJ" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("parentId", videoType.id)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("includeItemTypes", videoType.includeItemTypes)

                    intent.putExtra("msg2", videoType.videoSource!!.sourceType)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("showTab", true)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "EJCateGory" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("msg2", videoType.typeText)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "mediaSource" && videoType.videoSource != null) {

                    // This uses the same split as kind 2: the text before the first "*" in the
                    // source id, or the whole id.
                    val userId =

                        if (videoType.videoSource!!.id.contains("*")) videoType.videoSource!!.id.split("*")[0]

                        else videoType.videoSource!!.id

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("msg2", videoType.videoType)

                    intent.putExtra("domain", videoType.videoSource!!.path)

                    intent.putExtra("userId", userId)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("token", videoType.videoSource!!.token)

                    intent.putExtra("sourceType", videoType.videoSource!!.sourceType)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "mediaSourceFavorite" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoView::class.java)

                    intent.putExtra("parentId", videoType.id)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("includeItemTypes", videoType.includeItemTypes)

                    intent.putExtra("msg2", videoType.videoSource!!.sourceType)

                    intent.putExtra("msg", videoType.typeText)

                    intent.putExtra("favorite", "true")

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "EJService" && videoType.videoSource != null) {

                    val intent = Intent(v.context, MediaMainActivity::class.java)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("isHome", false)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "FnServer" && videoType.videoSource != null) {

                    val intent = Intent(v.context, MediaMainActivity::class.java)

                    intent.putExtra("serverType", "FnServer")

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "fnMediaSource" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoViewFn::class.java)

                    intent.putExtra("title", videoType.typeText)

                    intent.putExtra("guid", videoType.id)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("videoType", "fnMediaSource")

                    v.context.startActivity(intent)

                }

                if ((videoType.videoType == "FnFavorite" || videoType.videoType == "FnActorVideo") && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoViewFn::class.java)

                    intent.putExtra("title", videoType.typeText)

                    intent.putExtra("guid", videoType.id)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    intent.putExtra("videoType", videoType.videoType)

                    intent.putExtra("tag", videoType.includeItemTypes)

                    v.context.startActivity(intent)

                }

                if (videoType.videoType == "FNVideo" && videoType.videoSource != null) {

                    val intent = Intent(v.context, AllVideoViewFn::class.java)

                    intent.putExtra("title", videoType.typeText)

                    intent.putExtra("guid", videoType.id)

                    intent.putExtra("videoSourceId", videoType.videoSource!!.id)

                    v.context.startActivity(intent)

                }

            }

            else -> {

                // Every kind other than 0 through 3 reaches this branch, including negative
                // values, and the clicked service goes to the adapter's onPeerClick.
                val adapter = payload as WiFiPeerListAdapter

                adapter.onPeerClick(owner as NsdServiceInfo)

            }

        }

    }

}
