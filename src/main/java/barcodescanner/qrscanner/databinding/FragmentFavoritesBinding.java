/*
 * Binds fragment_favorites. bind casts the root, and the private constructor looks up the app bar,
 * toolbar, list and empty text one after another through find. find throws at the first missing
 * ID, so a built instance has no null field. toolbar and recyclerView are aliases assigned from
 * topAppBar and recycleView.
 */
package barcodescanner.qrscanner.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import barcodescanner.qrscanner.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout fragment_favorites; the list helpers read some views under a second name. */
public final class FragmentFavoritesBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar topAppBar;
    public final MaterialToolbar toolbar;
    public final RecyclerView recycleView;
    public final RecyclerView recyclerView;
    public final MaterialTextView emptyText;

    /**
     * Lookups run in the order the fields are written. If several views are missing, the exception
     * names the first in this list, for example appBarLayout before topAppBar.
     */
    private FragmentFavoritesBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.appBarLayout = find(rootView, R.id.appBarLayout);
        this.topAppBar = find(rootView, R.id.topAppBar);
        this.toolbar = topAppBar;
        this.recycleView = find(rootView, R.id.recycleView);
        this.recyclerView = recycleView;
        this.emptyText = find(rootView, R.id.emptyText);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentFavoritesBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a CoordinatorLayout fails with
        // ClassCastException even when every child view exists.
        return new FragmentFavoritesBinding((CoordinatorLayout) rootView);
    }

    /**
     * T is inferred from the field being assigned, and the cast to it happens at that assignment.
     * A view with the right ID but the wrong class therefore fails there with ClassCastException,
     * not here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
