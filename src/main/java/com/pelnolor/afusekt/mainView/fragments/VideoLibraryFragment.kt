/*
 * Shows the media-library screen: a grid of video sources with per-source popup actions, live
 * counts of TV, movie and other items, and a status bar for sources that are syncing. Sources
 * arrive in two ways here. A folder picked through the system document-tree picker is turned into
 * a file path and stored as a local source, and the sync button pulls the account's source list
 * from the server and saves it. EventBus ties the parts together: the fragment posts ServiceBean
 * requests for new or refreshed sources, and between onStart and onDestroy it receives
 * SyncDataBean progress events, which it folds into syncDataList to drive the status bar.
 */
package com.pelnolor.afusekt.mainView.fragments

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.ServiceBean
import com.pelnolor.afusekt.bean.SyncDataBean
import com.pelnolor.afusekt.bean.VideoSourceSyncBean
import com.pelnolor.afusekt.databinding.FragmentVideoLibraryBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerVideoSource
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.mainView.activity.MediaMainActivity
import com.pelnolor.afusekt.recyclerviewAdapter.VideoSourceAdapter
import com.pelnolor.afusekt.tools.ContentUriUtil
import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.viewModle.MovieDataModel
import com.pelnolor.afusekt.viewModle.TVDataModel
import com.pelnolor.afusekt.viewModle.VideoModel
import com.pelnolor.afusekt.viewModle.VideoSourceModel
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Same key as the literal "param1" that newInstance writes and onCreate reads.
 */
private const val ARG_PARAM1 = "param1"

/**
 * Video Source Fragment
 * used for select video source and other fn
 */
class VideoLibraryFragment : BaseFragment<FragmentVideoLibraryBinding>(FragmentVideoLibraryBinding::inflate) {
  /**
   * Registered in onCreate, because the Activity Result API requires registration before the
   * fragment starts; its callback turns the chosen tree into a local source.
   */
  private lateinit var documentTreeOpener: ActivityResultLauncher<Uri?>
  /**
   * Public so showVideoSourceAsync can refresh the grid after toggling a source's visibility; null
   * until initData runs.
   */
  var videoSourceAdapter: VideoSourceAdapter? = null
  /**
   * Defaults to "MainActivity" and is replaced by the newInstance argument, which becomes null if
   * the bundle lacks the key.
   */
  private var activityName: String? = "MainActivity"
  /**
   * Sync progress per source, with at most one entry per sourceId, kept in order of each source's
   * first "sync" event; an entry is removed when a syncType 3 event arrives for that source.
   */
  private val syncDataList = ArrayList<SyncDataBean>()

  companion object {
    @JvmStatic
    fun newInstance(activityName: String) =
      VideoLibraryFragment().apply {
        arguments =
          Bundle().apply {
            putString("param1", activityName)
          }
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      activityName = it.getString("param1")
    }
    documentTreeOpener =
      registerForActivityResult(
        ActivityResultContracts.OpenDocumentTree(),
      ) { uri: Uri? ->
        uri?.let {
          // Handle the selected directory URI
          requireContext().contentResolver.takePersistableUriPermission(
            it,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
          )
          // A tree URI is not a document URI, so this builds the URI of the tree's root document
          // for the authority checks below.
          val docUri = DocumentsContract.buildDocumentUriUsingTree(it, DocumentsContract.getTreeDocumentId(it))
          var path: String? = null
          if (DocumentsContract.isDocumentUri(requireContext(), docUri)) {
            try {
              if ("com.android.externalstorage.documents" == docUri.authority) {
                val docId = DocumentsContract.getDocumentId(docUri)
                val split =
                  docId.split(":")
                // Only the primary volume maps to a path: "primary:Movies" splits into ["primary",
                // "Movies"] and gives the external storage directory plus "/Movies"; any other
                // volume id leaves path null.
                if (split.size == 2 && split[0] == "primary") {
                  path = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
              } else if ("com.android.providers.downloads.documents" == docUri.authority && DocumentsContract.getDocumentId(docUri).startsWith("raw:")) {
                // A folder under Downloads has no download number: its id is "raw:" and its path.
                path = DocumentsContract.getDocumentId(docUri).removePrefix("raw:")
              } else if ("com.android.providers.downloads.documents" == docUri.authority) {
                // The id is parsed as a number and appended to the public downloads URI; a
                // non-numeric id makes Long.valueOf throw, and the catch below then leaves path
                // null.
                val id = DocumentsContract.getDocumentId(docUri)
                val contentUri =
                  ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id),
                  )
                path = ContentUriUtil.getDataColumn(requireContext(), contentUri, null, null)
              } else if ("com.android.providers.media.documents" == docUri.authority) {
                val docId = DocumentsContract.getDocumentId(docUri)
                val split =
                  docId.split(":")
                // An id such as "video:42" selects the video collection and queries the row with
                // _id 42 for its file path; any type other than image, video or audio leaves
                // contentUri and path null.
                if (split.size == 2) {
                  val type = split[0]
                  var contentUri: Uri? = null
                  when (type) {
                    "image" -> {
                      contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                      contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                      contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                  }
                  val selection = "_id=?"
                  val selectionArgs = arrayOf(split[1])
                  if (contentUri != null) {
                    path = ContentUriUtil.getDataColumn(requireContext(), contentUri, selection, selectionArgs)
                  }
                }
              }
            } catch (e: Exception) {
              // Any failure while resolving leaves path null, so nothing is stored.
              e.printStackTrace()
            }
          }
          // A null path, from an unsupported provider or a failed lookup, means no source is
          // stored and no event is posted.
          if (path != null) {
            // Drops everything up to and including the first "/", so "/storage/emulated/0/Movies"
            // becomes the name "storage/emulated/0/Movies".
            val name = path.substring(path.indexOf("/") + 1, path.length)
            // The path fills both the first argument, where syncVideoSource passes sourceId, and
            // the seventh, where it passes path; the type is "local".
            val d = VideoSource(path, name, "", "", "local", "", path, "")
            AppDatabase.getDatabase(requireContext()).getVideoSourceDao().insertSource(d)
            // Announces the new local source to EventBus subscribers with a last argument of 0,
            // whereas the refresh action posts the same bean type with 1.
            EventBus.getDefault().post(ServiceBean("", name, "local", 0))
          }
        }
      }
  }

  override fun initData() {
    val model = VideoSourceModel()
    // set adapter
    val width = resources.getDimensionPixelSize(R.dimen.library_item_with)
    // The result is used as the grid's column count; areFirstFourItemsFocused recomputes it the
    // same way, so the two stay in step.
    val spanCount = PixelUtils.computeColumnWidth(width, requireContext())
    videoSourceAdapter = VideoSourceAdapter(VideoSourceAdapter.VIDEO_SOURCE_COMPARATOR)
    binding.videoSourceList.layoutManager = GridLayoutManager(requireContext(), spanCount)
    binding.videoSourceList.addItemDecoration(GridSpacingItemDecoration(10f, 10f, spanCount))
    binding.videoSourceList.adapter = videoSourceAdapter
    // set listener
    videoSourceAdapter?.listener =
      object : OnItemClickListenerVideoSource {
        override fun onVideoSourceClick(
          videoSource: VideoSource?,
          view: View?,
        ) {
          // Requires the adapter to pass a non-null source and view; a null throws here.
          showPopMenu(videoSource!!, view!!)
        }
        override fun onVideoSourceLongClick(videoSource: VideoSource?, v: View?) {}
      }
    // Skipped when the fragment has no activity; otherwise initDataLoad runs in the fragment's
    // lifecycle scope with the model, the host activity and this fragment.
    activity?.apply {
      this@VideoLibraryFragment.lifecycleScope.launch {
        initDataLoad(model, this@apply, this@VideoLibraryFragment)
      }
    }
    // set count
    val tvModel = TVDataModel()
    val movieModel = MovieDataModel()
    val otherModel = VideoModel()
    activity?.apply {
      // Each count flow becomes LiveData that is observed with the fragment as owner, so a label
      // updates only while the fragment is at least started, and observation ends on destroy.
      AppDatabase
        .getDatabase(this)
        .getTvDataDao()
        .getCountFlow().asLiveData()
        .observe(
          this@VideoLibraryFragment,
        ) { list ->
          binding.tvNumber.text = list.toString()
        }
      AppDatabase
        .getDatabase(this)
        .getMovieDataDao()
        .getAllCount().asLiveData()
        .observe(
          this@VideoLibraryFragment,
        ) { list ->
          binding.movieNumber.text = list.toString()
        }
      // The tv, movie and other counts each come from a count query.
      AppDatabase.getDatabase(this).getVideoDataDao().observeOtherCount().asLiveData().observe(this@VideoLibraryFragment) { t: Int? ->
        binding.otherNumber.text = t.toString()
      }
    }

    // Sync is manual: syncVideoSource is started only by this button.
    binding.sync.setOnClickListener { syncVideoSource() }
  }

  /**
   * online feature
   */
  private fun syncVideoSource() {
    // Token and account are read through SpUtil; the account is sent under "userAccount" together
    // with the token.
    val token = SpUtil.getString(requireContext(), "token")
    val account = SpUtil.getString(requireContext(), "account")
    val map = mapOf("userAccount" to account)
    // sync online
    lifecycleScope.launch {
      try {
        // The network call runs on the IO dispatcher, while parsing and the toasts continue on the
        // lifecycle scope's main dispatcher.
        val result =
          withContext(Dispatchers.IO) {
            videoSourceSync(map, token)
          }
        val dataBean = Gson().fromJson(result, VideoSourceSyncBean::class.java)
        // Any status other than 200 shows the server's message and stops before anything is saved.
        if (dataBean.status != 200) {
          Toast.makeText(requireContext(), dataBean.message, Toast.LENGTH_LONG).show()
          return@launch
        }
        // start sync
        val list = ArrayList<VideoSource>()
        dataBean.data.forEach {
          list.add(
            VideoSource(
              it.sourceId,
              it.name,
              it.account,
              it.pass,
              it.sourceType,
              it.token,
              it.path,
              it.optCode,
              it.refresh,
              it.isScan,
              it.isShow,
              it.backup,
              it.sort,
              it.icon,
            ),
          )
        }
        // get current video source
        val dao = AppDatabase.getDatabase(requireContext())
        // Current rows are read before the save and passed to saveVideoSources along with the new
        // list and the raw response.
        val currentList = dao.getVideoSourceDao().getAllSources()
        // save to db
        withContext(Dispatchers.IO) {
          saveVideoSources(dao, list, currentList, dataBean)
        }
        // After saving, each jellyfin or emby source gets its own token refresh call through
        // MediaServiceRequestTool.
        list.forEach {
          if (it.sourceType == "jellyfin" || it.sourceType == "emby") {
            MediaServiceRequestTool.refreshEJToken(it, requireContext())
          }
        }
        // check sync result
        if (dataBean.data.isEmpty()) {
          Toast.makeText(requireContext(), getString(R.string.no_library), Toast.LENGTH_LONG).show()
          return@launch
        }
        // For example, three returned sources show "Find 3 library".
        Toast
          .makeText(
            requireContext(),
            "Find ${dataBean.data.size} library",
            Toast.LENGTH_LONG,
          ).show()
      } catch (e: Exception) {
        // Network, parsing and database failures all end in the same generic "error" toast.
        e.printStackTrace()
        Toast.makeText(requireContext(), "error", Toast.LENGTH_LONG).show()
      }
    }
  }

  /**
   * Update the loading state of a video source
   */
  @SuppressLint("NotifyDataSetChanged")
  private fun updateVideoSourceStatus(
    videoSourceId: String,
    status: Boolean,
    msg: String = "",
  ) {
    lifecycleScope.launch {
      // Calls the updateVideoSourceStatus overload that takes id, sourceType and isRefresh,
      // passing msg as sourceType and status as isRefresh.
      updateVideoSourceStatus(id = videoSourceId, sourceType = msg, isRefresh = status)
    }
  }

  @SuppressLint("HardwareIds")
  private fun videoSourceControl(
    type: String,
    videoSource: VideoSource,
  ) {
    // When the Fragment's Activity is null, method calls are ignored.
    val activity = activity ?: return
    // "refresh" posts a ServiceBean with a last argument of 1 for subscribers to act on, "show"
    // toggles visibility, and any other type does nothing.
    if (type == "refresh") {
      EventBus.getDefault().post(
        ServiceBean(
          videoSource.id,
          videoSource.name,
          videoSource.sourceType,
          1,
        ),
      )
    }
    if (type == "show") {
      lifecycleScope.launch {
        showVideoSourceAsync(videoSource, this@VideoLibraryFragment, activity)
      }
    }
  }

  /**
   * Whether a focused child sits within the first row of the grid
   */
  private fun areFirstFourItemsFocused(): Boolean {
    // Relies on the GridLayoutManager set in initData; the cast throws if another manager is
    // installed.
    val layoutManager = binding.videoSourceList.layoutManager as GridLayoutManager

    // Walks only the attached children. With spanCount 4, a focused child at adapter position 0 to
    // 3 returns true, while one at 4 or above, or an unbound child at -1, does not.
    for (i in 0 until layoutManager.childCount) {
      val child = layoutManager.getChildAt(i)
      if (child != null && child.hasFocus()) {
        val position = binding.videoSourceList.getChildAdapterPosition(child)
        val width = resources.getDimensionPixelSize(R.dimen.library_item_with)
        val spanCount = PixelUtils.computeColumnWidth(width, requireContext())
        if (position in 0 until spanCount) {
          return true
        }
      }
    }
    return false
  }

  /**
   * Media library pop menu
   */
  private fun showPopMenu(
    videoSource: VideoSource,
    view: View,
  ) {
    // Refresh is always first, "go in" is offered only for emby and jellyfin, and the last item is
    // hide or show depending on the source's current show flag.
    val menuList = ArrayList<String>()
    menuList.add(getString(R.string.refresh_text))
    if (videoSource.sourceType == "emby" || videoSource.sourceType == "jellyfin") {
      menuList.add(getString(R.string.go_in))
    }
    if (videoSource.show) {
      menuList.add(getString(R.string.hide))
    } else {
      menuList.add(getString(R.string.show))
    }
    val popupMenu = PopupMenu(requireContext(), view)
    menuList.forEach {
      popupMenu.menu.add(it)
    }
    // Clicks are matched by title text against the same string resources used to build the menu.
    popupMenu.setOnMenuItemClickListener { item ->
      when (item.title) {
        getString(R.string.refresh_text) -> {
          // For a scanned source, a refresh already in progress only shows a loading toast;
          // otherwise a refresh event is posted. An unscanned source goes to startVideoSource
          // instead.
          if (videoSource.isScan) {
            if (videoSource.refresh) {
              Toast
                .makeText(
                  requireContext(),
                  resources!!.getString(R.string.loading_video_source),
                  Toast.LENGTH_LONG,
                ).show()
            } else {
              videoSourceControl("refresh", videoSource)
            }
          } else {
            lifecycleScope.launch {
              startVideoSource(this@VideoLibraryFragment, videoSource)
            }
          }
        }

        // Hide and show both call the same toggle, which flips the flag whichever way it currently
        // points.
        getString(R.string.hide) -> {
          videoSourceControl("show", videoSource)
        }

        getString(R.string.show) -> {
          videoSourceControl("show", videoSource)
        }

        getString(R.string.go_in) -> {
          // Repeats the menu's type check, so only emby and jellyfin sources open
          // MediaMainActivity with their id and isHome set to false.
          if (videoSource.sourceType == "jellyfin" || videoSource.sourceType == "emby") {
            val intent = Intent(requireContext(), MediaMainActivity::class.java)
            intent.putExtra("videoSourceId", videoSource.id)
            intent.putExtra("isHome", false)
            startActivity(intent)
          }
        }
      }
      // Returning true marks every click as handled.
      true
    }
    popupMenu.setOnDismissListener {
      // Gives focus a defined target once the menu closes.
      binding.movieNumberBox.requestFocus()
    }
    popupMenu.show()
  }

  /**
   * Destroy fragment
   */
  override fun onDestroy() {
    super.onDestroy()
    // Registration happens in onStart and removal only here, so events keep arriving while the
    // fragment is stopped but not yet destroyed.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  /**
   * collect sync data
   * update feature bar
   */
  @SuppressLint("SetTextI18n")
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(syncData: SyncDataBean) {
    Log.d(
      "SyncDataBean",
      "${syncData.sourceId}-${syncData.syncType}-${syncData.syncStatus}",
    )
    // get channel source status
    if (syncData.syncStatus == "get") {
      // "get" marks the source as loading, and "get_end" clears that mark.
      updateVideoSourceStatus(syncData.sourceId, true)
    }
    if (syncData.syncStatus == "get_end") {
      updateVideoSourceStatus(syncData.sourceId, false)
    }
    // check sync status
    val syncInler = syncData.syncStatus == "sync"
    // Only "sync" events add entries to syncDataList or update them.
    if (syncInler) {
      // save to sync data list
      val exist =
        syncDataList.indexOfLast {
          it.sourceId == syncData.sourceId
        } == -1
      if (exist) {
        syncDataList.add(syncData)
      }
      // update sync data list
      val syncExist =
        syncDataList.indexOfLast {
          it.sourceId == syncData.sourceId
        } != -1
      if (syncExist) {
        val index =
          syncDataList.indexOfLast {
            it.sourceId == syncData.sourceId
          }
        syncDataList[index] = syncData
      }
    }
    // syncType 3 ends a source's sync: its entry is removed if present, and its loading status is
    // cleared either way.
    if (syncData.syncType == 3) {
      // exist fianl sync data
      // then clean sync data list and
      // and clean ui
      val syncExist =
        syncDataList.indexOfLast {
          it.sourceId == syncData.sourceId
        } != -1
      if (syncExist) {
        syncDataList.removeAt(
          syncDataList.indexOfLast {
            it.sourceId == syncData.sourceId
          },
        )
      }
      updateVideoSourceStatus(syncData.sourceId, false)
    }
    // update ui view
    binding.nowSync.visibility =
      if (syncDataList.isEmpty()) {
        View.GONE
      } else {
        View.VISIBLE
      }
    // set sync data
    if (syncDataList.isNotEmpty()) {
      // The bar shows the last entry, that is, the source that most recently joined the list;
      // later events from earlier sources update their own entries but not the bar text.
      val syncLastData = syncDataList.last()
      val name =
        if (syncLastData.syncStatus == "get") {
          getString(R.string.get_newest_content)
        } else {
          "${getString(R.string.checking)}：${syncLastData.syncFileName}"
        }
      binding.nowSync.visibility = View.VISIBLE
      // For example, source "NAS" checking "a.mkv" reads "NAS:" followed by the checking text and
      // "：a.mkv". A source type missing from the icon list below keeps the previous icon.
      binding.nowSyncData.text = "${syncLastData.videoSourceName}:$name"
      // set icon
      when (syncLastData.sourceType) {
        "alist" -> binding.nowSyncIcon.setImageResource(R.drawable.alist)
        "local" -> binding.nowSyncIcon.setImageResource(R.drawable.fold)
        "SMB" -> binding.nowSyncIcon.setImageResource(R.drawable.smb)
        "webdav" -> binding.nowSyncIcon.setImageResource(R.drawable.webdav)
        "emby" -> binding.nowSyncIcon.setImageResource(R.drawable.emby)
        "jellyfin" -> binding.nowSyncIcon.setImageResource(R.drawable.jellyfin)
        "AliYun" -> binding.nowSyncIcon.setImageResource(R.drawable.aliyun)
      }
    }
  }

  override fun onPause() {
    super.onPause()
    if (activityName == "MainActivity") {
      // MainActivity keeps no active fragment, so there is nothing to clear.
    } else {
      // only reads the activity's reference; nothing is done with it
      MediaMainActivity.activityRef
    }
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onStart() {
    super.onStart()
    // Registers on every start, and the guard avoids a second registration when the fragment
    // restarts.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
  }
}
