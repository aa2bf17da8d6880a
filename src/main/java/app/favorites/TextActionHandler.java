package app.favorites;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import app.util.FavoritesActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards the text, together with the fragment, to FavoritesActions.shareText. A null text throws before that call.
 */
public final class TextActionHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        FavoritesActions.shareText(this.fragment, str);
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public TextActionHandler(FavoritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
