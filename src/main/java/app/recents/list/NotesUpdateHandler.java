package app.recents.list;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import stdlib.Unit;
import utils.ListUtils;

/**
 * Takes (barcode id, notes) and starts the save in the view model's scope without waiting. Null
 * notes throw before anything is launched; an empty string passes.
 */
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
        Intrinsics.checkNotNullParameter(str, "notes");
        RecentsFragment recentsFragment = this.fragment;
        int i = RecentsFragment.DEFAULT_INDEX;
        RecentsViewModel viewModel = recentsFragment.getViewModel();
        viewModel.getClass();
        ListUtils.launch(ListUtils.getViewModelScope(viewModel), null, new UpdateNotesTask(viewModel, longValue, str, null), 3);
        return Unit.INSTANCE;
    }
}
