/*
 * Saves rows with set timestamps, opens the history tab, and checks the mixed list the adapter
 * holds: DayItem headers followed by BarcodeModel rows, newest first. The tests drive the search
 * view, the type chips, the long-press selection with its delete dialog, and a detail opened in
 * the tab's nested host. rows() copies the adapter's current list, and texts() keeps only the
 * codes' raw text, so headers never appear in the compared lists. Every check polls with idleUntil
 * because filtering, deletion and list updates arrive asynchronously.
 */
package com.zalribex.qrscanner.ui.recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.BarcodeModel;
import app.barcode.DayItem;
import app.barcode.ResultState;
import app.recents.list.BarcodeAdapter;

import barcodescanner.qrscanner.R;
import barcodescanner.qrscanner.databinding.FragmentRecentsBinding;

import com.google.zxing.BarcodeFormat;
import com.zalribex.qrscanner.ui.ScreenTestBase;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest extends ScreenTestBase {
    private static List<Object> rows(RecentsFragment fragment) {
        // Copied into a List<Object> so headers and codes can be read from one list.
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

    private RecentsFragment openHistory() {
        start();
        RecentsFragment fragment = (RecentsFragment) openTab(R.id.navigation_recents);
        // At least one row must arrive before tests read the list, and a header counts as a row.
        idleUntil(() -> !rows(fragment).isEmpty());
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
        // The first row is today's header, labelled in the default locale's FULL date format. All
        // three rows were saved within two seconds before now.
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(new Date(now)), ((DayItem) rows.get(0)).label);
        List<String> expected = new ArrayList<>(List.of("another", "second note", "first note"));
        // texts() drops the header, so only the three codes are compared, newest first.
        idleUntil(() -> texts(fragment).equals(expected));

        // The search action shows the search view, a tap on it opens it; typed text is trimmed
        // and applied after the short delay.
        menu(fragment.getView(), R.id.search_action);
        fragment.binding.searchView.setIconified(false);
        // The query "  note " has spaces around it. The filter keeps it trimmed as "note", so both
        // note rows match and "another" does not.
        fragment.binding.searchView.setQuery("  note ", false);
        idleUntil(() -> texts(fragment).equals(List.of("second note", "first note")));
        assertEquals("note", fragment.getFilterSet().text);

        fragment.binding.searchView.setQuery("nothing like it", false);
        idleUntil(() -> texts(fragment).isEmpty());
        // When no code matches, the no-results view is shown.
        assertEquals(View.VISIBLE, fragment.binding.noResultsView.getVisibility());
    }

    @Test
    public void aTypeChipShowsOnlyThatType() {
        long now = System.currentTimeMillis();
        save("https://example.com", BarcodeFormat.QR_CODE, now - 1000, false);
        save("plain words", BarcodeFormat.QR_CODE, now, false);
        RecentsFragment fragment = openHistory();
        idleUntil(() -> texts(fragment).size() == 2);

        // Only the URL counts as a website. Unchecking the chip brings both rows back.
        fragment.binding.filterWebsite.setChecked(true);
        idleUntil(() -> texts(fragment).equals(List.of("https://example.com")));

        fragment.binding.filterWebsite.setChecked(false);
        idleUntil(() -> texts(fragment).size() == 2);
    }

    @Test
    public void twoSelectedRowsAreDeletedTogetherAfterTheDialog() {
        long now = System.currentTimeMillis();
        BarcodeModel kept = save("kept", BarcodeFormat.QR_CODE, now - 2000, false);
        save("gone one", BarcodeFormat.QR_CODE, now - 1000, false);
        save("gone two", BarcodeFormat.QR_CODE, now, false);
        RecentsFragment fragment = openHistory();
        idleUntil(() -> texts(fragment).size() == 3);
        RecyclerView list = fragment.binding.recycleView;

        // Rows 1 and 2 follow today's header: a long press starts the selection, a tap adds one.
        ((BarcodeAdapter.BarcodeViewHolder) list.findViewHolderForAdapterPosition(1)).binding.contentRow.performLongClick();
        idle();
        ((BarcodeAdapter.BarcodeViewHolder) list.findViewHolderForAdapterPosition(2)).binding.contentRow.performClick();
        idle();
        // Selection mode is still on after the second tap, and the title counts both rows.
        assertTrue(fragment.selectionMode);
        assertEquals("2 " + fragment.getString(R.string.label_selected), fragment.binding.topAppBar.getTitle().toString());

        menu(fragment.getView(), R.id.delete);
        confirmDialog();
        // The row saved first is the only code left.
        idleUntil(() -> texts(fragment).equals(List.of("kept")));

        assertFalse(fragment.selectionMode);
        // With an empty selection, the stored list holds today's header and the kept row. That
        // makes two entries, with the code at index 1.
        List<?> saved = ((ResultState.Success<List<Object>>) value(
                repository().observeBarcodesAndDayIndexer(new app.barcode.SelectionState(new android.util.SparseBooleanArray())))).data;
        assertEquals(2, saved.size());
        assertEquals(kept.id, ((BarcodeModel) saved.get(1)).id);
    }

    @Test
    public void closedSearchGivesTheTitleAndChipsBackAndSelectionShowsOnTheToolbar() {
        long now = System.currentTimeMillis();
        save("https://example.com", BarcodeFormat.QR_CODE, now - 2000, false);
        save("https://example.org", BarcodeFormat.QR_CODE, now - 1000, false);
        save("plain words", BarcodeFormat.QR_CODE, now, false);
        RecentsFragment fragment = openHistory();
        FragmentRecentsBinding binding = fragment.binding;

        menu(fragment.getView(), R.id.search_action);
        binding.searchView.setIconified(false);
        binding.searchView.setQuery("plain", false);
        idleUntil(() -> texts(fragment).equals(List.of("plain words")));
        // The close button clears the query, so all three codes come back and the normal title
        // returns.
        binding.searchView.findViewById(R.id.search_close_btn).performClick();
        idleUntil(() -> texts(fragment).size() == 3);
        assertEquals(View.VISIBLE, binding.topAppBar.getVisibility());
        assertEquals(fragment.getString(R.string.title_history), binding.topAppBar.getTitle().toString());

        // Opened again, the search shows the chips, and they filter.
        menu(fragment.getView(), R.id.search_action);
        assertEquals(View.VISIBLE, binding.filterGroup.getVisibility());
        binding.filterWebsite.setChecked(true);
        // Both website rows, newest first; the plain text row stays filtered out.
        idleUntil(() -> texts(fragment).equals(List.of("https://example.org", "https://example.com")));

        // A long press while the search is open: the toolbar shows the selection, its close icon ends it.
        binding.searchView.setIconified(false);
        RecyclerView list = binding.recycleView;
        ((BarcodeAdapter.BarcodeViewHolder) list.findViewHolderForAdapterPosition(1)).binding.contentRow.performLongClick();
        idle();
        assertEquals(View.VISIBLE, binding.topAppBar.getVisibility());
        assertEquals("1 " + fragment.getString(R.string.label_selected), binding.topAppBar.getTitle().toString());
        // find returns the first ImageButton in the toolbar.
        find(binding.topAppBar, view -> view instanceof ImageButton).performClick();
        idle();
        assertFalse(fragment.selectionMode);

        ((BarcodeAdapter.BarcodeViewHolder) list.findViewHolderForAdapterPosition(1)).binding.contentRow.performLongClick();
        idle();
        // Position 1 is the newer website row under the header. Deleting it leaves the other
        // website code while the chip is still on.
        menu(fragment.getView(), R.id.delete);
        confirmDialog();
        idleUntil(() -> texts(fragment).equals(List.of("https://example.com")));
    }

    @Test
    public void aDetailOpenedAfterAScrollLiesAboveTheListsBarAndTakesRealTaps() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 15; i++) {
            save("row " + i, BarcodeFormat.QR_CODE, now - i * 1000L, false);
        }
        RecentsFragment fragment = openHistory();
        idleUntil(() -> texts(fragment).size() == 15);
        // Ten rows down the list's app bar lifts, and the detail opens in the nested host over it.
        RecyclerView list = fragment.binding.recycleView;
        // Scrolls by ten row heights. Child 1 is used because child 0 is the header while the list
        // is at its top.
        list.scrollBy(0, 10 * list.getChildAt(1).getHeight());
        idle();
        assertTrue(fragment.binding.appBarLayout.isLifted());

        int position = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        // The cast relies on the last visible row being a code. The only header, today's, sits at
        // position 0.
        BarcodeModel model = (BarcodeModel) rows(fragment).get(position);
        ((BarcodeAdapter.BarcodeViewHolder) list.findViewHolderForAdapterPosition(position)).binding.contentRow.performClick();
        // The detail opens in the fragment's own detailController, not in the activity's nav
        // controller.
        idleUntil(() -> fragment.detailController.getCurrentDestination().getId() == R.id.navigation_detail);
        View bar = fragment.getView().findViewById(R.id.detail_fragment).findViewById(R.id.topAppBar);

        // Taps sent through the window, as a finger's, on the detail's favourite icon, then on its
        // back arrow (the toolbar's only ImageButton); under the list's bar they would do nothing.
        tapThroughWindow(bar.findViewById(R.id.favorite));
        idleUntil(() -> row(model.id).favorite);
        tapThroughWindow(find(bar, view -> view instanceof ImageButton));
        // The back arrow returns the nested host to its empty destination.
        idleUntil(() -> fragment.detailController.getCurrentDestination().getId() == R.id.navigation_detail_empty);
    }

    /** A finger's tap in the middle of the view, sent through the window as a device sends it. */
    private void tapThroughWindow(View view) {
        int[] at = new int[2];
        // Window coordinates are the ones the decor view expects for touch events.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // DOWN and then UP 50 ms later at the same point make one tap. Sending them through the
        // decor view lets hit-testing choose the view that gets it.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
