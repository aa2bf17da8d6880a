/*
 * Sets a barcode's favorite flag from a two-argument callback. The first argument is the barcode
 * id as a Number and the second is the new Boolean state. Both are passed to a SetFavoriteTask
 * launched as a coroutine in the view model's scope.
 */
package app.recents.list;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FavoriteToggleHandler extends Lambda implements Function2 {
    public final RecentsFragment fragment;

    public FavoriteToggleHandler(RecentsFragment recentsFragment) {
        super(2);
        this.fragment = recentsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        RecentsFragment recentsFragment = this.fragment;
        int i = RecentsFragment.DEFAULT_INDEX;
        RecentsViewModel viewModel = recentsFragment.getViewModel();
        viewModel.getClass();
        // The handler returns as soon as the coroutine is launched, and the task applies the
        // change asynchronously in the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetFavoriteTask(viewModel, longValue, booleanValue));
        return Unit.INSTANCE;
    }
}
