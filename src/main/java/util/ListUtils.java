package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.favorites.ConfirmDialogListener;
import app.scan.ui.DialogClickListener;

import barcodescanner.qrscanner.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The dialogs that several screens open. */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * Edits a code's notes. OK hands the trimmed text to onDone; onCancel, when given, runs once
     * the dialog is closed either way.
     */
    public static void showNotesDialog(Context context, String notes, Function1 onDone, Function0 onCancel) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notes, null);
        TextInputLayout inputLayout = view.findViewById(R.id.text_input_layout_notes);
        inputLayout.getEditText().setText(notes);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.notes)
                .setView(view)
                .setPositiveButton(R.string.button_ok, new ConfirmDialogListener(3, inputLayout, onDone))
                .setNegativeButton(R.string.button_cancel, null);
        if (onCancel != null) {
            builder.setOnDismissListener(dialog -> onCancel.invoke());
        }
        builder.show();
    }

    /** Explains why a permission is needed; the positive button runs onPositive. */
    public static void showPermissionDialog(Context context, int messageResId, int positiveResId, Function0 onPositive) {
        new MaterialAlertDialogBuilder(context, R.style.ThemeBodyTextDialog)
                .setMessage(messageResId)
                .setPositiveButton(positiveResId, new DialogClickListener(1, onPositive))
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }
}
