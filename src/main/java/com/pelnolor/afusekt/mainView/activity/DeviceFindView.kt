/*
 * Moves movie, show, play-history and video-source rows from one device to another on the same
 * network. The sender reads them from the database, streams them into one JSON cache file, opens a
 * server socket on a random port and advertises it over DNS-SD under a name made of its Wi-Fi
 * address, a colon and the port. Each client that connects gets the file's length, then its bytes.
 * The receiver discovers these services, downloads into the same cache path, parses the file back,
 * shows the counts and inserts the rows. onDestroy unregisters, closes the sockets and deletes the
 * cache file.
 */
package com.pelnolor.afusekt.mainView.activity

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.MovieTraData
import com.pelnolor.afusekt.bean.PlayHistoryMini
import com.pelnolor.afusekt.bean.TvTranData
import com.pelnolor.afusekt.bean.VideoDataSyncBean
import com.pelnolor.afusekt.bean.WifiP2pDeviceDiff
import com.pelnolor.afusekt.databinding.ActivityDeviceFindViewBinding
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.WiFiPeerListAdapter
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.random.Random
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One screen serves both roles. onInitViews picks the role once from the "msg" extra and stores it
 * in mode.
 */
class DeviceFindView :
    BaseActivity<ActivityDeviceFindViewBinding>(ActivityDeviceFindViewBinding::inflate) {

    /**
     * Set in onInitViews and used for registering, for discovering and for tearing both down.
     */
    var nsdManager: NsdManager? = null
    /**
     * The registration listener callbacks flip this, so onDestroy only unregisters a service that
     * is actually registered.
     */
    var isRegistered = false
    /**
     * Tracks discovery state from the discovery listener, so onDestroy only stops a discovery that
     * has started.
     */
    var isDiscovering = false
    /**
     * Kept so onDestroy can close it, which makes the blocking accept in startServer throw and
     * ends the accept loop.
     */
    var serverSocket: ServerSocket? = null
    /**
     * Holds only the most recently accepted client; handleClientRequest closes each connection
     * itself.
     */
    var clientSocket: Socket? = null

    /**
     * Created only on the receiving side; the sending side never touches it.
     */
    lateinit var wiFiPeerListAdapter: WiFiPeerListAdapter
    /**
     * lateinit and replaced by every showProgressDialog call, so a dialog must have been created
     * before any dismiss or setTitle, and those calls always act on the latest one.
     */
    lateinit var progressDialog: AlertDialog

    val TAG = "DeviceFindView"
    /**
     * The discovery callbacks add and remove entries here; the peer list refresh reads it.
     */
    val discoveredServices = ArrayList<NsdServiceInfo>()
    /**
     * "service" means the sending side; anything else, including a missing extra, means receiving.
     */
    var mode = ""


    /**
     * Both sides use the same file name under the cache directory: the sender writes its export
     * here and the receiver overwrites it with the download.
     */
    var cacheFilePath = ""

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * On the sender it loads the rows off the main thread, shows their counts and wires the start
     * button with that data and flag 1. On the receiver it sets up the peer list and starts
     * discovery at once.
     */
    override fun onInitViews() {
        // Must be set before any transfer, since every read, write and delete of the sync file
        // goes through this path.
        cacheFilePath = "${NameTools.getCacheDirPath(this)}${File.separator}AfuseKt_sync.json"
        nsdManager = getSystemService(NSD_SERVICE) as NsdManager

        binding.toolBar.setNavigationOnClickListener(
            FinishClickListener(
                this, 0
            )
        )
        mode = intent.getStringExtra("msg") ?: ""
        if (mode == "service") {
            binding.devices.visibility = View.GONE
            binding.dataCard.visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.Main) {
                // The database reads run on the IO dispatcher, and the result is used back on the
                // main thread.
                val data = withContext(Dispatchers.IO) { prepareSyncData() }
                binding.historyNumber.text = data.history.size.toString()
                binding.movieNumber.text = data.movies.size.toString()
                binding.tvNumber.text = data.shows.size.toString()
                // Flag 1 marks the sending side; processReceivedData wires the same listener with
                // flag 0.
                binding.start.setOnClickListener(DeviceFindClickListener(this@DeviceFindView, data, 1))
            }
        } else {

            // A tap on a found service connects to the host and port its name carries.
            wiFiPeerListAdapter = WiFiPeerListAdapter(SystemTool.createGenericDiffCallback(WifiP2pDeviceDiff()), VersionObserveCallback(this, 0))
            binding.devices.layoutManager = LinearLayoutManager(this)
            binding.devices.adapter = wiFiPeerListAdapter
            // Results arrive in discoveryListener; isDiscovering becomes true only when
            // onDiscoveryStarted fires.
            nsdManager?.discoverServices("_http._tcp.", NsdManager.PROTOCOL_DNS_SD, discoveryListener)
        }


    }


    /**
     * Puts the connection target into the service name itself, for example an address followed by
     * ":4321" for port 4321, so a receiver can connect without resolving the service.
     */
    private fun registerService(port: Int, name: String) {
        val serviceInfo = NsdServiceInfo().apply {
            serviceName = "$name:$port"
            serviceType = "_http._tcp"
            setPort(port)
        }
        // The outcome arrives later, in registrationListener.
        nsdManager?.registerService(
            serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener
        )
    }

    /**
     * An extension on CoroutineScope so the accept loop can check that scope's isActive. It runs
     * until the scope is cancelled, accept fails or the socket is closed.
     */
    suspend fun CoroutineScope.startServer(data: VideoDataSyncBean) {
        // Writing first means every client that connects later finds a complete file.
        saveDataToFile(data, cacheFilePath)
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // Formats the DHCP-assigned IPv4 address as dotted text; this is the address put into the
        // service name.
        val ipAddress = Formatter.formatIpAddress(wifiManager.dhcpInfo.ipAddress)
        ipAddress?.let {
            try {
                // Picks a port from 1024 to 9998, since the upper bound is exclusive.
                val port = Random.nextInt(1024, 9999)
                serverSocket = ServerSocket(port)
                // The socket is already bound here, so a discovered port is already listening.
                registerService(port, it)
                while (isActive) {
                    // Blocks until a client connects; if serverSocket is null the loop ends.
                    val client = serverSocket?.accept() ?: break
                    clientSocket = client
                    // Each client is served in its own coroutine, so the loop goes straight back
                    // to accepting.
                    lifecycleScope.launch(Dispatchers.IO) {
                        handleClientRequest(client)
                    }
                }
            } catch (e: Exception) {
                // Also reached when onDestroy closes the server socket during accept, which stops
                // the server.
                Log.e(TAG, "Server error: ${e.message}")
            }
        }
    }


    /**
     * Turns received transfer rows into database entities, inserts them and closes the screen.
     * Call it off the main thread because of the inserts; it switches to the main thread itself
     * for the UI steps.
     */
    suspend fun saveDataToDb(data: VideoDataSyncBean) {
        val db = AppDatabase.getDatabase(applicationContext)
        // Copies every history field one to one.
        val playHistoryData = data.history.map { mini ->
            PlayHistoryData(
                mini.id,
                mini.videoId,
                mini.videoName,
                mini.type,
                mini.sourceType,
                mini.sourceId,
                mini.backdropPath,
                mini.progress,
                mini.progressTotal,
                mini.path,
                subtitle = mini.subtitle,
                date = mini.date,
                player = mini.player,
                finish = mini.finish,
                logo = mini.logo,
                imdb = mini.imdb,
                show = mini.show
            )
        }
        val movieData = ArrayList<MovieData>()
        val tvData = ArrayList<TvData>()

        // File name and year come from sourceFiles through NameTools, not from the sender.
        // Overview and release date are stored empty, and collectionBackdropPath takes the item's
        // backdropPath.
        data.movies.forEach { mini ->
            movieData.add(
                MovieData(
                    id = mini.id,
                    sourceFiles = mini.sourceFiles,
                    fileName = NameTools.extractDisplayTitle(mini.sourceFiles),
                    sourceType = mini.sourceType,
                    sourceId = mini.sourceId,
                    videoYear = NameTools.extractDisplayYear(mini.sourceFiles),
                    videoName = mini.videoName,
                    voteAverage = mini.voteAverage,
                    videoId = mini.videoId,
                    backdropPath = mini.backdropPath,
                    collectionId = mini.collectionId,
                    collectionName = mini.collectionName,
                    collectionPosterPath = mini.collectionPosterPath,
                    posterPath = mini.posterPath,
                    categories = mini.categories,
                    collectionBackdropPath = mini.backdropPath,
                    overview = "",
                    releaseDate = "",
                    path = mini.path,
                    date = mini.date,
                    show = mini.show,
                    see = mini.see,
                    collection = mini.collection,
                    finish = mini.finish,
                    pickCode = mini.pickCode,
                    parentId = mini.parentId,
                    lastParentPath = mini.lastParentPath
                )
            )

        }
        // Shows also derive file name, year, season and episode from sourceFiles; overview is
        // stored empty.
        data.shows.forEach { mini ->
            tvData.add(
                TvData(
                    id = mini.id,
                    sourceFiles = mini.sourceFiles,
                    fileName = NameTools.extractSearchTitle(mini.sourceFiles),
                    sourceType = mini.sourceType,
                    sourceId = mini.sourceId,
                    videoYear = NameTools.extractDisplayYear(mini.sourceFiles),
                    tvID = mini.tvID,
                    tvName = mini.tvName,
                    tvSeason = NameTools.getSeasonNumber(mini.sourceFiles),
                    tvEpisode = NameTools.getEpisodeNumber(mini.sourceFiles),
                    genreIds = mini.genreIds,
                    posterPath = mini.posterPath,
                    backdropPath = mini.backdropPath,
                    firstAirDate = mini.firstAirDate,
                    voteAverage = mini.voteAverage,
                    overview = "",
                    tvEpisodeName = mini.tvEpisodeName,
                    path = mini.path,
                    date = mini.date,
                    show = mini.show,
                    see = mini.see,
                    collection = mini.collection,
                    progress = mini.progress,
                    progressTotal = mini.progressTotal,
                    finish = mini.finish,
                    pickCode = mini.pickCode,
                    parentId = mini.parentId,
                    lastParentPath = mini.lastParentPath
                )
            )
        }
        // Inserts run in this order: sources, history, shows, movies.
        db.getVideoSourceDao().insertAll(data.videoSources)
        db.getPlayHistoryDao().insertAll(playHistoryData)
        db.getTvDataDao().insertAll(tvData)
        db.getMovieDataDao().insertAll(movieData)

        // The UI steps after the inserts must run on the main thread.
        withContext(Dispatchers.Main) {
            loadingDialog?.dismiss()
            Toast.makeText(
                applicationContext, getString(R.string.success), Toast.LENGTH_SHORT
            ).show()
            // Finishing leads to onDestroy, which deletes the cache file.
            finish()
        }
    }

    /**
     * Collects all history, the rows the movie and show DAOs select for sync, and every video
     * source into one bean. The caller uses it both for the counts on screen and for the export.
     */
    private suspend fun prepareSyncData(): VideoDataSyncBean {
        val db = AppDatabase.getDatabase(applicationContext)
        val movies = db.getMovieDataDao().getSyncMovies()
        val shows = db.getTvDataDao().getSyncShows()
        val all = db.getPlayHistoryDao().getAll()
        // Reduces history entities to the field set that saveDataToDb maps back on the receiving
        // side.
        val historyMini = all.map { mini ->
            PlayHistoryMini(
                id = mini.id,
                videoId = mini.videoId,
                videoName = mini.videoName,
                type = mini.type,
                sourceType = mini.sourceType,
                sourceId = mini.sourceId,
                backdropPath = mini.backdropPath,
                progress = mini.progress,
                progressTotal = mini.progressTotal,
                path = mini.path,
                subtitle = mini.subtitle,
                date = mini.date,
                player = mini.player,
                finish = mini.finish,
                logo = mini.logo,
                imdb = mini.imdb,
                show = mini.show
            )
        }
        // Copies the lists into mutable lists to fit the bean's fields.
        return VideoDataSyncBean(
            shows = shows.toMutableList(), movies = movies.toMutableList(), history = ArrayList(historyMini),
            videoSources = db.getVideoSourceDao().getAllSources().toMutableList()
        )
    }

    /**
     * Writes one object with the arrays "shows", "movies", "history" and "videoSources", one
     * element at a time through a streaming writer, so the whole document is never built as one
     * string. readSyncData reads exactly these four names.
     */
    private suspend fun saveDataToFile(data: VideoDataSyncBean, filePath: String) {
        // The dialog is shown on the main thread before writing starts, so the finally block
        // always has a dialog to dismiss.
        withContext(Dispatchers.Main) { showProgressDialog() }
        withContext(Dispatchers.IO) {
            try {
                val file = File(filePath)
                FileOutputStream(file).use { fileOutputStream ->
                    JsonWriter(OutputStreamWriter(fileOutputStream, Charsets.UTF_8)).use { writer ->
                        writer.beginObject()
                        // Progress counts only shows, movies and history, so the sources written
                        // afterwards leave it at 100. Example: 3 shows, 2 movies and 5 history
                        // items give 10, and after the fourth item progress is 40.
                        val totalItems = data.shows.size + data.movies.size + data.history.size
                        var processedItems = 0

                        // 写入电视剧数据
                        writer.name("shows")
                        writer.beginArray()
                        for (show in data.shows) {
                            processedItems++
                            reportProgress(totalItems, processedItems)
                            val gson = Gson()
                            // Serialising by the runtime class writes all of the object's fields
                            // into the open writer at the current array position.
                            gson.toJson(show, show.javaClass, writer)
                        }
                        writer.endArray()

                        // 写入电影数据
                        writer.name("movies")
                        writer.beginArray()
                        for (movie in data.movies) {
                            processedItems++
                            reportProgress(totalItems, processedItems)
                            val gson = Gson()
                            gson.toJson(movie, movie.javaClass, writer)
                        }
                        writer.endArray()

                        // 写入历史记录数据
                        writer.name("history")
                        writer.beginArray()
                        for (history in data.history) {
                            processedItems++
                            reportProgress(totalItems, processedItems)
                            val gson = Gson()
                            gson.toJson(history, history.javaClass, writer)
                        }
                        writer.endArray()

                        // The sources the sent rows belong to
                        writer.name("videoSources")
                        writer.beginArray()
                        for (source in data.videoSources) {
                            Gson().toJson(source, source.javaClass, writer)
                        }
                        writer.endArray()

                        writer.endObject()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on both the success and error paths; it skips the dismiss while the
                // activity is finishing.
                withContext(Dispatchers.Main) {
                    if (!isFinishing) progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * The title depends on the role: generating the transfer file when sending, downloading when
     * receiving. The dialog is not cancelable, so the user cannot dismiss it mid-transfer.
     */
    private fun showProgressDialog() {
        val builder = MaterialAlertDialogBuilder(this).apply {
            setTitle(
                getString(if (mode == "service") R.string.generating_transfer_file else R.string.downloading)
            )
            setCancelable(false)
            setView(layoutInflater.inflate(R.layout.progress_dialog_layout, null))
        }
        progressDialog = builder.create()
        progressDialog.show()
    }

    /**
     * Posts an integer percentage of items done to the UI thread with flag 0; the receiver posts
     * download progress with flag 1. totalItems is never zero here, because the loops only call
     * this for items that exist.
     */
    private fun reportProgress(totalItems: Int, processedItems: Int) {
        val progress = (processedItems * 100) / totalItems
        runOnUiThread(DeviceFindProgressTask(this, progress, 0))
    }

    /**
     * Wire format: an 8-byte big-endian length written by DataOutputStream, then the raw file
     * bytes. Closing the socket marks the end, and connectToServer reads up to that point.
     */
    private suspend fun handleClientRequest(socket: Socket) {
        try {
            val file = File(cacheFilePath)
            // use closes the socket when the copy ends or fails.
            socket.use {
                DataOutputStream(socket.getOutputStream()).use { dos ->
                    dos.writeLong(file.length())
                    FileInputStream(file).use { fis ->
                        val buffer = ByteArray(16384)
                        var bytesRead: Int
                        // Copies in 16 KiB chunks until read returns -1 at the end of the file.
                        while (fis.read(buffer).also { bytesRead = it } != -1) {
                            dos.write(buffer, 0, bytesRead)
                        }
                    }
                    // Pushes any buffered bytes out before the socket closes.
                    dos.flush()
                }
            }
            Log.d(TAG, "Transfer finished")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These callbacks keep isRegistered current; on success the registered info goes to the UI
     * thread with action 5.
     */
    val registrationListener = object : NsdManager.RegistrationListener {
        override fun onServiceRegistered(info: NsdServiceInfo) {
            isRegistered = true
            runOnUiThread(UiActionTask(5, this@DeviceFindView, info))
        }

        override fun onRegistrationFailed(info: NsdServiceInfo, errorCode: Int) {
            isRegistered = false
        }

        override fun onServiceUnregistered(info: NsdServiceInfo) {
            isRegistered = false
        }

        override fun onUnregistrationFailed(info: NsdServiceInfo, errorCode: Int) {
        }
    }

    /**
     * These callbacks keep isDiscovering current and keep discoveredServices in step with what the
     * network reports, refreshing the list on the UI thread.
     */
    val discoveryListener = object : NsdManager.DiscoveryListener {
        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            isDiscovering = false
        }

        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
        }

        override fun onDiscoveryStarted(serviceType: String) {
            isDiscovering = true
        }

        override fun onDiscoveryStopped(serviceType: String) {
            isDiscovering = false
        }

        override fun onServiceFound(service: NsdServiceInfo) {
            // Adds the service as reported, with no check for an existing entry of the same name.
            discoveredServices.add(service)
            // Refreshes with flag 0 after an add and flag 1 after a removal.
            runOnUiThread(DeviceFindPeerRefresher(this@DeviceFindView, 0))
        }

        override fun onServiceLost(service: NsdServiceInfo) {
            // Matches by name, so every entry with the lost service's name is removed.
            discoveredServices.removeAll { it.serviceName == service.serviceName }
            runOnUiThread(DeviceFindPeerRefresher(this@DeviceFindView, 1))
        }
    }

    /**
     * Releases the network resources and the cache file before the base teardown runs.
     */
    override fun onDestroy() {
        try {
            if (isRegistered) nsdManager?.unregisterService(registrationListener)
            if (isDiscovering) nsdManager?.stopServiceDiscovery(discoveryListener)
            // Closing the listening socket unblocks accept in startServer.
            serverSocket?.close()
            clientSocket?.close()
            // Deleted on both sides, so neither the export nor the download outlives the screen.
            File(cacheFilePath).delete() // 清理缓存文件
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * On the receiving side, downloads the sender's file into cacheFilePath on the IO dispatcher,
     * then parses it on the main thread. Any failure dismisses the dialog and shows a toast with
     * the exception message.
     */
    fun connectToServer(
        host: String,
        port: Int
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    showProgressDialog()
                }

                // The host lookup and the connect both run here, off the main thread.
                Socket(InetAddress.getByName(host), port).use { socket ->
                    val file = File(cacheFilePath)
                    // Removes any earlier download before the new one is written.
                    if (file.exists()) file.delete()

                    DataInputStream(socket.getInputStream()).use { dis ->
                        val fileSize = dis.readLong()
                        FileOutputStream(file).use { fos ->
                            val buffer = ByteArray(16384)
                            var totalBytesRead: Long = 0
                            var bytesRead: Int
                            // Reads until the sender closes the socket, not until fileSize is
                            // reached; the length only feeds the percentage.
                            while (dis.read(buffer).also { bytesRead = it } != -1) {
                                fos.write(buffer, 0, bytesRead)
                                totalBytesRead += bytesRead
                                // Long arithmetic keeps the product from overflowing on large
                                // files. Example: 8192 of 32768 bytes gives 25.
                                val progress = ((totalBytesRead * 100) / fileSize).toInt()
                                runOnUiThread(DeviceFindProgressTask(this@DeviceFindView, progress, 1))
                            }
                        }
                    }
                }
                // Parsing starts only after the socket and the file are closed, so the file is
                // complete on disk.
                withContext(Dispatchers.Main) {

                    processReceivedData()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    Toast.makeText(
                        this@DeviceFindView,
                        "连接失败: ${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Runs on the main thread; only the parse moves to IO. On success it swaps the peer list for
     * the data card and rewires the start button to save.
     */
    private suspend fun processReceivedData() {
        // Reuses the download dialog and retitles it while parsing.
        progressDialog.setTitle(getString(R.string.parsing_data))

        val parsedData = withContext(Dispatchers.IO) {
            val file = File(cacheFilePath)
            if (file.exists()) {

                try {
                    // return@withContext leaves the IO block with the parsed bean, and use still
                    // closes the reader and the stream on the way out.
                    FileInputStream(file).use { fileInputStream ->
                        JsonReader(InputStreamReader(fileInputStream, Charsets.UTF_8)).use { jsonReader ->
                            return@withContext readSyncData(jsonReader)
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reached when the file is missing or parsing threw.
            null
        }
        progressDialog.dismiss()
        // On failure the screen stays as it is, with no message.
        if (parsedData == null) {
            return
        }
        // 展示数据到界面
        binding.dataCard.visibility = View.VISIBLE
        binding.devices.visibility = View.GONE
        binding.historyNumber.text = parsedData.history.size.toString()
        binding.movieNumber.text = parsedData.movies.size.toString()
        binding.tvNumber.text = parsedData.shows.size.toString()
        binding.start.text = getString(R.string.save)
        // Flag 0 marks the receiving side's button, unlike flag 1 on the sender.
        binding.start.setOnClickListener(DeviceFindClickListener(this@DeviceFindView, parsedData, 0))
    }

    /**
     * Reads the object written by saveDataToFile. Keys may come in any order, and a missing key
     * leaves that field as VideoDataSyncBean() starts it.
     */
    private fun readSyncData(reader: JsonReader): VideoDataSyncBean {
        val data = VideoDataSyncBean()
        val shows = mutableListOf<TvTranData>()
        val movies = mutableListOf<MovieTraData>()
        val history = mutableListOf<PlayHistoryMini>()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "shows" -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Gson reads one element from the reader's current position and moves past
                        // it.
                        val show = Gson().fromJson(reader, TypeToken.get(TvTranData::class.java))
                        shows.add(show)

                    }
                    data.shows = shows
                    reader.endArray()
                }

                "movies" -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val movie = Gson().fromJson(reader, TypeToken.get(MovieTraData::class.java))
                        movies.add(movie)
                    }
                    data.movies = movies
                    reader.endArray()
                }

                "history" -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val item = Gson().fromJson(reader, TypeToken.get(PlayHistoryMini::class.java))
                        history.add(item)
                    }
                    data.history = history
                    reader.endArray()
                }

                "videoSources" -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Appends sources straight to the bean's own list instead of a local one.
                        data.videoSources.add(Gson().fromJson(reader, TypeToken.get(VideoSource::class.java)))
                    }
                    reader.endArray()
                }
            }
        }
        // Consumes the closing brace of the top-level object.
        reader.endObject()
        return data
    }


}
