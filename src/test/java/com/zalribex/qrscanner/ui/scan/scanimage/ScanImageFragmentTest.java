/*
 * Robolectric tests of reading a code from a picture, run with native graphics so that bitmaps are
 * really drawn, compressed and decoded. png() paints a QR code on white, encodes it as PNG and
 * serves it under a content Uri through the shadow content resolver. That Uri reaches the app
 * inside a share intent or as the gallery picker's result. confirmAndCheckSaved then waits for the
 * scan-image screen, presses OK and checks the row that the detail screen opened for.
 */
package com.zalribex.qrscanner.ui.scan.scanimage;

import static com.zalribex.qrscanner.ui.scan.ScanTestSupport.qr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import app.barcode.BarcodeModel;
import app.barcode.CreatedBarcodeType;

import barcodescanner.qrscanner.R;

import com.google.zxing.common.BitMatrix;
import com.zalribex.qrscanner.ui.ScreenTestBase;
import com.zalribex.qrscanner.ui.scan.ScanFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Codes read from a picture: shared to the app or picked from the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanImageFragmentTest extends ScreenTestBase {
    @Test
    public void sharedImageWithACodeIsSavedAndOpensItsDetail() {
        start(share(png("shared picture", true)));
        confirmAndCheckSaved("shared picture");
    }

    @Test
    public void imagePickedFromTheGalleryIsSavedAndOpensItsDetail() {
        start();
        ((ScanFragment) screen()).binding.buttonScanImage.performClick();
        // The button must have started an ACTION_GET_CONTENT picker for a result; handing that
        // same intent to receiveResult routes the reply to the request that launched it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picture comes back as the reply's data Uri, the way a gallery picker returns it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png("picked picture", true)));
        confirmAndCheckSaved("picked picture");
    }

    @Test
    public void imageWithoutACodeShowsNotFoundAndSavesNothing() {
        // A white picture with no code drawn on it; the text only names its Uri.
        start(share(png("", false)));
        idleUntil(() -> screen() instanceof ScanImageFragment);
        ScanImageFragment fragment = (ScanImageFragment) screen();
        idleUntil(() -> fragment.binding.textNotFound.getVisibility() == View.VISIBLE);
        assertFalse(fragment.binding.buttonOk.isEnabled());

        fragment.binding.buttonOk.performClick();
        // Nothing is expected to change, so there is no state to wait for; a fixed 50 ticks give
        // any save or navigation a chance to happen before the destination is checked.
        for (int i = 0; i < 50; i++) {
            tick();
        }
        // Nothing was saved, so nothing opened a detail screen.
        assertEquals(R.id.navigation_scan_image, nav().getCurrentDestination().getId());
    }

    private void confirmAndCheckSaved(String text) {
        idleUntil(() -> screen() instanceof ScanImageFragment);
        ScanImageFragment fragment = (ScanImageFragment) screen();
        // Waiting for OK to be enabled lets the decode of the picture finish before the status is
        // read.
        idleUntil(() -> fragment.binding.buttonOk.isEnabled());
        assertEquals(activity.getString(R.string.scan_image_qr_text_status), fragment.binding.status.getText().toString());

        fragment.binding.buttonOk.performClick();
        idleUntil(() -> nav().getCurrentDestination().getId() == R.id.navigation_detail);
        // The detail destination carries the saved row's id under "extra_barcode_id", so reading
        // that row checks what was stored, not what the screen shows.
        BarcodeModel saved = row(nav().getCurrentBackStackEntry().getArguments().getLong("extra_barcode_id"));
        assertEquals(text, saved.rawText);
        assertEquals(CreatedBarcodeType.FromImage.INSTANCE.typeId, saved.createdBarcodeType.typeId);

        // Back returns to the picture, which opens no second detail.
        back(R.id.navigation_scan_image);
    }

    private static Intent share(Uri image) {
        return new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image);
    }

    /** A PNG of a QR code of the text on white (or of white only), served under a content Uri. */
    private Uri png(String text, boolean withCode) {
        // On a 400 by 300 canvas the 200-pixel code at (100, 50) sits in the middle, with white
        // margins of (400 - 200) / 2 = 100 pixels left and right and (300 - 200) / 2 = 50 above
        // and below.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (withCode) {
            BitMatrix code = qr(text, 200);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    if (code.get(x, y)) {
                        bitmap.setPixel(100 + x, 50 + y, Color.BLACK);
                    }
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored and the decoder sees exactly the black
        // and white pixels that were drawn.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Uri uri = Uri.parse("content://scan.test/" + text.hashCode() + ".png");
        // The supplier makes a new stream on every open, so each read of the Uri starts at the
        // first byte.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes.toByteArray()));
        return uri;
    }
}
