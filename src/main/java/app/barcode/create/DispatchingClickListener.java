/*
 * One click listener class serves two screens and picks its behavior from the kind code given at
 * construction. Kind 0 reads the website field, answers blank input with a short toast, adds the
 * prefix, and launches a coroutine in the view model's scope that saves a QR code stamped with the
 * click time. Any other kind switches the settings screen to one fixed color scheme, unless that
 * scheme is already current. The roles of target and argument depend on kind, so callers must pass
 * the matching pair or the casts in onClick fail.
 */
package app.barcode.create;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import app.barcode.ColorScheme;
import app.barcode.CreatedBarcodeType;
import barcodescanner.qrscanner.R;
import com.zalribex.qrscanner.ui.create.type.WebsiteFragment;
import com.zalribex.qrscanner.ui.settings.SettingsFragment;
import androidx.core.content.ContextCompat;
import barcodescanner.qrscanner.databinding.FragmentCreateWebsiteBinding;
import barcodescanner.qrscanner.databinding.SettingsFragmentBinding;
import com.google.zxing.BarcodeFormat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; every other value takes the color-scheme branch.
     */
    public final int kind;
    /**
     * For kind 0 this is the WebsiteFragment; otherwise it is the ColorScheme that was current
     * when the listener was built.
     */
    public final Object target;
    /**
     * For kind 0 this is the prefix string; otherwise it is the SettingsFragment.
     */
    public final Object argument;

    public DispatchingClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                WebsiteFragment websiteFragment = (WebsiteFragment) this.target;
                String str = (String) this.argument;
                int i = WebsiteFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(websiteFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$prefixWebsite");
                FragmentCreateWebsiteBinding fragmentCreateWebsiteBinding = websiteFragment.binding;
                Intrinsics.checkNotNull(fragmentCreateWebsiteBinding);
                Editable text2 = fragmentCreateWebsiteBinding.websiteInput.getText();
                // A null Editable becomes null text, which the blank check below treats the same
                // as empty input.
                String text3 = text2 != null ? text2.toString() : null;
                String trim;
                if (text3 != null) {
                    trim = StringsKt.trim(text3).toString();
                } else {
                    trim = null;
                }
                boolean isBlank = true;
                if (trim != null && trim.length() != 0) {
                    isBlank = false;
                }
                if (isBlank) {
                    Toast.makeText(websiteFragment.requireContext(), websiteFragment.getString(R.string.message_please_enter_the_content_first), 0).show();
                    return;
                }
                // Trimming happens before the prefix is added, so outer spaces never reach the
                // saved text: prefix "pre-" with input " abc " gives "pre-abc".
                trim = str + trim;
                BarcodeResultViewModel barcodeResultViewModel = (BarcodeResultViewModel) websiteFragment.viewModel$delegate.getValue();
                // The time is read before the launch, so the stored time marks the click rather
                // than the moment the coroutine runs.
                long currentTimeMillis = System.currentTimeMillis();
                barcodeResultViewModel.getClass();
                BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
                CreatedBarcodeType.Website createdBarcodeType = CreatedBarcodeType.Website.INSTANCE;
                Intrinsics.checkNotNullParameter(trim, "rawText");
                // viewModelScope ties the save to the view model, so the save is cancelled when
                // the view model is cleared, not when the fragment view goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(barcodeResultViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveBarcodeContinuation(barcodeResultViewModel, trim, barcodeFormat, createdBarcodeType, currentTimeMillis, null));
                return;
            }
            default: {
                ColorScheme currentColorScheme = (ColorScheme) this.target;
                SettingsFragment settingsFragment = (SettingsFragment) this.argument;
                Intrinsics.checkNotNullParameter(currentColorScheme, "$currentColorScheme");
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                ColorScheme.ColorSchemeVariant13 preset = ColorScheme.ColorSchemeVariant13.INSTANCE;
                // A repeated click on the active preset does nothing. Otherwise the old selection
                // is cleared first, then the check icon is set, and finally the view model
                // receives the preset.
                if (!Intrinsics.areEqual(currentColorScheme, preset)) {
                    settingsFragment.clearColorSelection(currentColorScheme);
                    SettingsFragmentBinding settingsFragmentBinding = settingsFragment.binding;
                    Intrinsics.checkNotNull(settingsFragmentBinding);
                    settingsFragmentBinding.checkIcon.setIcon(ContextCompat.getDrawable(settingsFragment.requireContext(), R.drawable.ic_filled_check_circle_24px));
                    settingsFragment.getViewModel().setColorScheme(preset);
                }
                return;
            }
        }
    }

}
