package app.recents.list;

import android.content.Context;

import app.ui.theme.ContextColors;
import app.util.ListUtils;

import barcodescanner.qrscanner.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SurfaceColorProvider extends Lambda implements Function0 {
    public final Context context;

    public SurfaceColorProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Theme colorSurfaceVariant with purple_500 as fallback, passed through withAlpha. The
        // adapter's lazy runs this only once.
        return Integer.valueOf(ListUtils.withAlpha(ListUtils.resolveColorAttr(
            context, R.attr.colorSurfaceVariant,
            ContextColors.getColor(context, R.color.purple_500)),
                0x51));
    }
}
