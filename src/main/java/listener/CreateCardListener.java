/*
 * Moves from the create screen to one of two forms through the fragment's navigation controller.
 * Any kind other than 0 takes the Wi-Fi action, not only kind 1.
 */
package listener;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.create.CreateFragment;

/**
 * Cards of the create screen: kind 0 opens the website form, kind 1 the Wi-Fi form.
 */
public final class CreateCardListener implements View.OnClickListener {
    public final CreateFragment fragment;
    public final int kind;

    public CreateCardListener(CreateFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(this.fragment)
                .navigate(this.kind == 0 ? R.id.create_to_website : R.id.create_to_wifi);
    }
}
