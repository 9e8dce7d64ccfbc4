// Stand-in for the web sites and services the app reads (www.97dyy.com, www.96dyy.com, www.bthave.com, the play
// address, torrent-list, offline-download and update hosts), which can't be reached from here. A small HTTP server
// answers each request from the page kept for its host and path, and the JVM's proxy settings (http.proxyHost,
// http.proxyPort) send every request of the app to it, so no address in the code changes.
package com.talrarel.cili.standin

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class SiteStandIn(private val pages: (String) -> ByteArray?) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    // Pages are looked up by host, path and query, as in "www.97dyy.com/search.asp?page=1"
    fun start(): SiteStandIn {
        server.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            val uri = exchange.requestURI
            val host = uri.host ?: exchange.requestHeaders.getFirst("Host")
            val page = pages(host + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: ""))
            if (page == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", "text/html")
                exchange.sendResponseHeaders(200, page.size.toLong())
                exchange.responseBody.write(page)
            }
            exchange.close()
        }
        server.start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.address.port.toString())
        return this
    }

    fun stop() {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.stop(0)
    }

    companion object {
        // Page files kept under a folder by host and path; a path ending in / is its index.html
        fun folder(dir: File): (String) -> ByteArray? = { key ->
            val path = key.substringBefore('?')
            val file = File(dir, if (path.endsWith("/")) path + "index.html" else path)
            if (file.isFile) file.readBytes() else null
        }
    }
}
