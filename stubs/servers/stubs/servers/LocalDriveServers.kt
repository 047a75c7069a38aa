/*
 * The real WebDAV and SMB servers the drive tests use, from Debian's packages (rclone, samba),
 * started on loopback ports over a media folder and stopped by stop() or when the JVM ends (smbd in a process group of
 * its own: on SIGTERM it signals its whole group); and that folder: two
 * movies, and a series folder with two episodes and a tvshow.nfo.
 */
package stubs.servers

import java.io.File
import java.net.ServerSocket
import java.net.Socket

object LocalDriveServers {
    /** A fresh media folder: Movies/ with two films, Shows/Show1/ with two episodes and an .nfo. */
    fun mediaFolder(): File {
        val root = File.createTempFile("media", "").apply { delete(); mkdirs(); deleteOnExit() }
        File(root, "Movies").mkdirs()
        File(root, "Movies/Alpha (2020).mp4").writeText("movie-a")
        File(root, "Movies/Beta.2019.1080p.mkv").writeText("movie-b")
        File(root, "Shows/Show1").mkdirs()
        File(root, "Shows/Show1/Show1.S01E01.mkv").writeText("episode-1")
        File(root, "Shows/Show1/Show1.S01E02.mkv").writeText("episode-2")
        File(root, "Shows/Show1/tvshow.nfo").writeText("<tvshow><title>Show One</title><uniqueid type=\"tmdb\">1399</uniqueid></tvshow>")
        return root
    }

    private fun freePort() = ServerSocket(0).use { it.localPort }

    private val started = ArrayList<Process>()

    private fun start(vararg command: String): Process =
        ProcessBuilder(*command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().also { p ->
            started.add(p)
            Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
        }

    /** Stops the servers started so far and waits until they have ended (their clients' connections are closed then). */
    fun stop() {
        for (p in started) p.destroy()
        for (p in started) p.waitFor()
        started.clear()
    }

    private fun awaitPort(port: Int) {
        repeat(100) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return
            Thread.sleep(100)
        }
        error("nothing listens on $port")
    }

    /** rclone serving dir over WebDAV with basic auth; its address, "http://127.0.0.1:port". */
    fun webdav(dir: File, user: String, password: String): String {
        val port = freePort()
        start("rclone", "serve", "webdav", dir.path, "--addr", "127.0.0.1:$port", "--user", user, "--pass", password, "--dir-cache-time", "0s")
        awaitPort(port)
        return "http://127.0.0.1:$port"
    }

    /** smbd sharing dir as "media" to the local user root with this password; its address, "127.0.0.1:port". */
    fun smb(dir: File, password: String): String {
        val port = freePort()
        val conf = File.createTempFile("smb", "").apply { delete(); mkdirs(); deleteOnExit() }
        for (d in listOf("priv", "lock", "state", "cache", "pid", "log")) File(conf, d).mkdirs()
        val file = File(conf, "smb.conf")
        file.writeText(
            """
            [global]
              smb ports = $port
              interfaces = lo
              bind interfaces only = yes
              private dir = $conf/priv
              lock directory = $conf/lock
              state directory = $conf/state
              cache directory = $conf/cache
              pid directory = $conf/pid
              log file = $conf/log/log.%m
              passdb backend = tdbsam:$conf/priv/passdb.tdb
              server min protocol = SMB2
              disable netbios = yes
              load printers = no
            [media]
              path = ${dir.path}
              read only = yes
              valid users = root
            """.trimIndent()
        )
        ProcessBuilder("smbpasswd", "-c", file.path, "-s", "-a", "root").start().apply {
            outputStream.bufferedWriter().use { it.write("$password\n$password\n") }
            waitFor()
        }
        start("smbd", "--foreground", "-s", file.path)
        awaitPort(port)
        return "127.0.0.1:$port"
    }
}
