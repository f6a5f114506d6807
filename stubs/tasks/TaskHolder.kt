// Bare declaration of a renamed library internal that an unreached branch (type 1) of the merged
// solnevik/billing/BillingTask.kt names: a holder of a suspending task. Only the member that branch reads.
package tasks

interface TaskHolder {
    val task: SuspendTask
}
