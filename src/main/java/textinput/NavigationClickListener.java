/*
 * Goes up one screen on the navigation host of the given fragment. The fragment is kept as Object
 * and cast to Fragment only when clicked, so a wrong type fails at the click, not at construction.
 */
package textinput;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Toolbar navigation click of a screen: kind 4 is the detail screen's back arrow, which goes up
 * one screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    public NavigationClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController((Fragment) this.fragment).navigateUp();
    }
}
