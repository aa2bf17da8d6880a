/*
 * Handles taps on settings rows, chosen by an action code. Code 0 opens the privacy policy link in
 * a viewer, and code 1 forwards the tap to the second toggle. Code 2 opens a single-choice dialog
 * of cameras, and any other code shares a plain-text message with the app name and its store link.
 * Failures to launch the policy link show a dialog. The share intent is handed to
 * FavoritesActions.startActivitySafely along with a failure message resource.
 */
package app.settings.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import barcodescanner.qrscanner.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalribex.qrscanner.ui.settings.SettingsFragment;

import app.util.FavoritesActions;

import app.favorites.DialogClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRowClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        /**
         * Handle a click on a settings row.
         *
         * @param view The row layout
         */
        SettingsFragment fragment;
        switch (action) {
            case 0:
                final SettingsFragment fragment0 = this.fragment;
                String privacyPolicy_url = fragment0.getString(R.string.privacy_policy_url);
                Intent intent0 = new Intent("android.intent.action.VIEW", Uri.parse(privacyPolicy_url));
                // Any exception from starting the viewer, not only a missing activity, leads to
                // the failure dialog below.
                try {
                    fragment0.startActivity(intent0);
                } catch (Exception e0) {
                    boolean activityMissing = e0 instanceof ActivityNotFoundException;
                    Context thatContext0 = fragment0.requireContext();
                    MaterialAlertDialogBuilder dialog0 = new MaterialAlertDialogBuilder(thatContext0, R.style.ThemeBodyTextDialog);
                    dialog0.setMessage(R.string.msg_intent_privacy_failed);
                    // With a null listener the OK button only closes the dialog.
                    dialog0.setPositiveButton(R.string.button_ok, null);
                    dialog0.show();
                }
                return;
            case 1:
                final SettingsFragment fragment1 = this.fragment;
                Intrinsics.checkNotNull(fragment1.binding);
                fragment1.binding.secondToggle.performClick();
                return;
            case 2:
                fragment = this.fragment;
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), 0);
                String title0 = fragment.getString(R.string.settings_default_camera);
                builder.setTitle(title0);
                // Preselection is decided only by whether a camera preference is stored. A stored
                // value of 0 preselects item 0, and any other value, such as 1, preselects item 1.
                boolean haveCameraPreference = fragment.getViewModel().getSettings().useCameraDefault != 0;
                CharSequence[] cam_alerDialog_items = (String[]) fragment.cameraNames.getValue();
                // Code 1 routes the pick to the camera branch, which saves the facing id and
                // updates the row label.
                DialogInterface.OnClickListener onCamSelectListener = (DialogInterface.OnClickListener) new SettingsDialogClickListener(1, fragment);
                builder.setSingleChoiceItems(cam_alerDialog_items, haveCameraPreference ? 1: 0, onCamSelectListener);

                //that code adds a cancel dialog button
                String cancelBtnSTR = fragment.getString(R.string.button_cancel);
                DialogInterface.OnClickListener cancelClickListener = (DialogInterface.OnClickListener) new DialogClickListener(4);
                builder.setNegativeButton(cancelBtnSTR, cancelClickListener);
                builder.show();
                return;
            default:
                fragment = this.fragment;
                String appName = fragment.getString(R.string.app_name);
                // The SEND intent with a text/plain type carries the app name as subject and the
                // app name plus store link as body.
                Intent intent1 = new Intent("android.intent.action.SEND");
                intent1.setType("text/plain");
                intent1.putExtra("android.intent.extra.SUBJECT", appName);
                String share_text = appName + " app: https://play.google.com/store/apps/details?id=barcodescanner.qrscanner";
                intent1.putExtra("android.intent.extra.TEXT", share_text);
                FavoritesActions.startActivitySafely(fragment, intent1, R.string.msg_share_text_share_app_intent_failed);
        }
    }

    /**
     * The fragment comes first and the action code second.
     */
    public SettingsRowClickListener(SettingsFragment fragment, int type) {
        this.action = type;
        this.fragment = fragment;
    }
}
