package com.zalribex.qrscanner.ui;

import static org.robolectric.Shadows.shadowOf;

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

import barcodescanner.qrscanner.R;

import com.google.zxing.BarcodeFormat;
import com.zalribex.qrscanner.MainActivity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app as MainActivity starts it, and the saved rows as ServiceLocator's repository holds them. */
public abstract class ScreenTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @After
    public void closeDatabase() {
        if (ServiceLocator.database != null) {
            ServiceLocator.database.close();
        }
        ServiceLocator.database = null;
        ServiceLocator.repository = null;
    }

    protected MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
    }

    protected Fragment screen() {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper, letting Room's threads answer, until the condition holds (or 10 s pass). */
    protected static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, 1000);
    }

    private static void idleUntil(BooleanSupplier condition, int rounds) {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle() {
        idleUntil(() -> false, 30);
    }

    protected void waitFor(int destinationId) {
        idleUntil(() -> nav().getCurrentDestination().getId() == destinationId && screen() != null && screen().getView() != null);
    }

    protected BarcodeModel save(String text, BarcodeFormat format, CreatedBarcodeType type) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    ServiceLocator.instance.getRepository(RuntimeEnvironment.getApplication()).saveBarcode(text, format, type, System.currentTimeMillis(), null, false, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The saved row, or null when it is gone. */
    protected BarcodeModel row(long id) {
        LiveData<ResultState<BarcodeModel>> live = ServiceLocator.instance.getRepository(RuntimeEnvironment.getApplication()).getBarcode(id);
        AtomicReference<ResultState<BarcodeModel>> received = new AtomicReference<>();
        Observer<ResultState<BarcodeModel>> observer = received::set;
        live.observeForever(observer);
        idleUntil(() -> received.get() != null);
        live.removeObserver(observer);
        return received.get() instanceof ResultState.Success ? ((ResultState.Success<BarcodeModel>) received.get()).data : null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the action card whose label shows this text. */
    protected static void tapCard(View root, String label) {
        ((View) withText(root.findViewById(R.id.layout_buttons), label).getParent()).performClick();
        idle();
    }

    protected static void menu(View root, int itemId) {
        ((androidx.appcompat.widget.Toolbar) root.findViewById(R.id.topAppBar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected static void confirmDialog() {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
