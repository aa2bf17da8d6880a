/*
 * One listener class serves several create screens. kind decides both the fragment type expected
 * and what the click does, so the fragment passed in must be the class its kind casts to, or the
 * click throws ClassCastException. The Wi-Fi and text clicks build a string and save it as a QR
 * code, in a coroutine on the form view model's scope. The save-image click first settles the
 * storage permission. Every other kind goes back one screen.
 */
package listeners;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import app.barcode.BarcodeModel;
import app.barcode.CreatedBarcodeType;
import app.barcode.create.BarcodeResultViewModel;
import app.barcode.create.SaveBarcodeContinuation;
import app.create.result.CreateResultViewModel;
import app.create.result.RequestStoragePermission;
import app.create.result.SaveCoroutine;

import barcodescanner.qrscanner.R;

import com.google.zxing.BarcodeFormat;
import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;
import com.zalribex.qrscanner.ui.create.type.TextFragment;
import com.zalribex.qrscanner.ui.create.type.WifiFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import util.ListUtils;

/**
 * Buttons of the create screens, chosen by kind: 2 creates the Wi-Fi code, 3 saves the created
 * code's image to the gallery, 4 creates the text code; 1, 5 and 6 are the back arrows of the text,
 * website and Wi-Fi forms.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Checked only below Android 10; from Q on the save path does not check it.
     */
    private static final String WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public final int kind;
    /**
     * Typed Object because the fragment's class differs by kind; each branch casts it to the type
     * it needs.
     */
    public final Object fragment;

    public NavigationClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                WifiFragment wifiFragment = (WifiFragment) this.fragment;
                BarcodeResultViewModel viewModel = wifiFragment.getViewModel();
                // The security entry: 0 WPA, 1 WEP, 2 none, which has no password.
                int security = viewModel.requestCount;
                // 0 gives WPA, 1 gives WEP, and any other value gives nopass.
                String type = security == 0 ? "WPA" : security == 1 ? "WEP" : "nopass";
                // For example, WPA with network Home and password a;b gives
                // WIFI:T:WPA;S:Home;P:a\;b;; while no security gives WIFI:T:nopass;S:Home;;
                // because the P field is left out.
                StringBuilder payload = new StringBuilder("WIFI:T:").append(type)
                        .append(";S:").append(escapeWifi(wifiFragment.binding.networkName.getText()));
                if (security != 2) {
                    payload.append(";P:").append(escapeWifi(wifiFragment.binding.password.getText()));
                }
                payload.append(";;");
                save(viewModel, payload.toString());
                return;
            }
            case 3: {
                CreateResultFragment resultFragment = (CreateResultFragment) this.fragment;
                BarcodeModel barcodeModel = resultFragment.barcodeModel;
                // From Android 10 on, the save starts at once. Below it, the save starts only when
                // the write permission is already granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(resultFragment.requireContext(),
                        WRITE_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    CreateResultViewModel viewModel = resultFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, new SaveCoroutine(viewModel, barcodeModel.rawText, barcodeModel.barcodeFormat));
                } else if (resultFragment.shouldShowRequestPermissionRationale(WRITE_STORAGE)) {
                    ListUtils.showPermissionDialog(resultFragment.requireContext(),
                            R.string.message_give_access_write_external_storage_permission, R.string.button_ok,
                            new RequestStoragePermission(resultFragment));
                } else if (resultFragment.saveFileLauncher != null) {
                    resultFragment.saveFileLauncher.launch(WRITE_STORAGE);
                }
                return;
            }
            case 4: {
                TextFragment textFragment = (TextFragment) this.fragment;
                // The text form's view model is reached through its delegate's getValue, then
                // saved with the field's current text.
                save((BarcodeResultViewModel) textFragment.viewModel$delegate.getValue(),
                        String.valueOf(textFragment.binding.text.getText()));
                return;
            }
            default:
                // Kinds 1, 5, 6 and any kind not listed end here. This is the only branch that
                // casts to plain Fragment rather than to one screen's class.
                NavHostFragment.findNavController((androidx.fragment.app.Fragment) this.fragment).navigateUp();
        }
    }

    /** Saves a text QR code created now; the form's result observer opens the result screen. */
    private static void save(BarcodeResultViewModel viewModel, String content) {
        // The coroutine runs in the view model's scope, so it outlives the click and the view but
        // is cancelled with the view model. The creation time is taken at the click, and the last
        // argument is passed as null.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SaveBarcodeContinuation(viewModel, content, BarcodeFormat.QR_CODE, CreatedBarcodeType.Text.INSTANCE,
                        System.currentTimeMillis(), null));
    }

    /** Escapes the characters a WIFI: field gives a meaning to, as ZXing's WifiResultParser reads them. */
    private static String escapeWifi(Editable text) {
        // Puts a backslash before each backslash, semicolon, comma, colon and double quote. For
        // example, a:b,c becomes a\:b\,c and a\b becomes a\\b.
        return String.valueOf(text).replaceAll("([\\\\;,:\"])", "\\\\$1");
    }
}
