/*
 * Single-argument function object whose behaviour is chosen by kind. Each branch casts host, item
 * and source to the types it needs, and input carries the callback value. Kind 0 acts on a menu
 * label picked for a movie: delete after confirmation, toggle favourite or toggle watched. Kind 1
 * fills the server line dialog and wires its switch and list, and kind 2 fills a version picker
 * sheet with two filter chips. Kind 3 and every other kind detach an episode list and cancel its
 * loading job.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.bean.SearchDetailGrid
import com.pelnolor.afusekt.bean.SearchDetailGridDiff
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.liveData.MediaServerLineDiff
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.EmbyEpisodePagingAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.EpisodePagingAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.MultipleServerVersionGridAdapter
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.viewModle.AllVideoViewModel
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch

class ViewActionFunction : Function1<Any?, Unit> {
    /**
     * What host, item and source mean depends on kind. A mismatched argument throws
     * ClassCastException only when invoke runs, not at construction.
     */
    private val host: Any?
    private val item: Any?
    private val source: Any?
    private val kind: Int

    /**
     * Any host passed here must implement KeyEvent.Callback. Activities and Views both qualify,
     * and that covers the hosts cast in kinds 0, 2, 3 and the default branch.
     */
    constructor(host: KeyEvent.Callback, item: Any?, source: Any?, kind: Int) {
        this.host = host
        this.item = item
        this.source = source
        this.kind = kind
    }

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val view = host as AllVideoView
                val movie = item as EmbyMovieItem
                val videoSource = source as VideoSource
                // The label is matched against localized strings in this order: delete, the
                // favourite pair, then the watched pair. Any other label does nothing. For the
                // favourite pair the second argument is true only for collection_text; for the
                // watched pair the third is true only for already_see; the unused flag is passed
                // as null.
                val label = input as String
                val allVideoModel = view.allVideoModel

                // This branch only asks for confirmation; the positive button hands the movie and
                // source to MediaItemClickListener in mode 0.
                if (label == view.getString(com.pelnolor.afusektv.R.string.delete)) {
                    MaterialAlertDialogBuilder(view, 0).apply {
                        setTitle(view.getString(R.string.tips))
                        setMessage(view.getString(R.string.dialog_delete))
                        setPositiveButton(
                            view.getString(R.string.delete_text),
                            MediaItemClickListener(0, view, videoSource, movie)
                        )
                        setNegativeButton(view.getString(R.string.cancel_text), DismissDialogListener(2))
                        create().show()
                    }
                } else if (label == view.getString(com.pelnolor.afusektv.R.string.cancel_collection) ||
                    label == view.getString(com.pelnolor.afusektv.R.string.collection_text)
                ) {
                    (allVideoModel.value as AllVideoViewModel).updateItemUserData(
                        movie,
                        label == view.getString(R.string.collection_text),
                        null
                    )
                } else if (label == view.getString(com.pelnolor.afusektv.R.string.already_see) ||
                    label == view.getString(com.pelnolor.afusektv.R.string.no_see)
                ) {
                    (allVideoModel.value as AllVideoViewModel).updateItemUserData(
                        movie,
                        null,
                        label == view.getString(
                            R.string.already_see
                        )
                    )
                }
            }

            1 -> {
                // The table is nullable. Without a row, the current line label keeps the source
                // path set just below.
                val table = host as MediaServerLineTable?
                val detail = item as MediaActivityDetail
                val videoSource = source as VideoSource
                val dialogView = input as View
                val serverLineBox = dialogView.findViewById<LinearLayout>(R.id.main_server_line_box)
                val serverLineSwitch =
                    dialogView.findViewById<MaterialSwitch>(R.id.main_server_line_open)
                val mainServerLine = dialogView.findViewById<TextView>(R.id.main_server_line)
                val nowServerLine = dialogView.findViewById<TextView>(R.id.now_server_line)
                val missList = dialogView.findViewById<RecyclerView>(R.id.miss_list)
                // The source id must contain '*'. The main line is the segment after the first
                // one, so "a*b*c" shows "b", and an id without '*' throws
                // IndexOutOfBoundsException.
                mainServerLine.text = videoSource.id.split("*")[1]
                nowServerLine.text = videoSource.path
                // A stored row's serverLine replaces the path shown as the current line.
                table?.let {
                    nowServerLine.text = it.serverLine
                }
                // The switch starts on only when the two labels display the same text.
                serverLineSwitch.isChecked = mainServerLine.text == nowServerLine.text
                missList.layoutManager = LinearLayoutManager(detail)
                // The switch listener in mode 0 receives the same labels, box and source that
                // setServerLines is given below, so both work on one set of dialog widgets.
                val adapter = MediaServerLineAdapter(
                    SystemTool.createGenericDiffCallback(MediaServerLineDiff()),
                    ServerLineSwitchListener(
                        serverLineSwitch,
                        detail,
                        nowServerLine,
                        mainServerLine,
                        videoSource,
                        serverLineBox,
                        0
                    )
                )
                missList.adapter = adapter
                // Called after the adapter is attached, so any lines it submits already have a
                // list to render into.
                detail.setServerLines(
                    videoSource,
                    videoSource.id,
                    adapter,
                    mainServerLine,
                    serverLineBox,
                    serverLineSwitch,
                    nowServerLine
                )
            }

            2 -> {
                val detail = host as MediaActivityDetail
                val mediaSources = item as List<SearchDetail>
                val fragment = source as CustomBottomSheetDialogFragment
                val dialogView = input as View
                val missList = dialogView.findViewById<RecyclerView>(R.id.miss_list)
                // This is a resource id, not a size; it is converted to pixels when the poster
                // grid layout is set.
                val chapterWidth = R.dimen.chapter_width
                val allVersionCount =
                    dialogView.findViewById<TextView>(R.id.all_version_count)
                val pixel = dialogView.findViewById<Chip>(R.id.pixel)
                val videoRange = dialogView.findViewById<Chip>(R.id.video_range)
                val adapter = MultipleServerVersionGridAdapter(
                    SystemTool.createGenericDiffCallback(
                        SearchDetailGridDiff()
                    )
                )
                val context = detail.applicationContext
                PixelUtils.setPosterLayoutManager(
                    detail.resources.getDimensionPixelSize(chapterWidth),
                    context,
                    missList
                )
                missList.adapter = adapter
                adapter.submitList(
                    detail.filterSearchDetail(
                        pixel.text.toString(),
                        mediaSources,
                        videoRange.text.toString()
                    )
                )
                // The count label is the size of the same filtered result submitted above, built
                // from the chips' current text and the full source list.
                val version =
                    detail.filterSearchDetail(
                        pixel.text.toString(),
                        mediaSources,
                        videoRange.text.toString()
                    ).size
                allVersionCount.text =
                    detail.getString(R.string.multiple_version_count, version)
                // Both chips get a VersionFilterClickListener with the clicked chip first and the
                // other chip second: mode 0 for pixel, mode 1 for video range. Each listener
                // therefore holds both filter chips, the count label and the adapter.
                pixel.setOnClickListener(
                    VersionFilterClickListener(
                        0,
                        allVersionCount,
                        detail,
                        adapter,
                        pixel,
                        videoRange,
                        mediaSources,
                    )
                )
                videoRange.setOnClickListener(
                    VersionFilterClickListener(
                        1,
                        allVersionCount,
                        detail,
                        adapter,
                        videoRange,
                        pixel,
                        mediaSources,
                    )
                )
                // Gives the grid's other-server action the open sheet fragment, the full source
                // list and both filter chips.
                adapter.showOtherServerListener =
                    OtherServerListener(
                        fragment,
                        detail,
                        mediaSources,
                        pixel,
                        videoRange
                    )
            }

            3 -> {
                val view = host as RecyclerView
                val pagingAdapter = item as EmbyEpisodePagingAdapter
                val detail = source as MediaActivityDetail
                // Detaching the adapter and clearing its select listener drop their references
                // back to the screen. The pending load job is then cancelled and the field is
                // cleared.
                view.adapter = null
                pagingAdapter.episodeSelectListener = null
                detail.loadJob?.cancel()
                detail.loadJob = null
            }

            else -> {
                // This is the same teardown as kind 3, applied to the generic episode adapter and
                // VideoDetailView's detail job. Every kind other than 0 to 3 ends up here.
                val view = host as RecyclerView
                val pagingAdapter = item as EpisodePagingAdapter
                val detail = source as VideoDetailView
                view.adapter = null
                pagingAdapter.episodeSelectListener = null
                detail.detailJob?.cancel()
                detail.detailJob = null
            }
        }
    }

    /**
     * Shortcut for the server line dialog. Its parameter order differs from the fields: the table
     * becomes host, the detail becomes item, and kind is fixed to 1.
     */
    constructor(source: VideoSource, table: MediaServerLineTable?, detail: MediaActivityDetail) {
        this.host = table
        this.item = detail
        this.source = source
        this.kind = 1
    }
}
