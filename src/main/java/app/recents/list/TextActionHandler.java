/*
 * Shares a piece of text. The callback receives a non-null String and passes it, together with the
 * fragment, to FavoritesActions.shareText, then returns Unit.
 */
package app.recents.list;

import com.zalribex.qrscanner.ui.recents.RecentsFragment;

import app.util.FavoritesActions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TextActionHandler extends Lambda implements Function1 {
    public final RecentsFragment fragment;

    public TextActionHandler(RecentsFragment recentsFragment) {
        super(1);
        this.fragment = recentsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null argument throws here, so shareText is never reached with null.
        Intrinsics.checkNotNullParameter(str, "it");
        FavoritesActions.shareText(this.fragment, str);
        return Unit.INSTANCE;
    }
}
