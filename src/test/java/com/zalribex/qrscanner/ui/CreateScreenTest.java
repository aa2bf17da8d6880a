/*
 * Drives the create flow through the running activity. A form is reached by tapping its card on
 * the create tab, filled through its views and saved with the create button, and the result screen
 * then shows the stored row. Navigation and saving finish later, so each step waits for a
 * destination or a condition before asserting. Shares enter at start or through newIntent.
 */
package com.zalribex.qrscanner.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import app.barcode.BarcodeModel;
import app.barcode.CreatedBarcodeType;

import barcodescanner.qrscanner.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.WifiParsedResult;
import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The create tab, the created code's screen and text shared to the app. */
@RunWith(RobolectricTestRunner.class)
public class CreateScreenTest extends ScreenTestBase {
    /**
     * Starts the app, opens the create tab, taps the given card and returns the form's view once
     * the given destination is current.
     */
    private View openForm(int card, int destination) {
        start();
        openTab(R.id.navigation_create).getView().findViewById(card).performClick();
        waitFor(destination);
        return screen().getView();
    }

    /** Taps create and returns the row the result screen shows. */
    private BarcodeModel create(View form) {
        form.findViewById(R.id.button_create).performClick();
        waitFor(R.id.navigation_create_result);
        // Reads the row by the id the result fragment holds, so the assertions check what was
        // stored rather than what the form held.
        return row(((CreateResultFragment) screen()).barcodeId);
    }

    private static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    @Test
    public void textFormCreatesOnlyNonBlankTextAndShowsItsCode() {
        View form = openForm(R.id.button_text, R.id.navigation_create_text);
        EditText text = form.findViewById(R.id.text);
        // Spaces alone count as blank, so the button stays disabled until real text is typed.
        text.setText("   ");
        assertFalse(form.findViewById(R.id.button_create).isEnabled());
        text.setText("hello");
        assertTrue(form.findViewById(R.id.button_create).isEnabled());

        BarcodeModel saved = create(form);
        assertEquals("hello", saved.rawText);
        assertEquals(BarcodeFormat.QR_CODE, saved.barcodeFormat);
        assertEquals(CreatedBarcodeType.Text.INSTANCE, saved.createdBarcodeType);
        View result = screen().getView();
        assertEquals("hello", text(result, R.id.contents));
        assertEquals("Text", text(result, R.id.barcode_type_name));
        // The code image appears after the screen itself, so the test polls for it before checking
        // it.
        idleUntil(() -> ((ImageView) result.findViewById(R.id.barcodeImage)).getDrawable() != null);
        assertNotNull(((ImageView) result.findViewById(R.id.barcodeImage)).getDrawable());
    }

    @Test
    public void clipboardCardFillsTheTextForm() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("x", "from the clipboard"));
        View form = openForm(R.id.button_content_from_clipboard, R.id.navigation_create_text);
        assertEquals("from the clipboard", text(form, R.id.text));
        assertTrue(form.findViewById(R.id.button_create).isEnabled());
    }

    @Test
    public void websiteFormPrefixesTheAddressAndBlankInputSavesNothing() {
        View form = openForm(R.id.button_website, R.id.navigation_create_website);
        form.findViewById(R.id.button_create).performClick();
        idle();
        assertEquals("Please enter the content first", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navigation_create_website, nav().getCurrentDestination().getId());
        // Row 1 is still absent, so the blank tap stored nothing.
        assertNull(row(1));

        ((EditText) form.findViewById(R.id.website)).setText(" example.com ");
        BarcodeModel saved = create(form);
        assertEquals("https://example.com", saved.rawText);
        assertEquals(CreatedBarcodeType.Website.INSTANCE, saved.createdBarcodeType);
    }

    @Test
    public void wifiFormSavesTheWifiCodeZxingReadsBack() {
        View form = openForm(R.id.button_wifi, R.id.navigation_create_wifi);
        AutoCompleteTextView security = form.findViewById(R.id.auto_complete);
        // Calls the dropdown's listener directly, as a tap would: item 2 hides the password field
        // and item 0 shows it again.
        security.getOnItemClickListener().onItemClick(null, null, 2, 2);
        assertEquals(View.GONE, form.findViewById(R.id.text_input_password).getVisibility());
        security.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(View.VISIBLE, form.findViewById(R.id.text_input_password).getVisibility());
        ((EditText) form.findViewById(R.id.network_name)).setText("My;Net");
        ((EditText) form.findViewById(R.id.password)).setText("p:w");

        BarcodeModel saved = create(form);
        // The ; in the name and the : in the password are each escaped with a backslash, so My;Net
        // becomes My\;Net and p:w becomes p\:w.
        assertEquals("WIFI:T:WPA;S:My\\;Net;P:p\\:w;;", saved.rawText);
        // Parsing the stored text back with ZXing shows that the escaping round-trips to the typed
        // values and the WPA type.
        WifiParsedResult wifi = (WifiParsedResult) ResultParser.parseResult(new Result(saved.rawText, null, null, BarcodeFormat.QR_CODE));
        assertEquals("My;Net", wifi.getSsid());
        assertEquals("p:w", wifi.getPassword());
        assertEquals("WPA", wifi.getNetworkEncryption());
    }

    @Test
    public void sharedTextOpensItsResultScreenAtStartAndWhileRunning() {
        start(share("shared at start"));
        waitFor(R.id.navigation_create_result);
        assertEquals("shared at start", text(screen().getView(), R.id.contents));
        // A rotation recreates the activity with the same intent: the share is not handled again.
        activity = controller.recreate().get();
        waitFor(R.id.navigation_create_result);
        idle();
        assertEquals("shared at start", text(screen().getView(), R.id.contents));
        // The entry under the result screen is not a second result screen, so the share was not
        // replayed on recreate.
        assertNotEquals(R.id.navigation_create_result, nav().getPreviousBackStackEntry().getDestination().getId());

        nav().navigate(R.id.navigation_scan);
        // Delivered through newIntent while the scan tab is current, unlike the first share, which
        // was given at start.
        controller.newIntent(share("shared later"));
        // The create tab shows first, then the result screen with its contents.
        idleUntil(() -> screen().getView() != null && screen().getView().findViewById(R.id.contents) != null
                && "shared later".equals(text(screen().getView(), R.id.contents)));
        assertEquals("shared later", text(screen().getView(), R.id.contents));
        assertEquals(R.id.navigation_create, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
    }

    private static View snackbar(View root) {
        return find(root, view -> view instanceof Snackbar.SnackbarLayout);
    }

    /** Saves and shares the shown code's image; returns the share intent. */
    private Intent saveAndShare(ShadowContentResolver shadowResolver, int insert) {
        View result = screen().getView();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The resolver hands out png as the stream for the insert-th image row, so the saved bytes
        // land there; insert counts from 1 after setNextDatabaseIdForInserts(0).
        shadowResolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(insert)), png);
        result.findViewById(R.id.button_save).performClick();
        // Saving is not done when the click returns, so the wait ends only once bytes are written
        // and the Snackbar is shown.
        idleUntil(() -> png.size() > 0 && snackbar(result) != null);
        assertEquals("image/png", shadowResolver.getInsertStatements().get(insert - 1).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The first four bytes are the PNG signature, so an actual PNG was written, not just a
        // row.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png.toByteArray(), 4));

        // Cleared first, so the share intent is the only started activity counted.
        shadowOf(activity).clearNextStartedActivities();
        result.findViewById(R.id.button_share).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        return intent;
    }

    @Test
    public void resultScreenSavesThePngToTheGalleryAndSharesItThroughTheProviderOnce() {
        View form = openForm(R.id.button_website, R.id.navigation_create_website);
        ((EditText) form.findViewById(R.id.website)).setText("qr.example.com/menu");
        create(form);
        ShadowContentResolver shadowResolver = shadowOf(activity.getContentResolver());
        // With the id counter at 0, the first insert gets id 1, the value passed to saveAndShare.
        shadowResolver.setNextDatabaseIdForInserts(0);

        Intent intent = saveAndShare(shadowResolver, 1);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/png", intent.getType());
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out through the app's content provider, not as a file: Uri, and carries a
        // read grant for the receiver.
        assertEquals("barcodescanner.qrscanner.provider", stream.getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Another tab and back: the created code's screen comes back without acting on the old results.
        openTab(R.id.navigation_recents);
        activity.binding.navView.setSelectedItemId(R.id.navigation_create);
        waitFor(R.id.navigation_create_result);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(snackbar(screen().getView()));
        assertEquals(Intent.ACTION_SEND, saveAndShare(shadowResolver, 2).getAction());
    }

    @Test
    public void resultMenuTogglesFavoriteAndDeletesTheRow() {
        start(share("to delete"));
        waitFor(R.id.navigation_create_result);
        View result = screen().getView();
        long id = ((CreateResultFragment) screen()).barcodeId;

        menu(result, R.id.favorite);
        // The favorite flag changes after the tap returns, so the test waits for the row to show
        // it.
        idleUntil(() -> row(id).favorite);
        assertTrue(row(id).favorite);
        menu(result, R.id.delete);
        // Deleting asks first; confirming removes the row and leaves the result screen.
        confirmDialog();
        idleUntil(() -> nav().getCurrentDestination().getId() != R.id.navigation_create_result);
        assertNull(row(id));
    }
}
