/*
 * Static helpers that hand work from the screens to other apps and the system. Every launch goes
 * through startActivitySafely, which catches the failure and explains it in a dialog instead of
 * letting it propagate. shareText and open only build their intents. hideKeyboard dismisses the
 * soft keyboard for the focused view.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import barcodescanner.qrscanner.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Starts other apps for the screens: sharing text, opening an intent, the app's system settings.
 */
public final class FavoritesActions {
    /**
     * Cannot be instantiated; every member is static.
     */
    private FavoritesActions() {
    }

    /**
     * Starts the intent. When that fails, a dialog shows the given message, or the generic one
     * when some app was found but could not be started.
     */
    public static void startActivitySafely(Fragment fragment, Intent intent, int messageResId) {
        // Catching Exception also covers a SecurityException from a protected target, but only
        // ActivityNotFoundException shows the caller's message.
        try {
            fragment.startActivity(intent);
        } catch (Exception ex) {
            new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.ThemeBodyTextDialog)
                    .setMessage(ex instanceof ActivityNotFoundException ? messageResId : R.string.msg_intent_failed)
                    .setPositiveButton(R.string.button_ok, null)
                    .show();
        }
    }

    /**
     * Passes the generic failure text as the caller's message, so both failure cases show the same
     * dialog.
     */
    public static void launchIntent(Fragment fragment, Intent intent) {
        startActivitySafely(fragment, intent, R.string.msg_intent_failed);
    }

    /** Sends the text to another app as plain text. */
    public static void shareText(Fragment fragment, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type lets the system offer only apps that accept plain text.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        launchIntent(fragment, intent);
    }

    /** Opens this app's page in the system settings, where a denied permission can be granted. */
    public static void open(Fragment fragment) {
        // The package-scheme Uri selects this app's page; that settings action expects exactly
        // this form.
        launchIntent(fragment, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null)));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard for, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
