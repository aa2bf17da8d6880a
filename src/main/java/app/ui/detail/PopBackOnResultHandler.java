/*
 * Takes the Integer from an Event once and navigates up only when the value is positive. Null,
 * zero, negative or already-taken content leaves the screen in place.
 */
package app.ui.detail;

import androidx.navigation.fragment.NavHostFragment;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import event.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PopBackOnResultHandler extends Lambda implements Function1 {
    public final DetailFragment fragment;

    public PopBackOnResultHandler(DetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        Integer num = (Integer) event.getContentIfNotHandled();
        if (num != null) {
            DetailFragment detailFragment = fragment;
            if (num.intValue() > 0) {
                NavHostFragment.findNavController(detailFragment).navigateUp();
            }
        }
        return Unit.INSTANCE;
    }
}
