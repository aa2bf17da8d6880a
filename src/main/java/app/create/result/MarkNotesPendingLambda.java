/*
 * Sets the fragment's firstRun back to true, re-enabling the notes menu item that cleared it
 * before opening the dialog.
 */
package app.create.result;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MarkNotesPendingLambda extends Lambda implements Function0 {
    public final CreateResultFragment fragment;

    public MarkNotesPendingLambda(CreateResultFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.firstRun = true;
        return Unit.INSTANCE;
    }
}
