/*
 * Coroutine body that loads the stored theme from the view model's configs repository and hands
 * it, wrapped in an Event, to the view model's themeResult. invoke builds a fresh instance through
 * create, bound to the same view model, and runs invokeSuspend once with Unit. When the repository
 * does not report Success, a default theme chosen by platform level is published instead.
 */
package app.di;

import android.os.Build;

import event.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.barcode.ResultState;
import app.barcode.Theme;

import utils.ListUtils;

@DebugMetadata(c = "com.zalribex.qrscanner.MainViewModel$getCurrentTheme$1",
        f = "MainViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CurrentThemeCollector extends SuspendLambda implements Function2 {
    public final MainViewModel viewModel;

    public CurrentThemeCollector(MainViewModel viewModel, Continuation<? super CurrentThemeCollector> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((CurrentThemeCollector) (Object) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CurrentThemeCollector(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value goes through ListUtils.throwOnFailure before any other work.
        ListUtils.throwOnFailure(result);
        ResultState result1 = this.viewModel.configsRepository.getTheme();
        MainViewModel viewModel = this.viewModel;
        // Any ResultState other than Success takes the fallback branch, whatever its kind.
        if (result1 instanceof ResultState.Success) {
            viewModel.themeResult.i(new Event<>(((ResultState.Success) result1).data));
        } else {
            // Fallback: SYSTEM on API 29 and above, BATTERY_SAVER below it; on API 28, for
            // example, the Event carries BATTERY_SAVER.
            viewModel.themeResult.i(
                new Event<>(Build.VERSION.SDK_INT >= 29 ? Theme.SYSTEM : Theme.BATTERY_SAVER)
            );
        }
        return Unit.INSTANCE;
    }
}
