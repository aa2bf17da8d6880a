/*
 * Serves app settings, theme and shared-text barcodes to the UI through ConfigsRepository and
 * BarcodesRepository, publishing results as Event-wrapped LiveData. Camera settings are read from
 * the repository once and then kept in memory, so setters that change them must also edit that
 * cached object. Write methods launch in viewModelScope and return at once. LiveData is updated
 * only after the repository call returns. Scan bookkeeping such as the last bitmap, batch mode and
 * the pending count is plain mutable state that callers manage themselves.
 */
package app.di

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.BarcodeModel
import app.barcode.CameraConfigs
import app.barcode.ColorScheme
import app.barcode.CreatedBarcodeType
import app.barcode.ResultState
import app.barcode.SearchEngine
import app.barcode.Theme
import event.Event
import android.os.Build
import barcode.repository.BarcodesRepository
import barcode.repository.ConfigsRepository
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.launch

/**
 * A [ViewModel] that centralise app configs
 */
class MainViewModel
internal constructor(
        internal val configsRepository: ConfigsRepository,
        internal val barcodesRepository: BarcodesRepository
) : ViewModel() {
    // Observers get the read-only view, while the mutable backing field is internal so module code
    // can post to it directly.
    val theme: LiveData<Event<Theme>> get() = themeResult
    internal val themeResult = MutableLiveData<Event<Theme>>()

    val sharedTextBarcode: LiveData<Event<Pair<BarcodeModel, Boolean>>> get() = sharedTextBarcodeResult
    internal val sharedTextBarcodeResult = MutableLiveData<Event<Pair<BarcodeModel, Boolean>>>()

    val saveEvent: LiveData<Event<Unit>> get() = saveResult
    private val saveResult = MutableLiveData<Event<Unit>>()

    // Null until the first getSettings call, after which every caller receives this same mutable
    // instance.
    private var cachedSettings: CameraConfigs? = null

    // Recycled and cleared by recycleBitmap.
    var lastBitmap: Bitmap? = null
    var hasFrontCamera = false
    @JvmField
    var batchMode = false
    // Plain counter with no bounds checking here, so callers keep it consistent themselves.
    @JvmField
    var pendingScans = 0

    // Returns the cached settings, loading them on first use. If the repository result is not
    // Success, a built-in default is built and cached instead, so later calls return that default
    // rather than reading the repository again.
    fun getSettings(): CameraConfigs {
        var result = cachedSettings
        if (result == null) {
            result =
                    when (val value = configsRepository.getSettings()) {
                        is ResultState.Success -> value.data
                        else ->
                                CameraConfigs(
                                        false,
                                        false,
                                        0,
                                        SearchEngine.Google.instance,
                                        ColorScheme.ColorSchemeVariant14.INSTANCE,
                                        0,
                                )
                    }
            cachedSettings = result
        }

        return result
    }

    /**
     * Publishes the saved theme. When it cannot be read, API 29 and above fall back to SYSTEM and
     * older versions to BATTERY_SAVER.
     */
    suspend fun collectCurrentTheme() {
        val result = configsRepository.getTheme()
        themeResult.value = Event(
                if (result is ResultState.Success) result.data
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Theme.SYSTEM else Theme.BATTERY_SAVER
        )
    }

    // Does nothing when no bitmap is held.
    fun recycleBitmap() {
        lastBitmap?.apply {
            if (!isRecycled) {
                recycle()
                // The field is cleared only when this call recycles the bitmap, so an
                // already-recycled bitmap stays referenced.
                lastBitmap = null
            }
        }
    }

    /**
     * One-shot action
     */
    fun setUseCameraDefault(cameraDefault: Int) {
        // viewModelScope is cancelled when the ViewModel is cleared, so a write still pending at
        // that point may not finish.
        viewModelScope.launch {
            configsRepository.setUseCameraDefault(cameraDefault)
        }
    }

    /**
     * One-shot action
     */
    fun setUseSearchEngineDefault(providerLabel: String) {
        viewModelScope.launch {
            configsRepository.setUseSearchEngineDefault(providerLabel)
        }
    }

    /**
     * One-shot action
     */
    fun setVibrate(vibrate: Boolean) {
        viewModelScope.launch {
            configsRepository.setVibrate(vibrate)
        }
    }

    /**
     * One-shot action that updates both repository and LiveData
     */
    fun setTheme(theme: Theme) {
        viewModelScope.launch {
            configsRepository.setTheme(theme)
            // Observers see the new theme only after it has been written, so they never get a
            // theme that was not saved.
            themeResult.value = Event(theme)
        }
    }

    /**
     * One-shot action
     */
    fun setBatchScanValue(enable: Boolean) {
        viewModelScope.launch {
            configsRepository.setBatchScanEnable(enable)
        }
    }

    /**
     * One-shot action that updates the cached settings
     */
    fun setColorScheme(colorScheme: ColorScheme) {
        viewModelScope.launch {
            configsRepository.setColorScheme(colorScheme)
            // Update cached settings
            getSettings().colorSchemeType = colorScheme
            // This emits only after both the repository write and the cache update, so observers
            // reading getSettings see the new scheme.
            saveResult.value = Event(Unit)
        }
    }

    /**
     * Saves the text as a QR code and publishes the saved barcode
     */
    fun parseTextAndSave(text: String, fromNewIntent: Boolean) {
        // The current time is passed as the barcode's timestamp, and the pair is published only
        // once saveBarcode returns.
        viewModelScope.launch {
            // The saved barcode is paired with the fromNewIntent flag so observers receive both in
            // one event.
            sharedTextBarcodeResult.value =
                    Event(
                            Pair(
                                    barcodesRepository.saveBarcode(
                                            text = text,
                                            format = BarcodeFormat.QR_CODE,
                                            createdType = CreatedBarcodeType.Text.INSTANCE,
                                            ts = System.currentTimeMillis()
                                    ),
                                    fromNewIntent
                            )
                    )
        }
    }
}
