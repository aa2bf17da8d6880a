/*
 * Shared harness for the screen tests. It starts MainActivity through Robolectric, reaches the
 * navigation controller and the fragment it shows, and runs the main looper while background
 * threads keep working. Rows are read and written through ServiceLocator's repository. Tests save
 * rows first, then call start(), then navigate or tap with the helpers, and then poll with
 * idleUntil until Room writes and LiveData updates arrive. The @After step clears ServiceLocator's
 * static fields, which would otherwise carry one test's stores into the next.
 */
package com.zalribex.qrscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.barcode.BarcodeModel;
import app.barcode.CreatedBarcodeType;
import app.barcode.ResultState;
import app.di.ServiceLocator;

import barcode.repository.BarcodesRepository;

import barcodescanner.qrscanner.R;

import com.google.zxing.BarcodeFormat;
import com.zalribex.qrscanner.MainActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app as MainActivity starts it, and the saved rows and settings as ServiceLocator's stores hold them. */
public abstract class ScreenTestBase {
    /**
     * The Robolectric application. The repository lookups and the permission grants use this
     * context.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start(); tests use it to pause and resume the activity.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** Closes the database and forgets the stores, so the next test opens its own. */
    @After
    public void closeDatabase() {
        // Lets pending main-thread work finish before the database is closed under it.
        idle();
        if (ServiceLocator.database != null) {
            ServiceLocator.database.close();
        }
        // All four fields are nulled whether or not a database was open.
        ServiceLocator.database = null;
        ServiceLocator.repository = null;
        ServiceLocator.dataStore = null;
        ServiceLocator.dataRepository = null;
    }

    protected MainActivity start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    protected MainActivity start(Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    private NavHostFragment navHost() {
        // The NavHostFragment in the activity's main container; nav() and screen() both read
        // through it.
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
    }

    protected NavController nav() {
        return navHost().getNavController();
    }

    protected Fragment screen() {
        // The primary navigation fragment is the destination the host shows at the moment.
        return navHost().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Selects the tab in the bottom navigation and returns the screen it shows. */
    protected Fragment openTab(int tabId) {
        activity.binding.navView.setSelectedItemId(tabId);
        // waitFor and then idle give the new screen its view and a settled layout before it is
        // returned.
        waitFor(tabId);
        idle();
        return screen();
    }

    /**
     * Lets the main thread's clock run (layout, posted and delayed work) while the camera, decoder,
     * Room and DataStore threads go on.
     */
    protected static void tick() {
        // Main looper time moves on by 10 ms and this thread sleeps 10 ms. One tick thus lets both
        // delayed posts and other threads' work go forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        // 30 ticks make about 300 ms of looper time and the same of real time.
        for (int i = 0; i < 30; i++) {
            tick();
        }
    }

    /** Ticks until the condition holds; fails after 15 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        // The deadline is measured in real time, because the looper's clock is simulated.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            tick();
        }
        // Runs whatever the last tick posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitFor(int destinationId) {
        // The destination id alone is not enough: the fragment must also exist and have a view
        // before tests read from it.
        idleUntil(() -> nav().getCurrentDestination().getId() == destinationId && screen() != null && screen().getView() != null);
    }

    /** Presses Back and checks that the screen reached stays. */
    protected void back(int destinationId) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(destinationId);
        idle();
        assertEquals(destinationId, nav().getCurrentDestination().getId());
    }

    protected static BarcodesRepository repository() {
        // The same repository the app gets from ServiceLocator, so rows saved here are the rows
        // the screens show.
        return ServiceLocator.instance.getRepository(RuntimeEnvironment.getApplication());
    }

    protected static BarcodeModel save(String text, BarcodeFormat format, long createdAt, boolean favorite) {
        try {
            // runBlocking waits on this thread for the suspending saveBarcode and returns the
            // saved model with its id. Every test row is saved with the Scanned type and the same
            // null argument.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository()
                    .saveBarcode(text, format, CreatedBarcodeType.Scanned.INSTANCE, createdAt, null, favorite, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The first value the LiveData gives. */
    protected static <T> T value(LiveData<T> live) {
        AtomicReference<T> received = new AtomicReference<>();
        // Kept in a variable so the same observer instance can be removed afterwards.
        Observer<T> observer = received::set;
        live.observeForever(observer);
        try {
            // Waits for a non-null value and fails after 15 s. The finally block removes the
            // observer even when the wait fails.
            idleUntil(() -> received.get() != null);
        } finally {
            live.removeObserver(observer);
        }
        return received.get();
    }

    /** The saved row, or null when it is gone. */
    protected static BarcodeModel row(long id) {
        ResultState<BarcodeModel> state = value(repository().getBarcode(id));
        // Any state other than Success gives null.
        return state instanceof ResultState.Success ? ((ResultState.Success<BarcodeModel>) state).data : null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root (or root itself) that matches. */
    protected static View find(View root, Predicate<View> match) {
        // Depth-first and parent before children, so the first match in layout order wins.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root showing exactly this text. */
    protected static View withText(View root, String text) {
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /** Taps the action card whose label shows this text. */
    protected static void tapCard(View root, String label) {
        ((View) withText(root.findViewById(R.id.layout_buttons), label).getParent()).performClick();
        // The tap goes to the label's parent, the card, and only labels under layout_buttons are
        // searched. A label that is not there makes withText return null, which then throws.
        idle();
    }

    /**
     * Runs the toolbar item through the menu, just as choosing it would.
     */
    protected static void menu(View root, int itemId) {
        ((androidx.appcompat.widget.Toolbar) root.findViewById(R.id.topAppBar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /**
     * Presses the positive button of the latest dialog, so a dialog must already be showing.
     */
    protected static void confirmDialog() {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
