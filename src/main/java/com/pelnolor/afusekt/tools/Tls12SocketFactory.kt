/*
 * Wraps another SSLSocketFactory so that every socket it creates has only TLSv1.2 enabled. Each
 * createSocket overload lets the delegate build the socket, then calls enableTls12 on it before
 * returning. Cipher suite queries go straight to the delegate, and sockets that are not SSLSocket
 * are returned unchanged.
 */
package com.pelnolor.afusekt.tools

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    private val protocols = arrayOf("TLSv1.2")

    /**
     * Setting enabledProtocols replaces the whole list, so every other protocol version is turned
     * off. It is set right after creation so that it takes effect before any handshake.
     */
    private fun enableTls12(socket: Socket) {
        if (socket is SSLSocket) {
            socket.enabledProtocols = protocols
        }
    }

    /**
     * This overload layers TLS over a socket that is already connected, and the enabled protocols
     * are limited the same way.
     */
    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        return delegate.createSocket(socket, host, port, autoClose).also { enableTls12(it) }
    }

    override fun createSocket(host: String?, port: Int): Socket {
        return delegate.createSocket(host, port).also { enableTls12(it) }
    }

    override fun createSocket(host: String?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        return delegate.createSocket(host, port, localAddress, localPort).also { enableTls12(it) }
    }

    override fun createSocket(address: InetAddress?, port: Int): Socket {
        return delegate.createSocket(address, port).also { enableTls12(it) }
    }

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket {
        return delegate.createSocket(address, port, localAddress, localPort).also { enableTls12(it) }
    }
}
