/*
 * Binds fragment_recents. It holds an app bar with a toolbar and a search view, a chip group with
 * twelve filter chips, the list, and two placeholder views. Both inflate and bind lead to the
 * private constructor, which looks up each view through find and throws at the first missing one,
 * so a built instance has no null field. appBar, toolbar and recyclerView are aliases of
 * appBarLayout, topAppBar and recycleView.
 */
package barcodescanner.qrscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import barcodescanner.qrscanner.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** View binding of layout fragment_recents; the list helpers read some views under a second name. */
public final class FragmentRecentsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final AppBarLayout appBar;
    public final MaterialToolbar topAppBar;
    public final MaterialToolbar toolbar;
    public final RecyclerView recycleView;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    /**
     * filterGroup and chipGroup are looked up by different IDs. filterGroup is typed as a plain
     * View, so only View methods can be used on it without a cast.
     */
    public final View filterGroup;
    public final ChipGroup chipGroup;
    public final Chip filterWebsite;
    public final Chip filterTextQr;
    public final Chip filterWifi;
    public final Chip filterProduct;
    public final Chip filterTextBarcode;
    public final Chip filterIsbn;
    public final Chip filterGeo;
    public final Chip filterCalendar;
    public final Chip filterContact;
    public final Chip filterEmail;
    public final Chip filterPhone;
    public final Chip filterSms;
    /**
     * emptyView and noResultsView are two distinct views. This class only holds them and sets
     * neither one visible.
     */
    public final View emptyView;
    public final View noResultsView;

    /**
     * Twenty-four lookups run in the order written. If several views are missing, the exception
     * names the earliest, for example searchView before any filter chip.
     */
    private FragmentRecentsBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.appBarLayout = find(rootView, R.id.appBarLayout);
        this.appBar = appBarLayout;
        this.topAppBar = find(rootView, R.id.topAppBar);
        this.toolbar = topAppBar;
        this.recycleView = find(rootView, R.id.recycleView);
        this.recyclerView = recycleView;
        this.searchView = find(rootView, R.id.searchView);
        this.filterGroup = find(rootView, R.id.filterGroup);
        this.chipGroup = find(rootView, R.id.chipGroup);
        this.filterWebsite = find(rootView, R.id.filter_website);
        this.filterTextQr = find(rootView, R.id.filter_text_qr);
        this.filterWifi = find(rootView, R.id.filter_wifi);
        this.filterProduct = find(rootView, R.id.filter_product);
        this.filterTextBarcode = find(rootView, R.id.filter_text_barcode);
        this.filterIsbn = find(rootView, R.id.filter_isbn);
        this.filterGeo = find(rootView, R.id.filter_geo);
        this.filterCalendar = find(rootView, R.id.filter_calendar);
        this.filterContact = find(rootView, R.id.filter_contact);
        this.filterEmail = find(rootView, R.id.filter_email);
        this.filterPhone = find(rootView, R.id.filter_phone);
        this.filterSms = find(rootView, R.id.filter_sms);
        this.emptyView = find(rootView, R.id.emptyView);
        this.noResultsView = find(rootView, R.id.noResultsView);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false and then calls addView itself, so bind always gets the
     * inflated root. parent must not be null when attachToParent is true.
     */
    public static FragmentRecentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRecentsBinding bind(View rootView) {
        // The cast happens before any of the lookups, so a root of the wrong type fails with
        // ClassCastException before a missing view could be reported.
        return new FragmentRecentsBinding((CoordinatorLayout) rootView);
    }

    /**
     * A view found under the right ID but of the wrong class fails with ClassCastException at the
     * field assignment, not with this NullPointerException.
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
