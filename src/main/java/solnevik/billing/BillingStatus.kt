/*
 * Declares two checks for whether billing is connected and whether it is ready.
 */
package solnevik.billing

interface BillingStatus {

    fun isConnected(): Boolean

    fun isReady(): Boolean
}
