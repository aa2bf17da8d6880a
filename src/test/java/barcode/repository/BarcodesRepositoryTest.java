/*
 * Exercises saving, reading, favoriting, annotating, deleting and searching codes through the
 * repository, on a Room database. Every suspend call runs to completion inside runBlocking. Every
 * LiveData read idles the main looper until Room posts a first value, so each assertion sees every
 * write made before it. setUp takes the repository from ServiceLocator, and tearDown closes and
 * forgets its database, so each test starts on one built afresh.
 */
package barcode.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseBooleanArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.barcode.BarcodeModel;
import app.barcode.CreatedBarcodeType;
import app.barcode.CustomBarcodeType;
import app.barcode.DayItem;
import app.barcode.ResultState;
import app.barcode.SelectionState;
import app.di.ServiceLocator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/**
 * The saved codes through DefaultBarcodesRepository as ServiceLocator builds it, on a real Room
 * database.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodesRepositoryTest {
    private BarcodesRepository repository;

    @Before
    public void setUp() {
        repository = ServiceLocator.instance.getRepository(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Closing comes before the fields are nulled so the Room connection is released. Clearing
        // both cached fields makes the next getRepository build a new database and repository
        // instead of reusing the closed one.
        ServiceLocator.database.close();
        ServiceLocator.database = null;
        ServiceLocator.repository = null;
    }

    @Test
    public void savedCodeIsReadBackAndSavedAgainTheSameDayIsFoundNotDuplicated() {
        long now = System.currentTimeMillis();
        BarcodeModel saved = save("hello", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, now, "US", false);
        BarcodeModel read = barcode(saved.id);
        assertEquals("hello", read.rawText);
        assertEquals("hello", read.displayResult);
        assertEquals("", read.notes);
        assertEquals(BarcodeFormat.QR_CODE, read.barcodeFormat);
        assertEquals(ParsedResultType.TEXT, read.parsedResultType);
        assertEquals(CustomBarcodeType.QrText.INSTANCE, read.customBarcodeType);
        assertEquals(CreatedBarcodeType.Scanned.INSTANCE, read.createdBarcodeType);

        // Same text and format, scanned by another route: the row is found again, keeps its id and
        // takes the newer timestamp, now + 1000.
        BarcodeModel again = save("hello", BarcodeFormat.QR_CODE, CreatedBarcodeType.FromImage.INSTANCE, now + 1000, null, false);
        assertEquals(saved.id, again.id);
        assertEquals(now + 1000, barcode(saved.id).createdAt);
        // A code created in the app is kept apart from the scanned ones.
        BarcodeModel created = save("hello", BarcodeFormat.QR_CODE, CreatedBarcodeType.Text.INSTANCE, now, null, false);
        assertNotEquals(saved.id, created.id);
        BarcodeModel site = save("https://example.com", BarcodeFormat.QR_CODE, CreatedBarcodeType.Website.INSTANCE, now, null, false);
        assertEquals(CustomBarcodeType.WebsiteUrl.INSTANCE, barcode(site.id).customBarcodeType);
        // All three ids come back, so the created row and the website row are separate rows, not
        // merges.
        assertEquals(3, list(repository.getByIds(new long[]{saved.id, created.id, site.id})).size());
    }

    @Test
    public void favoritesAreAddedReorderedAndRemoved() {
        long a = save("a", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, 1, null, false).id;
        long b = save("b", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, 2, null, false).id;
        long c = save("c", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, 3, null, false).id;
        // Timestamps 1 to 4 differ only to keep the rows apart; d alone is saved as a favorite, so
        // at first it is the whole list.
        long d = save("d", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, 4, null, true).id;
        assertEquals(Arrays.asList(d), ids(list(repository.getFavorites())));

        run(cont -> repository.addToFavorites(Arrays.asList(a, b, c), cont));
        // The added favorites come before the existing one, in the order they were given.
        assertEquals(Arrays.asList(a, b, c, d), ids(list(repository.getFavorites())));
        run(cont -> repository.swapFavorite(d, a, cont));
        // swapFavorite moves rather than exchanges: from a, b, c, d, moving d to a's place gives
        // d, a, b, c, with a, b and c each shifted one down.
        assertEquals(Arrays.asList(d, a, b, c), ids(list(repository.getFavorites())));
        run(cont -> repository.swapFavorite(a, c, cont));
        // Again a move: from d, a, b, c, a goes to c's place while b and c shift up, giving d, b,
        // c, a; a plain exchange would give d, c, b, a.
        assertEquals(Arrays.asList(d, b, c, a), ids(list(repository.getFavorites())));
        run(cont -> repository.removeFromFavorites(Arrays.asList(d, b), cont));
        assertEquals(Arrays.asList(c, a), ids(list(repository.getFavorites())));
        run(cont -> repository.updateFavorite(b, true, cont));
        run(cont -> repository.updateFavorite(c, false, cont));
        // Setting b to true puts it ahead of a, and setting c to false drops it, so the list is b,
        // a.
        assertEquals(Arrays.asList(b, a), ids(list(repository.getFavorites())));
        assertTrue(barcode(b).favorite);
    }

    @Test
    public void notesAreUpdatedAndCodesDeletedOneOrMany() {
        long a = save("a", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, 1, null, false).id;
        long b = save("b", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, 2, null, false).id;
        long c = save("c", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, 3, null, false).id;
        run(cont -> repository.updateNotes(a, "kept", cont));
        assertEquals("kept", barcode(a).notes);

        // deleteBarcodeById returns the number of rows removed: 1 the first time, 0 once the row
        // is gone.
        assertEquals(1, (int) run(cont -> repository.deleteBarcodeById(a, cont)));
        assertEquals(0, (int) run(cont -> repository.deleteBarcodeById(a, cont)));
        assertTrue(value(repository.getBarcode(a)) instanceof ResultState.Error);
        run(cont -> repository.deleteByIds(Arrays.asList(b, c), cont));
        assertEquals(0, list(repository.getByIds(new long[]{a, b, c})).size());
    }

    @Test
    public void historyIsSearchedByTextAndTypeUnderDayHeaders() {
        long now = System.currentTimeMillis();
        // One hour before today's local midnight is always the previous day, whatever time the
        // test runs.
        long yesterday = startOfToday() - 3600_000L;
        save("alpha old", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, yesterday, null, false);
        BarcodeModel qr = save("alpha new", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, now, null, false);
        // now - 1 places the bar code just after the newer QR row, so the newest-first order is
        // fixed.
        BarcodeModel bar = save("alphabet", BarcodeFormat.CODE_128, CreatedBarcodeType.Scanned.INSTANCE, now - 1, null, false);
        save("other", BarcodeFormat.QR_CODE, CreatedBarcodeType.Scanned.INSTANCE, now, null, false);

        SelectionState filter = new SelectionState(new SparseBooleanArray());
        filter.text = "alpha";
        List<?> items = list(repository.observeBarcodesAndDayIndexer(filter));
        // Two day headers and three matches: today's header, qr, bar, yesterday's header, then
        // alpha old.
        assertEquals(5, items.size());
        assertTrue(items.get(0) instanceof DayItem);
        assertEquals(qr.id, ((BarcodeModel) items.get(1)).id);
        assertEquals(bar.id, ((BarcodeModel) items.get(2)).id);
        // Each code's dayIndexerPosition is the list index of its day's header: 0 for today's rows
        // and 3 for yesterday's.
        assertEquals(0, ((BarcodeModel) items.get(2)).dayIndexerPosition);
        assertTrue(items.get(3) instanceof DayItem);
        assertNotEquals(((DayItem) items.get(0)).label, ((DayItem) items.get(3)).label);
        assertEquals("alpha old", ((BarcodeModel) items.get(4)).rawText);
        assertEquals(3, ((BarcodeModel) items.get(4)).dayIndexerPosition);

        // Selecting the Barcode type keeps only the CODE_128 row, so just today's header and bar
        // remain.
        filter.selected.put(CustomBarcodeType.Barcode.INSTANCE.typeId, true);
        items = list(repository.observeBarcodesAndDayIndexer(filter));
        assertEquals(2, items.size());
        assertEquals(bar.id, ((BarcodeModel) items.get(1)).id);
    }

    private static long startOfToday() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private BarcodeModel save(String text, BarcodeFormat format, CreatedBarcodeType type, long ts, String country, boolean favorite) {
        return run(cont -> repository.saveBarcode(text, format, type, ts, country, favorite, cont));
    }

    private BarcodeModel barcode(long id) {
        return ((ResultState.Success<BarcodeModel>) value(repository.getBarcode(id))).data;
    }

    private static <T> List<T> list(LiveData<? extends ResultState<? extends List<T>>> live) {
        return new ArrayList<>(((ResultState.Success<? extends List<T>>) value(live)).data);
    }

    private static List<Long> ids(List<BarcodeModel> models) {
        List<Long> ids = new ArrayList<>();
        for (BarcodeModel model : models) {
            ids.add(model.id);
        }
        return ids;
    }

    private static <T> T run(Function1<Continuation<? super T>, Object> block) {
        // Returns whatever the repository's suspend call completes with, such as the saved
        // BarcodeModel or a deleted-row count; the InterruptedException that runBlocking declares
        // becomes an AssertionError.
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> block.invoke(cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The first value a freshly observed LiveData gets, once Room's query thread and the main
     * looper have delivered it.
     */
    private static <T> T value(LiveData<T> live) {
        AtomicReference<T> received = new AtomicReference<>();
        Observer<T> observer = received::set;
        live.observeForever(observer);
        try {
            // At most 1000 rounds of 10 ms, about ten seconds. Each round runs the main looper's
            // pending tasks, where LiveData delivers values posted from Room's query thread. A
            // first value of null cannot be told from no value, so it would use the whole wait and
            // return null.
            for (int i = 0; i < 1000 && received.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            // Removed in every case, so the LiveData is observed only for this single read.
            live.removeObserver(observer);
        }
        return received.get();
    }
}
