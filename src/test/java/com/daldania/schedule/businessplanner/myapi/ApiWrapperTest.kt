/*
 * Runs ApiWrapper.getLocal against a JDK HttpServer on the loopback address, pointing the static
 * localUrl at it. It checks that the response body, or an HTTP error, reaches the listener
 * unchanged. The server answers one path with 200 and a short body, and another with 503 and no
 * body.
 */
package com.daldania.schedule.businessplanner.myapi

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ApiWrapperTest {
    private val loopback = InetAddress.getLoopbackAddress()
    /**
     * Port 0 takes any free port, read back later from server.address; a backlog of 0 uses the
     * system default.
     */
    private val server = HttpServer.create(InetSocketAddress(loopback, 0), 0).apply {
        createContext("/pep/gcc") { exchange ->
            val body = "US".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Length -1 sends the status with no body.
        createContext("/down") { it.sendResponseHeaders(503, -1); it.close() }
        start()
    }
    /**
     * Saved so tearDown can restore the shared static URL for other tests.
     */
    private val defaultUrl = ApiWrapper.localUrl

    @After
    fun tearDown() {
        server.stop(0)
        ApiWrapper.localUrl = defaultUrl
    }

    private fun fetch(path: String): String {
        // localUrl is static, so every getLocal call after this targets the local server at the
        // given path.
        ApiWrapper.localUrl = "http://${loopback.hostAddress}:${server.address.port}$path"
        var answer: String? = null
        ApiWrapper.getInstance(RuntimeEnvironment.getApplication()).getLocal(object : ParsedRequestListener<String> {
            override fun onResponse(response: String) { answer = response }
            override fun onError(anError: ANError) { answer = "error: ${anError.message}" }
        })
        // The answer comes back on the main thread once the worker has it.
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, idling the main looper on each pass so the posted callback
        // runs; answer!! fails if nothing arrived.
        while (answer == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(5)
            ShadowLooper.idleMainLooper()
        }
        return answer!!
    }

    @Test
    fun passesTheLookupTextOrTheErrorBackUnchanged() {
        assertEquals("US", fetch("/pep/gcc"))
        assertEquals("error: HTTP 503", fetch("/down"))
    }
}
