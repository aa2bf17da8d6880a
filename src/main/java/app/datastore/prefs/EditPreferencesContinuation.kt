/*
 * Edits preferences by running transform on a mutable version inside updateData.
 */
package app.datastore.prefs

suspend fun PreferenceDataStore.edit(transform: suspend MutablePreferences.() -> Unit): Preferences {
  return updateData {
    it.toMutablePreferences().apply { transform(this) }
  }
}
