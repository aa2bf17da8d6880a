/*
 * Handles two clicks, chosen by which constructor built the listener. The theme option (action 0)
 * opens a single-choice dialog of themes with the current theme preselected. The pick is handed to
 * a ConfirmDialogListener together with the shared Ref.ObjectRef holding the selection. The
 * default color scheme button (action 1) switches to ColorSchemeVariant14: it clears the previous
 * swatch, shows a filled check icon on the default button and stores the scheme in the view model.
 */
package app.settings.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import barcodescanner.qrscanner.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalribex.qrscanner.ui.settings.SettingsFragment;

import androidx.core.content.ContextCompat;

import app.barcode.ColorScheme;
import app.barcode.Theme;

import app.favorites.ConfirmDialogListener;
import app.favorites.DialogClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

public final class ThemeClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Holds a Ref.ObjectRef when action is 0 and a ColorScheme when action is 1; the matching cast
     * happens in each branch.
     */
    public final Object selection;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        /**
         *
         * Handle a click on the theme option or on the default color scheme swatch
         *
         * @param view  The clicked view.
         */
        SettingsFragment fragment;
        switch (action) {
            case 0:
                final Ref.ObjectRef themeSelected = (Ref.ObjectRef) this.selection;
                fragment = this.fragment;
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(fragment.requireContext(), 0);
                String title = fragment.getString(R.string.settings_choose_theme);
                builder.setTitle(title);
                // Finds the position of the current theme in themeValues. For example, if it is
                // the third element, i ends at 2, and if nothing matches, i becomes -1.
                Iterator<Theme> IT = ((List<Theme>) fragment.themeValues.getValue()).iterator();
                int i = 0;
                while (true) {
                    if (!IT.hasNext()) {
                        i = -1;
                        break;
                    }
                    // Compared with ==, so only the very same instance counts as a match.
                    if (IT.next() == themeSelected.element) {
                        break;
                    }
                    i++;
                }
                // With no match the dialog is not built at all, so the click does nothing.
                if (i >= 0) {
                    // themeNames is indexed in step with themeValues, so the preselected position
                    // shows the current theme's name.
                    CharSequence[] themeDialogItems = (String[]) fragment.themeNames.getValue();
                    DialogInterface.OnClickListener themeRadioGroupListener = (DialogInterface.OnClickListener) new ConfirmDialogListener(2, themeSelected, fragment);
                    builder.setSingleChoiceItems(themeDialogItems, i, themeRadioGroupListener);

                    //that code adds a cancel dialog button
                    String cancelBtnSTR = fragment.getString(R.string.button_cancel);
                    DialogInterface.OnClickListener cancelClickListener = (DialogInterface.OnClickListener) new DialogClickListener(3);
                    builder.setNegativeButton(cancelBtnSTR, cancelClickListener);
                    builder.show();
                }
                return;
            default:
                final ColorScheme currentColorScheme = (ColorScheme) this.selection;
                fragment = this.fragment;
                final ColorScheme colorScheme = ColorScheme.ColorSchemeVariant14.INSTANCE;
                // Nothing happens when the default scheme is already current.
                if (!Intrinsics.areEqual(currentColorScheme, colorScheme)) {
                    fragment.clearColorSelection(currentColorScheme);
                    Intrinsics.checkNotNull(fragment.binding);
                    Context context = fragment.requireContext();
                    int drawable = R.drawable.ic_filled_check_circle_24px;
                    Drawable drawableCircleCheck = ContextCompat.getDrawable(context, drawable);
                    fragment.binding.defaultColorSchemeButton.setIcon(drawableCircleCheck);
                    // The scheme is stored after the buttons are updated, using the same instance
                    // that the equality check used.
                    fragment.getViewModel().setColorScheme(colorScheme);
                }
        }
    }

    /**
     * An ObjectRef argument fixes action 0 (the theme dialog), and the fragment is passed first.
     */
    public ThemeClickListener(SettingsFragment fragment, Ref.ObjectRef selection) {
        this.action = 0;
        this.selection = selection;
        this.fragment = fragment;
    }

    /**
     * A ColorScheme argument fixes action 1 (the default swatch), and the fragment is passed
     * second.
     */
    public ThemeClickListener(ColorScheme selection, SettingsFragment fragment) {
        this.action = 1;
        this.selection = selection;
        this.fragment = fragment;
    }
}
