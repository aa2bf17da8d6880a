/*
 * Checks each setting the repository stores, on one repository that ServiceLocator hands out. Each
 * setting must read back its default before any write and the written value after it. Reads go
 * through getSettings and getTheme, which return a ResultState at once. Writes are suspend calls,
 * each run to completion before the next read.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.zalribex.qrscanner.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.barcode.CameraConfigs;
import app.barcode.ColorScheme;
import app.barcode.ResultState;
import app.barcode.SearchEngine;
import app.barcode.Theme;
import app.di.ServiceLocator;
import barcode.repository.ConfigsRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/**
 * The settings through the repository ServiceLocator builds, on the real Preferences DataStore.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigsRepositoryTest {
    @Test
    public void eachSettingReadsItsDefaultUntilWrittenThenWhatWasWritten() {
        // getDataRepository takes an AppApplication, so the Robolectric application is cast to
        // that type.
        ConfigsRepository repository = ServiceLocator.instance.getDataRepository((AppApplication) RuntimeEnvironment.getApplication());
        CameraConfigs settings = settings(repository);
        assertTrue(settings.vibrate);
        assertTrue(settings.batchScanEnable);
        assertEquals(0, settings.useCameraDefault);
        assertEquals(SearchEngine.Google.instance, settings.searchEngineType);
        assertEquals(ColorScheme.ColorSchemeVariant7.INSTANCE, settings.colorSchemeType);
        assertEquals(Theme.SYSTEM, ((ResultState.Success<Theme>) repository.getTheme()).data);

        // Each write finishes inside its own runBlocking before the next one starts, so the
        // re-read below sees all six writes.
        run(cont -> repository.setVibrate(false, cont));
        run(cont -> repository.setBatchScanEnable(false, cont));
        run(cont -> repository.setUseCameraDefault(1, cont));
        // The engine is stored by its name and read back as the matching SearchEngine singleton.
        run(cont -> repository.setUseSearchEngineDefault("DuckDuckGo", cont));
        run(cont -> repository.setColorScheme(ColorScheme.ColorSchemeVariant13.INSTANCE, cont));
        run(cont -> repository.setTheme(Theme.DARK, cont));
        settings = settings(repository);
        assertFalse(settings.vibrate);
        assertFalse(settings.batchScanEnable);
        assertEquals(1, settings.useCameraDefault);
        assertEquals(SearchEngine.DuckDuckGo.instance, settings.searchEngineType);
        assertEquals(ColorScheme.ColorSchemeVariant13.INSTANCE, settings.colorSchemeType);
        assertEquals(Theme.DARK, ((ResultState.Success<Theme>) repository.getTheme()).data);

        // Only cameras 0 and 1 are kept, and an unknown engine is stored as Google.
        run(cont -> repository.setUseCameraDefault(2, cont));
        // Check for the unknown engine name: it reads back as SearchEngine.Google.instance.
        run(cont -> repository.setUseSearchEngineDefault("Altavista", cont));
        settings = settings(repository);
        assertEquals(0, settings.useCameraDefault);
        assertEquals(SearchEngine.Google.instance, settings.searchEngineType);
    }

    private static CameraConfigs settings(ConfigsRepository repository) {
        // Casts to Success, so a failed read shows up as a ClassCastException rather than as an
        // assertion failure.
        return ((ResultState.Success<CameraConfigs>) repository.getSettings()).data;
    }

    private static void run(Function1<Continuation<Object>, Object> block) {
        try {
            // The lambda hands runBlocking's continuation to the repository's suspend method so
            // that Java can call it; runBlocking declares InterruptedException, which is rethrown
            // unchecked to fail the test.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> block.invoke((Continuation<Object>) cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
