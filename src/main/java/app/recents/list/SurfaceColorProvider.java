/*
 * Builds the background for selected barcode rows: the theme's colorSurfaceVariant, or purple_500
 * when the theme lacks it, with alpha set to 0x51 (81 of 255, about 32% opaque). The result is
 * boxed because the adapter reads it from its Lazy as a Number.
 */
package app.recents.list;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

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
        return Integer.valueOf(ColorUtils.setAlphaComponent(MaterialColors.getColor(
            context, R.attr.colorSurfaceVariant,
            ContextCompat.getColor(context, R.color.purple_500)),
                0x51));
    }
}
