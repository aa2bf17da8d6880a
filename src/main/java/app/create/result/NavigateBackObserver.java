/*
 * Observes an Event carrying an Integer count. The count is taken through getContentIfNotHandled,
 * and the screen navigates up once when it is positive.
 */
package app.create.result;

import androidx.navigation.fragment.NavHostFragment;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import event.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NavigateBackObserver extends Lambda implements Function1 {

    public final CreateResultFragment fragment;

    public NavigateBackObserver(CreateResultFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Event res = (Event) obj;
        Number content = (Integer) res.getContentIfNotHandled();
        if (content != null) {
            int count = content.intValue();
            // A null content or a count of zero or less keeps the screen. For example, 1 navigates
            // up and 0 does nothing.
            if (count > 0) {
                NavHostFragment.findNavController(fragment).navigateUp();
            }
        }
        return Unit.INSTANCE;
    }

}
