package app.recents.list;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import actions.FavoritesActions;
import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import stdlib.Unit;

/**
 * Hands one text from the list to FavoritesActions.handleText together with this fragment. Null
 * text throws.
 */
public final class TextActionHandler extends Lambda implements Function1 {
    public final RecentsFragment fragment;

    public TextActionHandler(RecentsFragment recentsFragment) {
        super(1);
        this.fragment = recentsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        FavoritesActions.handleText(this.fragment, str);
        return Unit.INSTANCE;
    }
}
