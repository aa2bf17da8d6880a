/*
 * Finds the toolbar, the list and the empty placeholder in a view tree that is already inflated,
 * and keeps them as final fields, two of them also under an alias. The constructor is private, so
 * bind is the only way to get an instance, and every instance has all three views non-null.
 */
package barcodescanner.qrscanner.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import barcodescanner.qrscanner.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout fragment_batch_scan_list. The batch list helpers read the toolbar and
 * the list under a second name.
 */
public final class FragmentBatchScanListBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar topAppBar;
    public final RecyclerView recycleView;
    public final View emptyView;

    /**
     * These are set from the same arguments as topAppBar and recycleView, so each pair of names
     * always reaches the same view.
     */
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;

    private FragmentBatchScanListBinding(CoordinatorLayout rootView, MaterialToolbar topAppBar,
            RecyclerView recycleView, View emptyView) {
        this.rootView = rootView;
        this.topAppBar = topAppBar;
        this.recycleView = recycleView;
        this.emptyView = emptyView;
        this.toolbar = topAppBar;
        this.recyclerView = recycleView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentBatchScanListBinding bind(View rootView) {
        // id always holds the last ID looked up, so a failed lookup reports that view. For
        // example, if the toolbar and the list are present but empty_view is not, the message
        // names empty_view.
        int id = R.id.topAppBar;
        MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
        if (topAppBar != null) {
            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView != null) {
                id = R.id.empty_view;
                View emptyView = ViewBindings.findChildViewById(rootView, id);
                if (emptyView != null) {
                    // The cast runs only after all three views are found, and it throws
                    // ClassCastException if the root is not a CoordinatorLayout.
                    return new FragmentBatchScanListBinding((CoordinatorLayout) rootView, topAppBar,
                            recycleView, emptyView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
