package app.sync

object SemaphoreSegmentCreatorCopy {

    /**
     * Same factory as SemaphoreSegmentCreator: new segments link to prev, with 0 passed as the
     * third argument.
     */
    @JvmField
    val factory: (id: Long, prev: SemaphoreSegment) -> SemaphoreSegment =
        { id: Long, prev: SemaphoreSegment ->
            // Makes sure ThemeSaver is initialized before a segment is created.
            ThemeSaver.segmentSize
            SemaphoreSegment(id, prev, 0)
        }
}
