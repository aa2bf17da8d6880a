package com.zalribex.qrscanner.ui.favorites;

import static com.zalribex.qrscanner.ui.TabsTestSupport.favorites;
import static com.zalribex.qrscanner.ui.TabsTestSupport.openTab;
import static com.zalribex.qrscanner.ui.TabsTestSupport.save;
import static com.zalribex.qrscanner.ui.TabsTestSupport.settle;
import static com.zalribex.qrscanner.ui.TabsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.barcode.BarcodeModel;
import app.barcode.ResultState;
import app.favorites.FavoritesAdapter;

import barcodescanner.qrscanner.R;

import com.google.zxing.BarcodeFormat;
import com.zalribex.qrscanner.MainActivity;
import com.zalribex.qrscanner.ui.TabsTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest {
    @After
    public void tearDown() {
        TabsTestSupport.reset();
    }

    private static List<Long> ids(List<?> models) {
        List<Long> ids = new ArrayList<>();
        for (Object model : models) {
            ids.add(((BarcodeModel) model).id);
        }
        return ids;
    }

    private static FavoritesFragment openFavorites(int rows) {
        MainActivity activity = TabsTestSupport.start().get();
        FavoritesFragment fragment = (FavoritesFragment) openTab(activity, R.id.navigation_favorites);
        waitUntil(() -> fragment.listAdapter.getItemCount() == rows);
        settle();
        return fragment;
    }

    @Test
    public void onlyFavouritesAreListedInTheirOrderAndADragSwapsThemInTheDatabase() {
        long now = System.currentTimeMillis();
        save("first", BarcodeFormat.QR_CODE, now - 2000, true);
        save("not a favourite", BarcodeFormat.QR_CODE, now - 1000, false);
        save("second", BarcodeFormat.QR_CODE, now, true);
        List<Long> saved = ids(favorites());
        assertEquals(2, saved.size());
        FavoritesFragment fragment = openFavorites(2);
        assertEquals(saved, ids(fragment.listAdapter.getCurrentList()));

        // One drag step of the top row over the next one.
        RecyclerView list = fragment.binding.recycleView;
        new FavoritesTouchCallback(fragment).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        List<Long> swapped = List.of(saved.get(1), saved.get(0));
        waitUntil(() -> ids(favorites()).equals(swapped));
        waitUntil(() -> ids(fragment.listAdapter.getCurrentList()).equals(swapped));
    }

    @Test
    public void thePopupsRemoveFromFavouritesClearsTheFlag() {
        long now = System.currentTimeMillis();
        BarcodeModel kept = save("kept", BarcodeFormat.QR_CODE, now - 1000, true);
        BarcodeModel removed = save("removed", BarcodeFormat.QR_CODE, now, true);
        FavoritesFragment fragment = openFavorites(2);
        int position = ids(fragment.listAdapter.getCurrentList()).indexOf(removed.id);

        FavoritesAdapter.ViewHolder row = (FavoritesAdapter.ViewHolder)
                fragment.binding.recycleView.findViewHolderForAdapterPosition(position);
        row.binding.more.performClick();
        settle();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        // The popup's first entry is remove_from_favorites.
        items.performItemClick(items.getChildAt(0), 0, items.getItemIdAtPosition(0));
        waitUntil(() -> ids(favorites()).equals(List.of(kept.id)));

        BarcodeModel read = ((ResultState.Success<BarcodeModel>) TabsTestSupport.value(
                TabsTestSupport.repository().getBarcode(removed.id))).data;
        assertFalse(read.favorite);
        waitUntil(() -> ids(fragment.listAdapter.getCurrentList()).equals(List.of(kept.id)));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
