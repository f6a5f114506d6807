/*
 * Defines one HTTP exchange over a connection. The interceptor calls writeRequestHeaders first,
 * then flushRequest or createRequestBody when there is a body, and then finishRequest. The methods
 * marked with IOException report transport failures to their caller.
 */
package net.jalvovia.internal

import ci.d0_2
import ci.h0_2
import ci.i0_2

import gi.j_2

import java.io.IOException

import ri.v_2
import ri.x_2

interface ExchangeCodec {
    fun connection(): j_2

    fun createRequestBody(request: d0_2, contentLength: Long): v_2

    @Throws(IOException::class)
    fun writeRequestHeaders(request: d0_2)

    @Throws(IOException::class)
    fun finishRequest()

    @Throws(IOException::class)
    fun flushRequest()

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): h0_2?

    fun reportedContentLength(response: i0_2): Long

    fun openResponseBody(response: i0_2): x_2

    fun cancel()
}
