/*
 * Sets the fragment's firstLaunch flag to true each time it is invoked, as a no-argument callback
 * returning Unit.
 */
package app.ui.detail;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MarkRefreshedAction extends Lambda implements Function0 {
    public final DetailFragment fragment;

    public MarkRefreshedAction(DetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.firstLaunch = true;
        return Unit.INSTANCE;
    }
}
