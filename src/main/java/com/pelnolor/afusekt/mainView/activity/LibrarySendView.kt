/*
 * Moves the stored video-source library between two devices on the local network. In "service"
 * mode it loads every source from the database, writes them as one JSON file in the cache
 * directory, advertises a DNS-SD service on a random port and streams that file to each client
 * that connects. In any other mode it discovers advertised services, lists them, and
 * connectToServer downloads the file, parses it and offers to insert the sources. The transfer is
 * an 8-byte length from DataOutputStream.writeLong, then raw file bytes until the server closes
 * the socket. progressDialog must exist (showProgressDialog) before updateProgress or dismiss
 * touch it.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.VideoDataSyncBean
import com.pelnolor.afusekt.bean.WifiP2pDeviceDiff
import com.pelnolor.afusekt.databinding.ActivityLibrarySendViewBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.WiFiPeerListAdapter
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LibrarySendView : BaseActivity<ActivityLibrarySendViewBinding>(ActivityLibrarySendViewBinding::inflate) {
    /**
     * Set in onInitData in client mode and by registerService in service mode; onDestroy uses it
     * either to unregister the service or to stop discovery, chosen by mode.
     */
    private var nsdManager: NsdManager? = null
    /**
     * Only initialized in the client branch of onInitData; service mode never touches it.
     */
    lateinit var wiFiPeerListAdapter: WiFiPeerListAdapter
    private val logTag = "DeviceFindView"
    /**
     * onServiceFound appends each found service here; nothing in this class removes entries, not
     * even onServiceLost.
     */
    val discoveredServices = arrayListOf<NsdServiceInfo>()
    /**
     * Socket of the client currently being served; initializeServerSocket resets it to null after
     * each client so the next loop pass blocks in accept again.
     */
    private var clientSocket: Socket? = null
    private var serverSocket: ServerSocket? = null
    /**
     * In service mode it is replaced by the sources loaded from the database, and saveDataToFile
     * serializes it.
     */
    private var syncBean = VideoDataSyncBean()
    /**
     * "service" selects server behaviour; any other value, including "null" when the intent extra
     * is absent (toString on a null String? gives "null"), selects client behaviour.
     */
    private var mode = ""
    /**
     * Used as the prefix of the advertised service name in registerService.
     */
    var pendingName = ""
    /**
     * Reassigned by every showProgressDialog call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressDialog: AlertDialog
    /**
     * Built in onInitData; both modes share this file name, and onDestroy deletes it.
     */
    private var cachePath = ""

    /**
     * Callbacks may arrive off the main thread, so the failure toast is posted with runOnUiThread;
     * the other callbacks show nothing.
     */
    private val registrationListener: NsdManager.RegistrationListener =
        object : NsdManager.RegistrationListener {
            override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                runOnUiThread {
                    Log.e(logTag, "Registration failed: Error code:$errorCode")
                    Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onServiceRegistered(info: NsdServiceInfo) {
                val registeredName = info.serviceName
                runOnUiThread {
                }
            }

            override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {

            }

            override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {

            }
        }

    /**
     * Must run on the main thread; callers post it with runOnUiThread. The views are looked up in
     * the current dialog, and the ?. calls skip silently if they are missing. API 24+ animates the
     * change. For percent 42 the label reads "42%".
     */
    fun updateProgress(percent: Int){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            progressDialog.findViewById<CircularProgressIndicator>(R.id.progressBar)?.setProgress(percent, true)
        }else{
            progressDialog.findViewById<CircularProgressIndicator>(R.id.progressBar)?.setProgress(percent)
        }
        progressDialog.findViewById<TextView>(R.id.progressText)?.text = "$percent%"
    }

    /**
     * Feeds discoveredServices and the list adapter; start and stop failures only log and call
     * stopServiceDiscovery.
     */
    private val discoveryListener: NsdManager.DiscoveryListener = object : NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(regType: String) {
            Log.d(logTag, "Service discovery started")
        }

        override fun onServiceFound(service: NsdServiceInfo) {
            discoveredServices += service
            // The whole list is redrawn on the UI thread because the callback thread is not the
            // main thread.
            runOnUiThread { wiFiPeerListAdapter.notifyDataSetChanged() }
        }

        override fun onServiceLost(service: NsdServiceInfo) {
            Log.e(logTag, "service lost: $service")
        }

        override fun onDiscoveryStopped(serviceType: String) {
            Log.i(logTag, "Discovery stopped: $serviceType")
        }

        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            Log.e(logTag, "Discovery failed: Error code:$errorCode")
            nsdManager?.stopServiceDiscovery(this)
        }

        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
            Log.e(logTag, "Discovery failed: Error code:$errorCode")
            nsdManager?.stopServiceDiscovery(this)
        }
    }

    /**
     * Expects the shape saveDataToFile writes: {"videoSources":[{...},{...}]} gives a bean with
     * two sources, each element parsed by Gson straight from the reader. Without that key the bean
     * keeps its default list.
     */
    private fun readSyncBean(reader: JsonReader) : VideoDataSyncBean{
        val bean = VideoDataSyncBean()
        val sources = arrayListOf<VideoSource>()
        reader.beginObject()
        while (reader.hasNext()){
            val name = reader.nextName()
            if (name == "videoSources"){
                reader.beginArray()
                while (reader.hasNext()){
                    val vSource = Gson().fromJson<VideoSource>(reader, VideoSource::class.java)
                    sources += vSource
                }
                bean.videoSources = sources
                reader.endArray()
            }
        }
        reader.endObject()
        return bean
    }

    /**
     * Shows the dialog on the main thread, then streams JSON on IO one source at a time. Errors
     * are logged and rethrown to startServer. The finally block dismisses the dialog on the main
     * thread whether writing succeeded or not.
     */
    private suspend fun saveDataToFile(binData:VideoDataSyncBean, path:String){
        withContext(Dispatchers.Main){
            showProgressDialog()
        }
        withContext(Dispatchers.IO){
            try {
                FileOutputStream(File(path)).use { output: FileOutputStream ->
                    val writer = JsonWriter(output.writer(Charsets.UTF_8))
                    writer.use {
                        it.beginObject()
                        val quantity = binData.videoSources.size
                        var index = 0
                        it.name("videoSources")
                        it.beginArray()
                        binData.videoSources.forEach {source ->
                            index++
                            val progress = index *100 / quantity
                            runOnUiThread {
                                updateProgress(progress)
                            }
                            // writer and it are the same JsonWriter, so Gson's output lands inside
                            // the open array.
                            Gson().toJson(source, VideoSource::class.java, writer)
                        }
                        it.endArray()
                        it.endObject()
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
                throw e
            } finally {
                withContext(Dispatchers.Main){
                    progressDialog.dismiss()
                }
            }
        }
    }

    /**
     * The title depends on mode: generating in service mode, downloading otherwise. The dialog
     * cannot be cancelled, so it stays until code dismisses it. Must be called on the main thread.
     */
    fun showProgressDialog(){
        val builder = MaterialAlertDialogBuilder(this)
        val customView = layoutInflater.inflate(R.layout.progress_dialog_layout, null)
        val progressBar: CircularProgressIndicator = customView.findViewById(R.id.progressBar)
        val progressText: TextView = customView.findViewById(R.id.progressText)
        builder.setTitle(if (mode == "service") getString(R.string.generating_transfer_file) else getString(R.string.downloading))
        builder.setMessage(getString(R.string.please_wait))
        builder.setView(customView)
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()
        progressDialog = dialog
        dialog.show()
    }

    companion object {
        const val defaultCode = 0
    }

    /**
     * mode decides the layout: service mode shows the data card, client mode shows the device list
     * and starts discovery.
     */
    override fun onInitData() {
        cachePath = "${NameTools.getCacheDirPath(applicationContext)}${File.separator}AfuseKtLibrary.json"
        binding.toolBar.setNavigationOnClickListener { finish() }
        mode = intent.getStringExtra("msg").toString()
        if (mode == "service"){
            binding.devices.visibility = View.GONE
            binding.dataCard.visibility = View.VISIBLE
            // The start button is wired only after the database read finishes, so startServer
            // always sees the loaded syncBean.
            lifecycleScope.launch {
                val videoSources = withContext(Dispatchers.IO){
                    return@withContext AppDatabase
                        .getDatabase(applicationContext)
                        .getVideoSourceDao()
                        .getAllSources().toMutableList()
                }
                syncBean = VideoDataSyncBean(videoSources = videoSources)
                binding.libraryNumber.text = videoSources.size.toString()
                binding.start.setOnClickListener {
                    lifecycleScope.launch {
                        startServer()
                    }
                }
            }
        }else{
            // Discovery looks for "_http._tcp." services, the same type registerService
            // advertises.
            nsdManager = (getSystemService(Context.NSD_SERVICE) as NsdManager?)
            nsdManager?.discoverServices(
                "_http._tcp.",
                NsdManager.PROTOCOL_DNS_SD,
                discoveryListener
            )
            wiFiPeerListAdapter = WiFiPeerListAdapter(SystemTool.createGenericDiffCallback(WifiP2pDeviceDiff()), VersionObserveCallback(this, 1))
            binding.devices.layoutManager = LinearLayoutManager(this)
            binding.devices.adapter = wiFiPeerListAdapter
        }
    }

    /**
     * The advertised name is "name:port", for example "name:5123". The outcome is reported to
     * registrationListener.
     */
    private fun registerService(port: Int, name: String){
        val serviceInfo = NsdServiceInfo().apply {
            serviceName = "$name:$port"
            serviceType = "_http._tcp"
            setPort(port)
        }
        nsdManager = (getSystemService(Context.NSD_SERVICE) as NsdManager).apply {
            registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener)
        }
    }

    /**
     * Order matters: the file is written before any client can connect, then a port in [1024,
     * 10000) is picked, advertised and bound. Any failure, such as a port already in use, is
     * caught and shown as a retry toast. That runs on the main thread, because saveDataToFile
     * returns to the caller's context.
     */
    suspend fun startServer() {
        val cachePathTemp = cachePath
        try {
            saveDataToFile(syncBean, cachePath)
            val port = Random.nextInt(1024, 10000)
            registerService(port, pendingName)
            val serverSocket = ServerSocket(port)
            this.serverSocket = serverSocket
            // The accept loop runs on IO so it never blocks the main thread; it reads the path
            // captured at the start.
            lifecycleScope.launch(Dispatchers.IO){
                initializeServerSocket(serverSocket, cachePathTemp)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Serves clients one at a time. The loop ends only on an exception, for example when onDestroy
     * closes serverSocket and accept throws; then it closes the socket and exits.
     */
    private suspend fun initializeServerSocket(serverSocket: ServerSocket, cachePathTemp: String) {
        while (true) {
            try {
                if (clientSocket == null) {
                    clientSocket = serverSocket.accept()
                }
                clientSocket?.keepAlive = true
                handleClientConnection(cachePathTemp, clientSocket)
                clientSocket = null
            } catch (e: Exception) {
                e.printStackTrace()
                serverSocket.close()
                break
            }
        }
    }

    /**
     * Sends the cache file. Errors are only logged, and the finally block always closes the
     * socket, which is how the client sees end of data: its read returns -1.
     */
    private suspend fun handleClientConnection(cachePathTemp: String, clientSocket: Socket?) {
        withContext(Dispatchers.IO) {
            try {
                val file = File(cachePathTemp)
                val fileSize = file.length()
                val outputStream = clientSocket?.getOutputStream()
                val dataOutputStream = DataOutputStream(outputStream)
                // The length goes first so the client can turn the bytes it has received into a
                // percentage.
                dataOutputStream.writeLong(fileSize)

                FileInputStream(file).use { fileInputStream ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int

                    // Send the file data to the client
                    while (fileInputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream?.write(buffer, 0, bytesRead)
                    }
                }
                outputStream?.flush()
                outputStream
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                clientSocket?.close()
            }
        }
    }

    /**
     * Runs in its own IO scope, not the activity's lifecycle. It connects, recreates an empty
     * cache file, reads the length, then copies bytes to the file while updating progress. On
     * success it hands off to showDownloadedData. On failure it dismisses the dialog only if one
     * was ever created. Streams closed on success are closed again in finally, which has no effect
     * on closed streams or sockets.
     */
    fun connectToServer(ip: String, port: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            var clientSocket: Socket? = null
            var inputStream: InputStream? = null
            var fileOutput: FileOutputStream? = null
            try {
                val ip: InetAddress = InetAddress.getByName(ip)
                // Same path as cachePath, built here because this runs off the main thread.
                val cachePathTemp = "${NameTools.getCacheDirPath(applicationContext)}${File.separator}AfuseKtLibrary.json"
                clientSocket = Socket(ip, port)

                // File Setting
                inputStream = clientSocket.getInputStream()
                val cacheFile = File(cachePathTemp)
                if (cacheFile.exists()) {
                    val deleted = cacheFile.delete()
                    if (deleted) {
                        Log.d("File Operation", "Old file deleted successfully")
                    }
                }
                if (cacheFile.createNewFile()) {
                    Log.d("File Operation", "New file created successfully")
                } else {
                    Log.d("File Operation", "New file creation failed")
                }
                if (cacheFile.exists()) {
                    cacheFile.delete()
                }
                cacheFile.createNewFile()

                // Receive file size
                val dataInputStream = DataInputStream(inputStream)
                val fileSize = dataInputStream.readLong()

                // Receive and save file
                val outputStream = cacheFile.outputStream().also { fileOutput = it }
                val buffer = ByteArray(8192)
                var bytesRead: Int
                var totalBytesRead: Long = 0

                runOnUiThread {
                    showProgressDialog()
                }

                // The stream is read until the server closes the socket; fileSize is used only for
                // the percentage.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead
                    // Long arithmetic: 4096 of 16384 bytes gives 409600 / 16384 = 25.
                    val progress = ((totalBytesRead * 100) / fileSize).toInt()
                    runOnUiThread {
                        updateProgress(progress)
                    }
                }
                outputStream.flush()

                inputStream.close()
                outputStream.close()
                clientSocket.close()
                // Parsing is launched in lifecycleScope so it is tied to the activity's lifecycle.
                runOnUiThread {
                    lifecycleScope.launch {
                        showDownloadedData(cachePathTemp)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    if (::progressDialog.isInitialized) {
                        progressDialog.dismiss()
                    }
                }
            } finally {
                fileOutput?.close()
                inputStream?.close()
                clientSocket?.close()
            }
        }
    }

    /**
     * Switches the dialog to an indeterminate parsing state, parses on IO, then dismisses it. On
     * success it shows the source count and turns the start button into a save action. A null
     * result, from a missing or unparseable file, leaves the device list in place, though the
     * "done" toast still shows.
     */
    suspend fun showDownloadedData(cachePathTemp: String) {
        progressDialog.findViewById<CircularProgressIndicator>(R.id.progressBar)?.isIndeterminate = true
        progressDialog.setTitle(getString(R.string.parsing_data))
        val data = withContext(Dispatchers.IO) {
            readLocalCache(cachePathTemp)
        }
        Toast.makeText(applicationContext, getString(R.string.done), Toast.LENGTH_LONG).show()
        progressDialog.dismiss()
        if (data != null) {
            binding.dataCard.visibility = View.VISIBLE
            binding.devices.visibility = View.GONE
            binding.libraryNumber.text = data.videoSources.size.toString()
            binding.start.text = getString(R.string.save)
            binding.start.setOnClickListener {
                lifecycleScope.launch { saveBean(data) }
            }
        }
        loadingDialog?.dismiss()
    }

    /**
     * Shows loadingDialog on the main thread, then passes every downloaded source to insertAll on
     * IO. It confirms on the main thread and closes the activity.
     */
    suspend fun saveBean(bean: VideoDataSyncBean) {
        withContext(Dispatchers.Main) {
            loadingDialog?.show()
        }
        val database = AppDatabase.getDatabase(applicationContext)
        withContext(Dispatchers.IO) {
            database
                .getVideoSourceDao()
                .insertAll(bean.videoSources)
        }
        withContext(Dispatchers.Main) {
            if (!isFinishing) { loadingDialog?.dismiss() }
            Toast.makeText(applicationContext, getString(R.string.success), Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    /**
     * Returns null when the file is missing or any exception is thrown while reading. use closes
     * the reader chain even on the early return.
     */
    private suspend fun readLocalCache(cachePathTemp: String): VideoDataSyncBean? {
        return withContext(Dispatchers.IO) {
            val file = File(cachePathTemp)
            if (!file.exists()) return@withContext null
            try {
                FileInputStream(file).use { input ->
                    InputStreamReader(input, Charsets.UTF_8).use { reader ->
                        JsonReader(reader).use { jsonReader ->
                            return@withContext readSyncBean(jsonReader)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }

    /**
     * The cache file is deleted in a detached coroutine that is not cancelled with the activity.
     * In service mode, closing the sockets makes accept throw, which ends the server loop. The
     * NsdManager calls are wrapped in try because unregistering a listener that was never
     * registered, or stopping discovery that never started, throws IllegalArgumentException.
     */
    override fun onDestroy() {
        CoroutineScope(Dispatchers.IO).launch {
            val cache = File(cachePath)
            if (cache.exists()) { cache.delete() }
        }
        if (mode == "service") {
            clientSocket?.close()
            serverSocket?.close()
        }
        nsdManager?.let {
            try {
                if (mode == "service") {
                    it.unregisterService(registrationListener)
                } else {
                    it.stopServiceDiscovery(discoveryListener)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
    }
}
