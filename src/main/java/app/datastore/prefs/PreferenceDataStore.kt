/*
 * Wraps another preference DataStore, passing reads straight through and freezing each updated
 * result before the delegate stores it.
 */
package app.datastore.prefs

import app.datastore.DataStore
import kotlinx.coroutines.flow.Flow

class PreferenceDataStore(private val delegate: DataStore<Preferences>) : DataStore<Preferences> {

  override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
    return delegate.updateData {
      // transform must return a MutablePreferences, or the cast below throws ClassCastException.
      val transformed = transform(it)
      // Mark the stored result as frozen
      (transformed as MutablePreferences).frozen.set(true)
      transformed
    }
  }

  override val data: Flow<Preferences>
    get() = delegate.data
}
