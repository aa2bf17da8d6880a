package app.settings.listeners;

import com.zalribex.qrscanner.ui.settings.SettingsFragment;

import event.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for an Event<Unit>; it always returns Unit because Function1 must return a value.
 */
public final class ActivityRecreateCallback extends Lambda implements Function1 {

    public final SettingsFragment fragment;

    @Override
    public final Object invoke(Object typedEvent) {    //  Recreates the activity when the event still holds content.
        final Event<Unit> event = (Event<Unit>) typedEvent;
        // A null result means there is nothing to act on, so the activity keeps
        // running.
        if (event.getContentIfNotHandled() != null) {
            fragment.requireActivity().recreate();
        }
        return Unit.INSTANCE;
    }

    public ActivityRecreateCallback(SettingsFragment fragment) {
        super(1);

        this.fragment = fragment;
    }
}
