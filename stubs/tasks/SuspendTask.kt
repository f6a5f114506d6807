// Bare declaration of a renamed library internal that an unreached branch (type 2) of the merged
// solnevik/billing/BillingTask.kt names: a suspending task. Only the member that branch calls.
package tasks

interface SuspendTask {
    suspend fun execute()
}
