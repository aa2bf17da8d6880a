package com.zalribex.qrscanner.ui.scan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the scan tests share besides ScreenTestBase: time that passes, QR codes, saved rows. */
public final class ScanTestSupport {
    private ScanTestSupport() {
    }

    /**
     * Lets the main thread's clock run (layout, posted work) while the camera, decoder and
     * database threads go on, until the condition holds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            tick();
        }
    }

    public static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static BitMatrix qr(String text, int size) {
        try {
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** How many saved codes hold this text, read from the app's database file. */
    public static long rowsWithText(Context context, String text) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("codes.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM barcodes WHERE raw_text = ?", new String[] {text});
        }
    }
}
