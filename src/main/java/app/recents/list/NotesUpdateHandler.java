/*
 * Saves edited notes for a barcode. The callback receives the barcode id as a Number and the new
 * notes as a non-null String. It launches an UpdateNotesTask coroutine with both in the view
 * model's scope and returns before the update finishes.
 */
package app.recents.list;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NotesUpdateHandler extends Lambda implements Function2 {
    public final RecentsFragment fragment;

    public NotesUpdateHandler(RecentsFragment recentsFragment) {
        super(2);
        this.fragment = recentsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        String str = (String) obj2;
        // A null notes value throws here before any work is launched; an empty string passes and
        // goes to the task unchanged.
        Intrinsics.checkNotNullParameter(str, "notes");
        RecentsFragment recentsFragment = this.fragment;
        int i = RecentsFragment.DEFAULT_INDEX;
        RecentsViewModel viewModel = recentsFragment.getViewModel();
        viewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateNotesTask(viewModel, longValue, str));
        return Unit.INSTANCE;
    }
}
