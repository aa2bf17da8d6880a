/*
 * Serves as the initializer of BatchScanAdapter's lazy selectionColor, so invoke runs when that
 * colour is first needed.
 */
package app.batchscan;

import android.content.Context;

import androidx.core.content.ContextCompat;

import util.ListUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the highlight colour for selected items: the theme's surface variant colour with alpha 81.
 */
public final class SurfaceColorProvider extends Lambda implements Function0 {
    public final Context context;

    public SurfaceColorProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // The boxed Integer returned here is what the adapter casts to Number when it paints a
        // selected row.
        return ListUtils.withAlpha(ListUtils.resolveColor(context, barcodescanner.qrscanner.R.attr.colorSurfaceVariant,
                ContextCompat.getColor(context, barcodescanner.qrscanner.R.color.purple_500)), 81);
    }
}
