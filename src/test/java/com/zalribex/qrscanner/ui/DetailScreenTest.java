/*
 * Saves one code through the repository, starts MainActivity and navigates to the detail
 * destination with that code's id and model. Each test then checks what the screen shows and what
 * a tapped action card or toolbar item does. open() clears the intents started while the app came
 * up, so started() returns only what a tap launched. Effects that start no intent are checked on
 * the clipboard or, through row(), in the database, where idleUntil waits for the asynchronous
 * writes.
 */
package com.zalribex.qrscanner.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.barcode.BarcodeModel;

import barcodescanner.qrscanner.R;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The detail screen and what its cards and menu do with a saved code. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest extends ScreenTestBase {
    /**
     * The row is saved before the activity starts, so it already exists when the detail reads it.
     * Every code here is a QR code, which the format label below checks.
     */
    private View open(String text) {
        BarcodeModel model = save(text, BarcodeFormat.QR_CODE, System.currentTimeMillis(), false);
        start();
        Bundle args = new Bundle();
        // The id and the parceled model go under the same keys the scan and batch list screens use
        // for the detail's arguments.
        args.putLong("extra_barcode_id", model.id);
        args.putParcelable("extra_barcode_model", model);
        nav().navigate(R.id.navigation_detail, args);
        waitFor(R.id.navigation_detail);
        // Drops the intents queued during start-up, so each later started() call sees only what a
        // tap launched.
        shadowOf(activity).clearNextStartedActivities();
        return screen().getView();
    }

    /**
     * Pops the next started intent, so each call uses one up. The order of taps and calls must
     * therefore match.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read, and it is read as text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void savedLinkShowsItsDetailsAndImageAndItsCardOpensIt() {
        View root = open("https://example.com/page");
        assertEquals("https://example.com/page", text(root, R.id.content_highlight));
        assertEquals("Website", text(root, R.id.barcode_type_name));
        // Only the prefix up to the bullet is fixed; whatever follows it is not checked.
        assertTrue(text(root, R.id.barcode_format_name).startsWith("QR code \u2022 "));
        assertEquals(View.GONE, root.findViewById(R.id.layout_notes).getVisibility());
        // The image card becomes visible later than the text, so the test waits for it before
        // reading the drawable.
        idleUntil(() -> root.findViewById(R.id.card_barcode_image).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) root.findViewById(R.id.barcode_image)).getDrawable());

        tapCard(root, "Open link");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());
    }

    @Test
    public void contactOffersAddContactCallAndEmail() {
        // The MECARD name "Doe,John" gives last name then first name; the contact intent carries
        // it as "John Doe".
        View root = open("MECARD:N:Doe,John;TEL:5550100;EMAIL:john@example.com;;");
        assertEquals("Contact", text(root, R.id.barcode_type_name));
        // No view anywhere on this screen shows the map label; withText gives null when nothing
        // matches.
        assertNull(withText(root, "Show on map"));

        tapCard(root, "Add contact");
        Intent insert = started();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, insert.getAction());
        assertEquals("John Doe", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("5550100", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("john@example.com", insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        tapCard(root, "Call");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        tapCard(root, "Send e-mail");
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address travels in EXTRA_EMAIL, while the data is only the bare mailto: scheme.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"john@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void wifiCodeOpensWifiSettingsAndCopiesItsPassword() {
        View root = open("WIFI:T:WPA;S:home;P:secret;;");
        assertEquals("Wi-Fi", text(root, R.id.barcode_type_name));

        tapCard(root, "Wi-Fi settings");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started().getAction());
        tapCard(root, "Copy password");
        assertEquals("secret", clipboard());
    }

    @Test
    public void textIsSearchedOnTheWebAndCopied() {
        View root = open("hello world");

        tapCard(root, "Web search");
        // The space in "hello world" becomes + in the search URL.
        assertEquals("https://www.google.com/search?q=hello+world", started().getDataString());
        tapCard(root, "Copy");
        assertEquals("hello world", clipboard());
    }

    @Test
    public void menuTogglesFavoriteEditsNotesAndDeletesTheRow() {
        View root = open("menu code");
        // The row's database id, taken from the fragment so that row() can follow the row after
        // each menu action.
        long id = ((com.zalribex.qrscanner.ui.scan.detail.DetailFragment) screen()).barcodeId;

        menu(root, R.id.favorite);
        // The favourite flag reaches the database asynchronously, so the test polls the row until
        // it changes.
        idleUntil(() -> row(id).favorite);
        assertTrue(row(id).favorite);

        menu(root, R.id.notes);
        // The notes field gets " parcel " with spaces around it. After the positive button, both
        // the stored note and the notes card hold it trimmed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.text_input_layout_notes)).getEditText().setText(" parcel ");
        confirmDialog();
        idleUntil(() -> "parcel".equals(row(id).notes));
        assertEquals("parcel", row(id).notes);
        assertEquals("parcel", text(root, R.id.content_notes));

        menu(root, R.id.delete);
        confirmDialog();
        // Deleting leaves the detail. The test waits for the destination to change before it
        // checks that the row is gone and that the scan tab shows.
        idleUntil(() -> nav().getCurrentDestination().getId() != R.id.navigation_detail);
        assertNull(row(id));
        assertEquals(R.id.navigation_scan, nav().getCurrentDestination().getId());
    }
}
