/*
 * Builds one intent from the system properties and hands it to the activity as it is created. The
 * main looper then runs in timed rounds before the decor view is drawn into a bitmap, so work
 * posted during startup shows in the picture.
 */
package barcodescanner.qrscanner;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.zalribex.qrscanner.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: Robolectric hosts the app and this does the host's part. It starts MainActivity
 * as the launcher does, or with the share intent that -Dshare.text=TEXT or -Dshare.image=PNG-FILE
 * describes, lets the main looper settle and writes what the screen shows to target/screen.png.
 * README names the command; the test run leaves it out (surefire picks *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String text = System.getProperty("share.text");
        String image = System.getProperty("share.image");
        // share.text wins when both properties are set; when neither is set, the plain launcher
        // intent stays.
        if (text != null) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        } else if (image != null) {
            // Made absolute, so a relative path in the property still gives a complete file: Uri.
            intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image).getAbsoluteFile()));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Forty rounds of idling with 50 ms sleeps give work finishing on other threads about two
        // seconds to post back before the picture is taken.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view, which fills the 360 by 640 dp xhdpi screen the Config sets,
        // so 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must already exist or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The screen is in target/screen.png");
    }
}
