/*
 * Reacts to a tap on a color swatch. If the swatch's scheme differs from the scheme captured at
 * construction, it asks the fragment to clear the old selection, puts a done icon on the tapped
 * button and stores the new scheme in the fragment's view model. Tapping the swatch that is
 * already current changes nothing.
 */
package app.settings.listeners;

import android.view.View;

import barcodescanner.qrscanner.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalribex.qrscanner.ui.settings.SettingsFragment;

import app.barcode.ColorScheme;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ColorSchemeClickListener implements View.OnClickListener {

    /**
     * The scheme that was current when this listener was built; it is not re-read from the view
     * model at click time.
     */
    public final ColorScheme colorScheme;
    public final FloatingActionButton button;
    /**
     * The scheme this particular swatch stands for, which becomes current on a tap.
     */
    public final ColorScheme type;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        /**
         *
         * Handle the click event listener on a specific color scheme (color swatch)
         *
         * @param view  The swatch button.
         */
        final ColorScheme currentColorScheme = this.colorScheme;
        final ColorScheme type = this.type;
        final SettingsFragment fragment = this.fragment;
        final FloatingActionButton button = this.button;
        // Equal schemes mean this swatch is already selected, so returning early avoids clearing
        // and re-marking the same button.
        if (Intrinsics.areEqual(currentColorScheme, type)) {
            return;
        } else {
            // Clear the selection of the previous button
            fragment.clearColorSelection(currentColorScheme);
        }

        // Highlight the selected button
        button.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_done_24px));
        fragment.getViewModel().setColorScheme(type);
    }

    /**
     * The first argument is the current scheme and the second is the swatch's own scheme, which is
     * not the order the fields are declared in.
     */
    public ColorSchemeClickListener(ColorScheme colorScheme2, ColorScheme colorScheme, SettingsFragment fragment2, FloatingActionButton floatingActionButton) {
        this.colorScheme = colorScheme2;
        this.type = colorScheme;
        this.fragment = fragment2;
        this.button = floatingActionButton;
    }
}
