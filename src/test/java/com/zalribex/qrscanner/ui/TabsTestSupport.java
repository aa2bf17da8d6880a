package com.zalribex.qrscanner.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.barcode.BarcodeModel;
import app.barcode.CreatedBarcodeType;
import app.barcode.ResultState;
import app.di.ServiceLocator;

import barcode.repository.BarcodesRepository;

import barcodescanner.qrscanner.R;

import com.google.zxing.BarcodeFormat;
import com.zalribex.qrscanner.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives MainActivity's tabs on a real database and settings store, as the app builds them. */
public final class TabsTestSupport {
    private TabsTestSupport() {
    }

    public static BarcodesRepository repository() {
        return ServiceLocator.instance.getRepository(RuntimeEnvironment.getApplication());
    }

    public static BarcodeModel save(String text, BarcodeFormat format, long createdAt, boolean favorite) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository()
                    .saveBarcode(text, format, CreatedBarcodeType.Scanned.INSTANCE, createdAt, null, favorite, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /** Selects the tab in the bottom navigation and returns the fragment it shows. */
    public static Fragment openTab(MainActivity activity, int tabId) {
        activity.binding.navView.setSelectedItemId(tabId);
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets Room's and DataStore's threads and the main looper, with its delayed posts, run. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            step();
        }
    }

    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            step();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The saved favourites, in their order, as the repository reads them now. */
    public static List<BarcodeModel> favorites() {
        return ((ResultState.Success<List<BarcodeModel>>) value(repository().getFavorites())).data;
    }

    public static <T> T value(LiveData<T> live) {
        AtomicReference<T> received = new AtomicReference<>();
        Observer<T> observer = received::set;
        live.observeForever(observer);
        try {
            waitUntil(() -> received.get() != null);
        } finally {
            live.removeObserver(observer);
        }
        return received.get();
    }

    /** Closes the database and forgets the stores, so the next test opens its own. */
    public static void reset() {
        settle();
        if (ServiceLocator.database != null) {
            ServiceLocator.database.close();
        }
        ServiceLocator.database = null;
        ServiceLocator.repository = null;
        ServiceLocator.dataStore = null;
        ServiceLocator.dataRepository = null;
    }
}
