/*
 * Holds one timezone row's name and code with two per-instance identities: a random UUID string
 * and a numeric id taken from a shared counter. The numeric id serves as the adapter's stable item
 * id. Equality and hashing include both ids, so two instances built from the same name and code
 * are not equal.
 */
package app.settings2

import model.ClockState
import app.error.IdCounter
import java.util.UUID

class TimezoneInfo(val timezoneName: String, val timezoneCode: String) {
    val id = UUID.randomUUID().toString()
    val numericId = IdCounter.nextId.getAndIncrement()
    /**
     * Set by the adapter during binding; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTimeInfo: ClockState

    override fun hashCode(): Int {
        var a = timezoneName.hashCode()
        a = 31 * a + timezoneCode.hashCode()
        a = 31 * a + id.hashCode()
        a = 31 * a + numericId.hashCode()
        return a
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TimezoneInfo) return false

        val otherA = other

        return timezoneName == otherA.timezoneName &&
                timezoneCode == otherA.timezoneCode &&
                id == otherA.id &&
                numericId == otherA.numericId
    }

    override fun toString(): String =
        "TimezoneInfo(timezoneName=$timezoneName, timezoneCode=$timezoneCode, id=$id, numericId=$numericId)"
}
