package com.zalribex.qrscanner.ui.recents;

import static com.zalribex.qrscanner.ui.TabsTestSupport.openTab;
import static com.zalribex.qrscanner.ui.TabsTestSupport.save;
import static com.zalribex.qrscanner.ui.TabsTestSupport.settle;
import static com.zalribex.qrscanner.ui.TabsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.BarcodeModel;
import app.barcode.DayItem;
import app.barcode.ResultState;
import app.recents.list.BarcodeAdapter;

import barcodescanner.qrscanner.R;

import com.google.zxing.BarcodeFormat;
import com.zalribex.qrscanner.MainActivity;
import com.zalribex.qrscanner.ui.TabsTestSupport;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {
    @After
    public void tearDown() {
        TabsTestSupport.reset();
    }

    private static List<Object> rows(RecentsFragment fragment) {
        return new ArrayList<>(fragment.listAdapter.getCurrentList());
    }

    private static List<String> texts(RecentsFragment fragment) {
        List<String> texts = new ArrayList<>();
        for (Object row : rows(fragment)) {
            if (row instanceof BarcodeModel) {
                texts.add(((BarcodeModel) row).rawText);
            }
        }
        return texts;
    }

    private static RecentsFragment openHistory() {
        MainActivity activity = TabsTestSupport.start().get();
        RecentsFragment fragment = (RecentsFragment) openTab(activity, R.id.navigation_recents);
        waitUntil(() -> !rows(fragment).isEmpty());
        return fragment;
    }

    @Test
    public void rowsShowUnderTodaysHeaderNewestFirstAndTheSearchNarrowsThem() {
        long now = System.currentTimeMillis();
        save("first note", BarcodeFormat.QR_CODE, now - 2000, false);
        save("second note", BarcodeFormat.QR_CODE, now - 1000, false);
        save("another", BarcodeFormat.QR_CODE, now, false);
        RecentsFragment fragment = openHistory();

        List<Object> rows = rows(fragment);
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(new Date(now)), ((DayItem) rows.get(0)).label);
        List<String> expected = new ArrayList<>(List.of("another", "second note", "first note"));
        waitUntil(() -> texts(fragment).equals(expected));

        // The search action shows the search view, a tap on it opens it; typed text is trimmed
        // and applied after the short delay.
        fragment.binding.topAppBar.getMenu().performIdentifierAction(R.id.search_action, 0);
        fragment.binding.searchView.setIconified(false);
        fragment.binding.searchView.setQuery("  note ", false);
        waitUntil(() -> texts(fragment).equals(List.of("second note", "first note")));
        assertEquals("note", fragment.getFilterSet().text);

        fragment.binding.searchView.setQuery("nothing like it", false);
        waitUntil(() -> texts(fragment).isEmpty());
        assertEquals(android.view.View.VISIBLE, fragment.binding.noResultsView.getVisibility());
    }

    @Test
    public void aTypeChipShowsOnlyThatType() {
        long now = System.currentTimeMillis();
        save("https://example.com", BarcodeFormat.QR_CODE, now - 1000, false);
        save("plain words", BarcodeFormat.QR_CODE, now, false);
        RecentsFragment fragment = openHistory();
        waitUntil(() -> texts(fragment).size() == 2);

        fragment.binding.filterWebsite.setChecked(true);
        waitUntil(() -> texts(fragment).equals(List.of("https://example.com")));

        fragment.binding.filterWebsite.setChecked(false);
        waitUntil(() -> texts(fragment).size() == 2);
    }

    @Test
    public void twoSelectedRowsAreDeletedTogetherAfterTheDialog() {
        long now = System.currentTimeMillis();
        BarcodeModel kept = save("kept", BarcodeFormat.QR_CODE, now - 2000, false);
        save("gone one", BarcodeFormat.QR_CODE, now - 1000, false);
        save("gone two", BarcodeFormat.QR_CODE, now, false);
        RecentsFragment fragment = openHistory();
        waitUntil(() -> texts(fragment).size() == 3);
        RecyclerView list = fragment.binding.recycleView;

        // Rows 1 and 2 follow today's header: a long press starts the selection, a tap adds one.
        ((BarcodeAdapter.BarcodeViewHolder) list.findViewHolderForAdapterPosition(1)).binding.contentRow.performLongClick();
        settle();
        ((BarcodeAdapter.BarcodeViewHolder) list.findViewHolderForAdapterPosition(2)).binding.contentRow.performClick();
        settle();
        assertTrue(fragment.selectionMode);
        assertEquals("2 " + fragment.getString(R.string.label_selected), fragment.binding.topAppBar.getTitle().toString());

        fragment.binding.topAppBar.getMenu().performIdentifierAction(R.id.delete, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> texts(fragment).equals(List.of("kept")));

        assertTrue(!fragment.selectionMode);
        List<?> saved = ((ResultState.Success<List<Object>>) TabsTestSupport.value(
                TabsTestSupport.repository().observeBarcodesAndDayIndexer(new app.barcode.SelectionState(new android.util.SparseBooleanArray())))).data;
        assertEquals(2, saved.size());
        assertEquals(kept.id, ((BarcodeModel) saved.get(1)).id);
    }
}
