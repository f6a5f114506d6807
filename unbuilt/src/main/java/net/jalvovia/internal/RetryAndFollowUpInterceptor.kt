/*
 * Carries out one HTTP exchange in an interceptor chain. It writes the request headers and sends
 * the body, unless an "Expect: 100-continue" request gets an early answer, then finishes the
 * request. Next it reads the response headers and builds the response with two timestamps. A write
 * failure is held back when exchange.a is true, so the response can still be read. A 204 or 205
 * response with a positive length is rejected.
 */
package net.jalvovia.internal

import ci.h0_2
import ci.i0_2
import ci.w_2

import com.google.android.play.core.appupdate.d_2

import gi.b_2
import gi.h_2
import gi.j_2

import net.jalvovia.internal.g_2

import java.io.IOException
import java.net.ProtocolException

import ji.a_2

import li.l_2

import ri.q_2
import ri.v_2

class RetryAndFollowUpInterceptor : w_2 {

    override fun a(chain: g_2): i0_2 {
        // The !! throws if chain.d is null, and each cast throws ClassCastException on another
        // type.
        val exchange = chain.d!!
        val streamAllocation = exchange.b as h_2
        val call = exchange.e as ExchangeCodec
        val connection = exchange.f as j_2
        var request = chain.e

        val requestBody = request.d
        var responseBuilder: h0_2? = null
        var requestSendStartTimeMillis: Long
        
        // Taken once and reused for every response builder, including the one after an
        // informational response.
        requestSendStartTimeMillis = System.currentTimeMillis()

        // Holds a postponed write failure while the response is still read.
        var thrown_request: IOException? = null
        try {
            try {
                call.writeRequestHeaders(request)
            } catch (e: IOException) {
                exchange.e(e)
                throw e
            }

            if (d_2.H(request.b) && requestBody != null) {
                // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
                // Continue" response before transmitting the request body. If we don't get that, return
                // what we did get (such as a 4xx response) without ever transmitting the request body.
                if ("100-continue".equals(request.c.c("Expect"), true)) {
                    try {
                        call.flushRequest()
                    } catch (e: IOException) {
                        exchange.e(e)
                        throw e
                    }
                    // A non-null builder here means the server answered early, so the body write
                    // below is skipped.
                    responseBuilder = exchange.d(true)
                }

                if (responseBuilder == null) {
                    // Write the request body if the "Expect: 100-continue" expectation was met.
                    val contentLength: Long = request.d!!.a()

                    val requestBodyOut: v_2 = call
                        .createRequestBody(request, contentLength)

                    val bufferedRequestBody = q_2(
                        b_2(
                            exchange, requestBodyOut, contentLength
                        )
                    )

                    requestBody.e(bufferedRequestBody)
                    bufferedRequestBody.close()
                } else {
                    // The request body wasn't transmitted.
                    streamAllocation.f(exchange, true, false, null)
                    if (connection.g == null) {
                        // A connection without multiplexing takes no further exchanges.
                        call.connection().l()
                    }
                }
            } else {
                streamAllocation.f(exchange, true, false, null)
            }

            try {
                call.finishRequest()
            } catch (e: IOException) {
                exchange.e(e)
                throw e
            }
        } catch (e: IOException) {
            // An attempt to communicate with a server failed. The request may have been sent.
            if (e !is a_2) {
                // Only a non-a_2 IOException is postponed, and only when exchange.a is true; every
                // other failure propagates at once.
                if(exchange.a) {
                    thrown_request = e;
                } else {
                    throw e;
                }
            } else {
                throw e;
            }
        }

        try {
            if (responseBuilder == null) {
                // The !! throws a NullPointerException if exchange.d(false) returns null.
                responseBuilder = exchange.d(false)!!
            }
            responseBuilder.a = request
            responseBuilder.e = connection.e
            responseBuilder.k = requestSendStartTimeMillis
            responseBuilder.l = System.currentTimeMillis()

            var response = responseBuilder.a()

            var code = response.d
            // 101 falls outside both checks and is returned as is; after a 100, the next header
            // block is read.
            if (code == 100 || code in 102..199) {
                // Skip informational responses and read the actual one.
                responseBuilder = exchange.d(false)!!
                responseBuilder.a = request
                responseBuilder.e = connection.e
                responseBuilder.k = requestSendStartTimeMillis
                responseBuilder.l = System.currentTimeMillis()

                response = responseBuilder.a()
                code = response.d
            }

            var request_builder = response.f()
            // The response.g later read by the 204/205 check comes from this assignment.
            request_builder.g = exchange.c(response)

            response = request_builder.a()

            // Checks the request's Connection header and the response value returned by i0_2.a.
            if ("close".equals(response.a.c.c("Connection"), ignoreCase = true) ||
                "close".equals(i0_2.a(response, "Connection"), ignoreCase = true)
            ) {
                call.connection().l()
            }

            when (code) {
                204, 205 -> {
                    // A missing body counts as -1, so a 204 with length 0 passes and length 5
                    // throws.
                    val content_length = (response.g?.b() ?: -1L)
                    if (content_length > 0) {
                        throw ProtocolException("HTTP " + code + " had non-zero Content-Length: " + response.g?.b())
                    }
                }
            }

            return response
        } catch(e: IOException) {
            // When writing had already failed, l_2.a receives both exceptions and the write
            // failure is thrown.
            if(thrown_request != null) {
                l_2.a(thrown_request, e)
                throw thrown_request;
            } else {
               throw e;
            }
        }
    }
}
