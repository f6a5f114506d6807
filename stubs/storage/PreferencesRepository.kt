// Bare declaration of a renamed library internal that an unreached branch (type 5) of the merged
// solnevik/billing/BillingTask.kt names: a holder of a preferences DataStore. Only the member that branch reads.
package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

interface PreferencesRepository {
    val dataStore: DataStore<Preferences>
}
