/*
 * Sets the toolbar's select-all icon to a filled check when every row is selected and to an empty
 * circle otherwise. The constructor captures that state, and run applies it later on whichever
 * thread the runnable is posted to.
 */
package app.common;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import barcodescanner.qrscanner.R;

/**
 * Posted by the lists (kind 1 favourites, 2 history, 3 batch list) when every row has become
 * selected, or no longer is: the toolbar's select-all toggle then shows that state. Does nothing
 * once the fragment's view is gone.
 */
public final class StateRunnable implements Runnable {
    public final int kind;
    public final Object fragment;
    public final boolean allSelected;

    public StateRunnable(int kind, Object fragment, boolean allSelected) {
        this.kind = kind;
        this.fragment = fragment;
        this.allSelected = allSelected;
    }

    @Override
    public final void run() {
        // fragment is held as Object but must be a Fragment, or this cast fails. A null view means
        // the screen was torn down before the post ran.
        View view = ((Fragment) this.fragment).getView();
        if (view == null) {
            return;
        }
        Toolbar toolbar = view.findViewById(R.id.topAppBar);
        // The item is looked up on every run because the menu may not contain it; in that case the
        // icon is left as it is.
        MenuItem item = toolbar.getMenu().findItem(R.id.select_all_when_action);
        if (item != null) {
            item.setIcon(AppCompatResources.getDrawable(toolbar.getContext(),
                    this.allSelected ? R.drawable.ic_filled_check_circle_24px : R.drawable.ic_radio_button_unchecked_24px));
        }
    }
}
