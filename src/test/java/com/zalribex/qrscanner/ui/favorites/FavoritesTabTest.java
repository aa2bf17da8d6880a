/*
 * Saves rows with and without the favourite flag, opens the favourites tab, and checks that its
 * list matches the repository's favourites in the same order. One test calls the drag callback's
 * onMove once and waits for both the stored order and the list to swap. The other picks the first
 * entry of a row's popup and waits for the flag to clear. Every read goes through value() on
 * repository().getFavorites(), so each one comes fresh from the database.
 */
package com.zalribex.qrscanner.ui.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.barcode.BarcodeModel;
import app.barcode.ResultState;
import app.favorites.FavoritesAdapter;

import barcodescanner.qrscanner.R;

import com.google.zxing.BarcodeFormat;
import com.zalribex.qrscanner.ui.ScreenTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest extends ScreenTestBase {
    /** The saved favourites, in their order, as the repository reads them now. */
    private static List<BarcodeModel> favorites() {
        // The cast assumes a Success state; any other state throws a ClassCastException.
        return ((ResultState.Success<List<BarcodeModel>>) value(repository().getFavorites())).data;
    }

    private static List<Long> ids(List<?> models) {
        List<Long> ids = new ArrayList<>();
        for (Object model : models) {
            ids.add(((BarcodeModel) model).id);
        }
        return ids;
    }

    private FavoritesFragment openFavorites(int rows) {
        start();
        FavoritesFragment fragment = (FavoritesFragment) openTab(R.id.navigation_favorites);
        // The list fills after the tab opens, so the test waits for the adapter to hold the
        // expected count.
        idleUntil(() -> fragment.listAdapter.getItemCount() == rows);
        idle();
        return fragment;
    }

    @Test
    public void onlyFavouritesAreListedInTheirOrderAndADragSwapsThemInTheDatabase() {
        long now = System.currentTimeMillis();
        save("first", BarcodeFormat.QR_CODE, now - 2000, true);
        save("not a favourite", BarcodeFormat.QR_CODE, now - 1000, false);
        save("second", BarcodeFormat.QR_CODE, now, true);
        // The expected order comes from the repository, and the list must then match it.
        List<Long> saved = ids(favorites());
        // The row saved without the flag is left out.
        assertEquals(2, saved.size());
        FavoritesFragment fragment = openFavorites(2);
        assertEquals(saved, ids(fragment.listAdapter.getCurrentList()));

        // One drag step of the top row over the next one.
        RecyclerView list = fragment.binding.recycleView;
        // The view holders at positions 0 and 1 exist only because openFavorites let the list lay
        // out.
        new FavoritesTouchCallback(fragment).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        List<Long> swapped = List.of(saved.get(1), saved.get(0));
        // Each one is polled on its own: first the stored order, then the adapter's list.
        idleUntil(() -> ids(favorites()).equals(swapped));
        idleUntil(() -> ids(fragment.listAdapter.getCurrentList()).equals(swapped));
    }

    @Test
    public void thePopupsRemoveFromFavouritesClearsTheFlag() {
        long now = System.currentTimeMillis();
        BarcodeModel kept = save("kept", BarcodeFormat.QR_CODE, now - 1000, true);
        BarcodeModel removed = save("removed", BarcodeFormat.QR_CODE, now, true);
        FavoritesFragment fragment = openFavorites(2);
        // The position is looked up rather than assumed, since the list keeps the repository's
        // order.
        int position = ids(fragment.listAdapter.getCurrentList()).indexOf(removed.id);

        FavoritesAdapter.ViewHolder row = (FavoritesAdapter.ViewHolder)
                fragment.binding.recycleView.findViewHolderForAdapterPosition(position);
        row.binding.more.performClick();
        idle();
        // The row's menu shows as a PopupWindow whose content holds a ListView of the entries.
        PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
        ListView items = (ListView) find(popup.getContentView(), view -> view instanceof ListView);
        // The popup's first entry is remove_from_favorites.
        items.performItemClick(items.getChildAt(0), 0, items.getItemIdAtPosition(0));
        idleUntil(() -> ids(favorites()).equals(List.of(kept.id)));

        assertFalse(row(removed.id).favorite);
        idleUntil(() -> ids(fragment.listAdapter.getCurrentList()).equals(List.of(kept.id)));
    }
}
