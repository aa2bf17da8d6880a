/*
 * getSettings and getTheme return current values synchronously, wrapped in ResultState, while each
 * setter is a suspend call. DefaultConfigsRepository delegates all of it to
 * ConfigsLocalDataSource.
 */
package barcode.repository

import app.barcode.CameraConfigs
import app.barcode.ColorScheme
import app.barcode.ResultState
import app.barcode.Theme

/**
 * The app's settings: read at once, written one value at a time.
 */
interface ConfigsRepository {
  fun getSettings(): ResultState<CameraConfigs>

  fun getTheme(): ResultState<Theme>

  suspend fun setVibrate(vibrate: Boolean)

  suspend fun setTheme(theme: Theme)

  suspend fun setBatchScanEnable(batchScanEnabled: Boolean)

  suspend fun setColorScheme(colorScheme: ColorScheme)

  suspend fun setUseSearchEngineDefault(name: String)

  suspend fun setUseCameraDefault(useCameraDefault: Int)
}
