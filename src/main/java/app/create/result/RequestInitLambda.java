/*
 * A no-argument callback that hands its fragment to FavoritesActions.open and returns Unit, so it
 * can stand wherever a Kotlin Function0 is expected.
 */
package app.create.result;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import app.util.FavoritesActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestInitLambda extends Lambda implements Function0 {
    public final CreateResultFragment fragment;

    @Override
    public final Object invoke() {
        FavoritesActions.open(fragment);
        return Unit.INSTANCE;
    }

    public RequestInitLambda(CreateResultFragment fragment) {
        // Arity zero matches Function0.
        super(0);
        this.fragment = fragment;
    }
}
