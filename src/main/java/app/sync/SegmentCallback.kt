/*
 * Suspending create returns a nullable value; accept takes non-null segments.
 */
package app.sync

interface SegmentCallback {
    suspend fun create(): Any?
    fun accept(segment: Any)
}
