/*
 * Drives the scan tab through Robolectric's camera. Each test grants or withholds the camera
 * permission, starts the activity, waits for the preview, and hands NV21 frames with a QR code
 * drawn in their middle to the camera's preview callback. feed repeats a frame until the app has
 * reacted. The tests then check the saved rows, the navigation, the batch count and list, the
 * permission screen, and the torch and zoom parameters. startPreview must run before frame and
 * feed: it gives the preview its surface and returns the camera whose preview size the frames are
 * built for.
 */
package com.zalribex.qrscanner.ui.scan;

import static com.zalribex.qrscanner.ui.scan.ScanTestSupport.qr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.barcode.BarcodeModel;
import app.barcode.CreatedBarcodeType;

import barcodescanner.qrscanner.R;

import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.zalribex.qrscanner.ui.ScreenTestBase;
import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scan tab on Robolectric's camera: the test hands the preview frames that show a QR code,
 * and the library's decoder finds it there.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest extends ScreenTestBase {
    /**
     * Registers camera 0 as back-facing before any test starts the activity, so the scanner has a
     * camera to open.
     */
    @Before
    public void addBackCamera() {
        // Orientation 0: the frames reach the decoder as they are given.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void codeScannedInSingleModeIsSavedAndOpensItsDetail() {
        ScanFragment scan = startScan(true);
        Camera camera = startPreview(scan);
        // The destination becomes the detail once the decoded code is handled.
        feed(camera, frame(camera, "single scan"), () -> nav().getCurrentDestination().getId() == R.id.navigation_detail);

        // The saved row is found by the id the scan put in the detail's arguments.
        BarcodeModel saved = row(nav().getCurrentBackStackEntry().getArguments().getLong("extra_barcode_id"));
        assertEquals("single scan", saved.rawText);
        assertEquals(CreatedBarcodeType.Scanned.INSTANCE.typeId, saved.createdBarcodeType.typeId);

        // Back returns to the camera, which stays; the next code opens a detail of its own.
        back(R.id.navigation_scan);
        // After Back, the camera is reached through startPreview again, and the instance it
        // returns is the one the next frame goes to.
        Camera again = startPreview(scan);
        feed(again, frame(again, "second scan"), () -> nav().getCurrentDestination().getId() == R.id.navigation_detail);
        assertEquals("second scan", row(nav().getCurrentBackStackEntry().getArguments().getLong("extra_barcode_id")).rawText);
    }

    @Test
    public void batchModeSavesEachNewCodeOnceCountsThemAndListsThem() {
        ScanFragment scan = startScan(true);
        Camera camera = startPreview(scan);
        // Batch mode is switched on before any frame, so codes are counted instead of opening a
        // detail.
        scan.binding.buttonBatchScanMode.performClick();

        feed(camera, frame(camera, "batch one"), () -> "1".contentEquals(scan.binding.textCount.getText()));
        assertEquals(View.VISIBLE, scan.binding.layoutBatchScan.getVisibility());
        // The same code again is not saved again.
        shadowOf(camera).invokePreviewCallback(frame(camera, "batch one"));
        feed(camera, frame(camera, "batch two"), () -> "2".contentEquals(scan.binding.textCount.getText()));
        // The map's keys come in the order the codes were first seen.
        assertEquals(Arrays.asList("batch one", "batch two"), Arrays.asList(scan.batchBarcodeMap.keySet().toArray()));
        // Counted directly in the database file, one row per code.
        assertEquals(1, rowsWithText(app, "batch one"));
        assertEquals(1, rowsWithText(app, "batch two"));

        scan.binding.layoutBatchScan.performClick();
        idleUntil(() -> nav().getCurrentDestination().getId() == R.id.navigation_batch_scan_list
                && screen() instanceof BatchScanListFragment);
        BatchScanListFragment list = (BatchScanListFragment) screen();
        RecyclerView rows = list.binding.recycleView;
        // Both rows, and the view holder at position 1, must exist before the title and the tap
        // are checked.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("2 " + activity.getString(R.string.label_codes), list.binding.topAppBar.getTitle().toString());

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_item).performClick();
        idleUntil(() -> list.detailController.getCurrentDestination().getId() == R.id.navigation_detail);
        BarcodeModel opened = list.detailController.getCurrentBackStackEntry().getArguments()
                .getParcelable("extra_barcode_model");
        // Either code may sit at position 1, so only membership is checked.
        assertTrue(Arrays.asList("batch one", "batch two").contains(opened.rawText));

        // Back from the detail and from the list: the next batch starts empty.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The first Back closes the nested detail only.
        idleUntil(() -> list.detailController.getCurrentDestination().getId() != R.id.navigation_detail);
        // The second Back leaves the list. The scan screen's batch is then empty and its bar
        // hidden.
        back(R.id.navigation_scan);
        assertTrue(scan.batchBarcodeMap.isEmpty());
        assertEquals(View.GONE, scan.binding.layoutBatchScan.getVisibility());
    }

    @Test
    public void deniedCameraShowsThePermissionScreenAndGrantingStartsThePreview() {
        ScanFragment scan = startScan(false);
        // The permission request the scan screen made at start is answered as denied.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        tick();
        assertEquals(View.VISIBLE, scan.binding.layoutPermission.getVisibility());
        assertEquals(activity.getString(R.string.message_give_app_access_camera_permission),
                scan.binding.textMessagePermission.getText().toString());

        // Allowed in the system settings the screen's button opens; back in the app:
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Pausing and resuming the activity, as on return from the settings, makes the screen see
        // the granted permission.
        controller.pause().resume();
        tick();
        assertEquals(View.GONE, scan.binding.layoutPermission.getVisibility());
        BarcodeView preview = scan.binding.barcodeScanner.getBarcodeView();
        idleUntil(() -> preview.getCameraInstance() != null && preview.getCameraInstance().isOpen());
    }

    @Test
    public void torchAndZoomButtonsReachTheCameraParameters() {
        ScanFragment scan = startScan(true);
        Camera camera = startPreview(scan);
        // An enabled flash button and controlsEnabled mean the camera is ready for parameter
        // changes.
        idleUntil(() -> scan.binding.buttonFlashlight.isEnabled() && scan.controlsEnabled);

        scan.binding.buttonFlashlight.performClick();
        // Robolectric's camera offers flash modes auto, on and off; "on" stands for the torch.
        idleUntil(() -> Camera.Parameters.FLASH_MODE_ON.equals(camera.getParameters().getFlashMode()));
        assertTrue(scan.binding.buttonFlashlight.isSelected());
        scan.binding.buttonZoomIn.performClick();
        // One tap on zoom in reaches zoomSteps, and one tap on zoom out goes back to 0.
        idleUntil(() -> camera.getParameters().getZoom() == scan.zoomSteps);
        scan.binding.buttonZoomOut.performClick();
        idleUntil(() -> camera.getParameters().getZoom() == 0);
    }

    private ScanFragment startScan(boolean cameraAllowed) {
        if (cameraAllowed) {
            // Granted before start, so the screen finds the permission at creation. Without it,
            // start leaves a request that the denial test answers.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        start();
        tick();
        return (ScanFragment) screen();
    }

    /** Lets the camera open and gives the preview its surface, as the device does. */
    private static Camera startPreview(ScanFragment scan) {
        BarcodeView preview = scan.binding.barcodeScanner.getBarcodeView();
        // The preview size is known once the camera has opened.
        idleUntil(() -> preview.getPreviewSize() != null);
        // A camera that zooms up to step 30 (Robolectric's camera has no zoom of its own).
        preview.changeCameraParameters(parameters -> {
            parameters.set("zoom-supported", "true");
            parameters.set("max-zoom", "30");
            return parameters;
        });
        // Ten ticks let the parameter change reach the camera before the surface is given.
        for (int i = 0; i < 10; i++) {
            tick();
        }
        // The preview draws into a TextureView, whose surface only a device's renderer makes.
        TextureView surface = (TextureView) preview.getChildAt(0);
        // A detached SurfaceTexture. The listener is then called by hand with the view's size, as
        // the system would call it when a texture becomes available.
        SurfaceTexture texture = new SurfaceTexture(false);
        surface.setSurfaceTexture(texture);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, surface.getWidth(), surface.getHeight());
        // cameraManager is a private field of the camera instance, read by reflection to reach the
        // android Camera it wraps.
        CameraManager manager = ReflectionHelpers.getField(preview.getCameraInstance(), "cameraManager");
        idleUntil(() -> manager.getCamera() != null && preview.isPreviewActive());
        return manager.getCamera();
    }

    /** A preview frame (NV21) showing a QR code of the text in its middle. */
    private static byte[] frame(Camera camera, String text) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code's side is half the shorter preview side. For example, a 640x480 preview gives a
        // 240-pixel code.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix code = qr(text, side);
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter of the
        // samples per channel, hence width*height*3/2 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luma 255 makes the whole picture white.
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        // Chroma 128 is neutral, so the frame has no colour.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        // Centres the code. With 640x480 and a side of 240, left is 200 and top is 120.
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Only luma bytes change: a set module becomes black at row top+y, column
                    // left+x.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** Shows the frame to the camera until the app has done what it should with it. */
    private static void feed(Camera camera, byte[] frame, BooleanSupplier done) {
        // Up to 10 deliveries, each followed by up to 100 ticks, which is about 1 s of looper time
        // and 1 s of real time.
        for (int attempt = 0; attempt < 10 && !done.getAsBoolean(); attempt++) {
            shadowOf(camera).invokePreviewCallback(frame);
            for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
                tick();
            }
        }
        // Fails once every attempt has passed without the expected reaction.
        assertTrue("the frame was not handled", done.getAsBoolean());
    }

    /** How many saved codes hold this text, read from the app's database file. */
    private static long rowsWithText(Context context, String text) {
        // Opened read-only straight from the database file, so the count does not go through the
        // repository.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("codes.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM barcodes WHERE raw_text = ?", new String[] {text});
        }
    }
}
