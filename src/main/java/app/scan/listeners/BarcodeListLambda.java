/*
 * Handles each barcode event during batch scanning. It records the barcode by its raw text, shows
 * the running count, then picks a status line from the barcode's custom type (and, for some types,
 * its format). It then fills in the result text and icon, reveals the batch panel and vibrates. In
 * the status chain, product, ISBN and the text-like types fall back to format-free strings when
 * the format is null. Every binding read is checked non-null, so the handler expects the
 * fragment's view to exist.
 */
package app.scan.listeners;

import android.content.Context;
import android.widget.TextView;

import app.barcode.BarcodeModel;
import app.barcode.CustomBarcodeType;
import androidx.appcompat.content.res.AppCompatResources;
import barcodescanner.qrscanner.databinding.FragmentScanBinding;
import event.Event;
import com.google.zxing.BarcodeFormat;
import app.scan.ui.BarcodeUiUtilsKt;
import barcodescanner.qrscanner.R;
import com.zalribex.qrscanner.ui.scan.ScanFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

public final class BarcodeListLambda extends Lambda implements Function1 {
    public final ScanFragment scanFragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        String string;
        String str;
        BarcodeModel barcodeModel = (BarcodeModel) ((Event) event).getContentIfNotHandled();
        if (barcodeModel != null) {
            ScanFragment this$0 = this.scanFragment;
            // Keyed by raw text, so scanning the same content again replaces the entry instead of
            // adding one.
            this$0.batchBarcodeMap.put(barcodeModel.rawText, barcodeModel);
            FragmentScanBinding binding1 = this$0.binding;
            Intrinsics.checkNotNull(binding1);
            // The size is read after the put, so a duplicate leaves the shown count unchanged.
            binding1.countText.setText(String.valueOf(this$0.batchBarcodeMap.size()));
            FragmentScanBinding binding2 = this$0.binding;
            Intrinsics.checkNotNull(binding2);
            TextView textView = binding2.statusText;
            Context context = this$0.requireContext();
            CustomBarcodeType customBarcodeType = barcodeModel.customBarcodeType;
            BarcodeFormat barcodeFormat = barcodeModel.barcodeFormat;
            // Throws if the model's type is null, before any comparison runs.
            Intrinsics.checkNotNullParameter(customBarcodeType, "customBarcodeType");
            if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Contact.INSTANCE)) {
                string = context.getString(R.string.scan_image_qr_contact_status);
                // The second string is only the message for the null check at the end; it never
                // reaches the screen.
                str = "context.getString(R.stri…_image_qr_contact_status)";
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Email.INSTANCE)) {
                string = context.getString(R.string.scan_image_qr_email_status);
                str = "context.getString(R.stri…an_image_qr_email_status)";
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Product.INSTANCE)) {
                if (barcodeFormat != null) {
                    String format = context.getString(R.string.scan_image_format_product_status);
                    Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…ge_format_product_status)");
                    // The template takes one argument, the readable format name; Arrays.copyOf
                    // only copies the one-element array.
                    string = String.format(format, Arrays.copyOf(new Object[]{BarcodeUiUtilsKt.getBarcodeFormatName(barcodeFormat)}, 1));
                    str = "format(format, *args)";
                } else {
                    string = context.getString(R.string.scan_image_product_status);
                    str = "{\n                    co…status)\n                }";
                }
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.WebsiteUrl.INSTANCE)) {
                string = context.getString(R.string.scan_image_qr_website_status);
                str = "context.getString(R.stri…_image_qr_website_status)";
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.QrText.INSTANCE)) {
                string = context.getString(R.string.scan_image_qr_text_status);
                str = "context.getString(R.stri…can_image_qr_text_status)";
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Wifi.INSTANCE)) {
                string = context.getString(R.string.scan_image_qr_wifi_status);
                str = "context.getString(R.stri…can_image_qr_wifi_status)";
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Location.INSTANCE)) {
                string = context.getString(R.string.scan_image_qr_location_status);
                str = "context.getString(R.stri…image_qr_location_status)";
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.PhoneNumber.INSTANCE)) {
                string = context.getString(R.string.scan_image_qr_phone_number_status);
                str = "context.getString(R.stri…e_qr_phone_number_status)";
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Sms.INSTANCE)) {
                string = context.getString(R.string.scan_image_qr_sms_status);
                str = "context.getString(R.stri…scan_image_qr_sms_status)";
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.CalendarEvent.INSTANCE)) {
                string = context.getString(R.string.scan_image_qr_calendar_event_status);
                str = "context.getString(R.stri…qr_calendar_event_status)";
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Isbn.INSTANCE)) {
                if (barcodeFormat != null) {
                    String format = context.getString(R.string.scan_image_format_isbn_status);
                    Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…image_format_isbn_status)");
                    string = String.format(format, Arrays.copyOf(new Object[]{BarcodeUiUtilsKt.getBarcodeFormatName(barcodeFormat)}, 1));
                    str = "format(format, *args)";
                } else {
                    string = context.getString(R.string.scan_image_isbn_status);
                    str = "{\n                    co…status)\n                }";
                }
            } else if (Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Text.INSTANCE) || Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.Barcode.INSTANCE) || Intrinsics.areEqual(customBarcodeType, CustomBarcodeType.OtherBarcode.INSTANCE)) {
                // The map is indexed by the enum ordinal. A null format gives -1, as does any
                // format the map holds as -1, and both take the plain text status.
                int formatIndex = barcodeFormat == null ? -1 : BarcodeUiUtilsKt.BarcodeSwitchMaps.BARCODE_FORMAT_MAP[barcodeFormat.ordinal()];
                if (formatIndex != -1) {
                    // A mapped value of 12 gets the QR text status instead of the format-filled
                    // one.
                    if (formatIndex != 12) {
                        String format = context.getString(R.string.scan_image_format_text_status);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri…image_format_text_status)");
                        string = String.format(format, Arrays.copyOf(new Object[]{BarcodeUiUtilsKt.getBarcodeFormatName(barcodeFormat)}, 1));
                        str = "format(format, *args)";
                    } else {
                        string = context.getString(R.string.scan_image_qr_text_status);
                        str = "{\n                      …us)\n                    }";
                    }
                } else {
                    string = context.getString(R.string.scan_image_text_status);
                    str = "{\n                      …us)\n                    }";
                }
            } else {
                // Reached only for a type outside the listed ones. It aborts the update after the
                // map and count have already changed, leaving the status untouched.
                throw new NoWhenBranchMatchedException();
            }
            // Fails with the stored expression text if getString or format returned null.
            Intrinsics.checkNotNullExpressionValue(string, str);
            textView.setText(string);
            FragmentScanBinding binding3 = this$0.binding;
            Intrinsics.checkNotNull(binding3);
            binding3.resultText.setText(barcodeModel.displayResult);
            FragmentScanBinding binding4 = this$0.binding;
            Intrinsics.checkNotNull(binding4);
            // The icon comes from the same custom type that chose the status.
            binding4.resultIcon.setImageDrawable(AppCompatResources.getDrawable(this$0.requireContext(), BarcodeUiUtilsKt.getBarcodeTypeIcon(barcodeModel.customBarcodeType)));
            FragmentScanBinding binding5 = this$0.binding;
            Intrinsics.checkNotNull(binding5);
            // 0 is View.VISIBLE. This reveals the batch panel that ToolbarClickListener hides with
            // 8 when batch mode ends.
            binding5.batchPanel.setVisibility(0);
            // Vibration runs last, after all views are updated.
            ScanFragment.vibrateOnResult(this$0);
        }
        return Unit.INSTANCE;
    }

    public BarcodeListLambda(ScanFragment scanFragment2) {
        // Arity 1 matches the single event argument.
        super(1);
        this.scanFragment = scanFragment2;
    }
}
