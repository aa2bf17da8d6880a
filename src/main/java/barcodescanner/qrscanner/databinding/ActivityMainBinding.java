/*
 * Binds the main activity's layout by finding its bottom navigation bar once and keeping typed
 * references to it and to the root ConstraintLayout. Use inflate to build a fresh view, or bind
 * for a view that is already inflated.
 */
package barcodescanner.qrscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import barcodescanner.qrscanner.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView navView;

    private ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView navView) {
        this.rootView = rootView;
        this.navView = navView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false gives a detached tree, which the caller
        // must attach, for example with setContentView(getRoot()).
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        BottomNavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
        // A layout without nav_view fails at this point, and the exception message names the
        // missing id.
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.nav_view));
        }
        // The cast assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        return new ActivityMainBinding((ConstraintLayout) rootView, navView);
    }
}
