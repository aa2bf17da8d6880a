/*
 * Persists scanner settings in a Preferences DataStore and reads them back as ResultState values
 * for ConfigsRepository. Each setter writes one key through setValue, normalising input first
 * where needed. Both getters block the calling thread with runBlocking, take the first emission of
 * the data flow and substitute defaults for missing keys. A read IOException counts as an empty
 * store so defaults apply, and any other failure becomes ResultState.Error.
 */
package app.settings

import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.barcode.CameraConfigs
import app.barcode.ColorScheme
import app.barcode.ResultState
import app.barcode.SearchEngine
import app.barcode.Theme
import barcode.repository.ConfigsRepository
import com.zalribex.qrscanner.AppApplication
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class ConfigsLocalDataSource(application: AppApplication, dataStore: DataStore<Preferences>) :
    ConfigsRepository {
    private val dataStore: DataStore<Preferences>
    /**
     * Key names are the stored identifiers, so renaming one leaves values saved under the old name
     * unread.
     */
    private object PreferenceKeys {
        val vibrateKey = booleanPreferencesKey("vibrate")
        val searchEngineTypeKey = stringPreferencesKey("search_engine_type")
        val colorSchemeTypeKey = intPreferencesKey("color_scheme_type")
        val batchScanEnabledKey = booleanPreferencesKey("batch_scan_enable")
        val selectedThemeKey = stringPreferencesKey("selected_theme")
        val useCameraDefaultKey = intPreferencesKey("use_camera_default")
        val timeClickAdsLastKey = longPreferencesKey("time_click_ads_last")
        val countClickAdsKey = intPreferencesKey("count_click_ads_in_allow_in_time_period")
    }

    init {
        this.dataStore = dataStore
    }

    /**
     * Each call is its own edit transaction, so consecutive setters make separate writes.
     */
    private suspend fun <T> setValue(key: Preferences.Key<T>, value: T) {
        dataStore.edit {
            it[key] = value
        }
    }

    override suspend fun setVibrate(vibrate: Boolean) {
        setValue(PreferenceKeys.vibrateKey, vibrate)
    }

    override suspend fun setTheme(theme: Theme) {
        setValue(PreferenceKeys.selectedThemeKey, theme.key)
    }

    override suspend fun setBatchScanEnable(batchScanEnabled: Boolean) {
        setValue(PreferenceKeys.batchScanEnabledKey, batchScanEnabled)
    }

    override suspend fun setColorScheme(colorScheme: ColorScheme) {
        setValue(PreferenceKeys.colorSchemeTypeKey, colorScheme.typeId)
    }

    override suspend fun setUseSearchEngineDefault(name: String) {
        // The name goes through the lookup and the resolved engine's name is stored, not the raw
        // argument.
        val searchEngine = SearchEngine.SearchEngineLookup.fromName(name)
        setValue(PreferenceKeys.searchEngineTypeKey, searchEngine.name)
    }

    override suspend fun setUseCameraDefault(useCameraDefault: Int) {
        var useCamera = useCameraDefault
        // Only 0 and 1 are stored; any other value, such as 2 or -1, is saved as 0, the same
        // default getSettings uses.
        if (useCamera != 0 && useCamera != 1) useCamera = 0

        setValue(PreferenceKeys.useCameraDefaultKey, useCamera)
    }

    override fun getTheme(): ResultState<Theme> {
        // runBlocking makes this a blocking read that holds the calling thread until the first
        // value arrives.
        return runBlocking {
            try {
                // An IOException is replaced by empty Preferences so the map falls back to
                // defaults; other exceptions reach the outer catch.
                val result = dataStore.data.catch {
                    if (it is IOException) emit(emptyPreferences())
                    else throw it
                }.map { preferences ->
                    val savedThemeName = preferences[PreferenceKeys.selectedThemeKey]
                    // A missing or unmatched saved key falls back by API level: SYSTEM from
                    // Android 10 (Q) upward, BATTERY_SAVER below.
                    Theme.entries.find { theme -> theme.key == savedThemeName } ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Theme.SYSTEM else Theme.BATTERY_SAVER
                }.first()

                ResultState.Success(result)
            } catch (throwable: Throwable) {
                ResultState.Error(throwable)
            }
        }
    }

    override fun getSettings(): ResultState<CameraConfigs> {
        return runBlocking {
            try {
                val result = dataStore.data.catch {
                    if (it is IOException) emit(emptyPreferences())
                    else throw it
                }.map { preferences ->
                    val vibrate = preferences[PreferenceKeys.vibrateKey] ?: true
                    val batchScanEnable = preferences[PreferenceKeys.batchScanEnabledKey] ?: true
                    val useCameraDefault = preferences[PreferenceKeys.useCameraDefaultKey] ?: 0
                    val searchEngineType = SearchEngine.SearchEngineLookup.fromName(preferences[PreferenceKeys.searchEngineTypeKey] ?: "Google")
                    // A missing key defaults to 7, and any id outside 1 to 14, such as 0 or 15,
                    // also lands on variant 7 through else.
                    val colorSchemeType = when (
                        preferences[PreferenceKeys.colorSchemeTypeKey] ?: 7
                    ) {
                        1 -> ColorScheme.ColorSchemeVariant1.INSTANCE
                        2 -> ColorScheme.ColorSchemeVariant2.INSTANCE
                        3 -> ColorScheme.ColorSchemeVariant3.INSTANCE
                        4 -> ColorScheme.ColorSchemeVariant4.INSTANCE
                        5 -> ColorScheme.ColorSchemeVariant5.INSTANCE
                        6 -> ColorScheme.ColorSchemeVariant6.INSTANCE
                        8 -> ColorScheme.ColorSchemeVariant8.INSTANCE
                        9 -> ColorScheme.ColorSchemeVariant9.INSTANCE
                        10 -> ColorScheme.ColorSchemeVariant10.INSTANCE
                        11 -> ColorScheme.ColorSchemeVariant11.INSTANCE
                        12 -> ColorScheme.ColorSchemeVariant12.INSTANCE
                        13 -> ColorScheme.ColorSchemeVariant13.INSTANCE
                        14 -> ColorScheme.ColorSchemeVariant14.INSTANCE
                        else -> ColorScheme.ColorSchemeVariant7.INSTANCE
                    }

                    // With no recorded click this is 0, so the elapsed time is the whole epoch,
                    // the window check fails and the count stays 0.
                    val prevTimeClickAdsLast = preferences[PreferenceKeys.timeClickAdsLastKey] ?: 0L
                    var countClickAds = 0

                    // ad click count only counts within 12 hours of the last click
                    if ((System.currentTimeMillis() - prevTimeClickAdsLast ) <= 43200000) {
                        countClickAds = preferences[PreferenceKeys.countClickAdsKey] ?: 0
                    }

                     CameraConfigs(vibrate, batchScanEnable, useCameraDefault, searchEngineType, colorSchemeType, countClickAds)
                }.first()

                ResultState.Success(result)
            } catch (throwable: Throwable) {
               ResultState.Error(throwable)
            }
        }
    }
}
