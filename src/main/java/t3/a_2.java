package t3;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import b4.b_2;

import barcodescanner.qrscanner.R;

import helpers.ListUtils;

/** Applies an overlay to a surface color to indicate elevation. */
public final class a_2 {

    // Alpha given to the accent color before it is composited over the overlay.
    public static final int f = (int) Math.round(5.1000000000000005);

    /**
     * The theme values are read once in the constructor: a is the enabled flag, b the overlay
     * color, c_3 the accent, d the surface color, e the density.
     */
    public final boolean a;
    public final int b;
    public final int c_3;
    public final int d;
    public final float e;

    /**
     * Missing color attributes fall back to 0, and the enabled flag falls back to false.
     */
    public a_2(Context context) {
        boolean enabled = b_2.b(R.attr.elevationOverlayEnabled, context, false);
        int overlayColor = ListUtils.resolveColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = ListUtils.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = ListUtils.resolveColor(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.a = enabled;
        this.b = overlayColor;
        this.c_3 = accentColor;
        this.d = surfaceColor;
        this.e = displayDensity;
    }

    /** Applies an overlay corresponding to the given elevation on the base color. */
    public final int a(int backgroundColor, float elevation) {
        float displayDensity = this.e;
        float overlayAlphaRatio;
        // With zero or negative elevation or density, no overlay is applied. Example: elevation 8
        // at density 2 gives log1p(4)≈1.609, then ×4.5+2 ≈ 9.24, then /100 ≈ 0.092. The ratio is
        // capped at 1.
        if (!(displayDensity <= 0.0F) && !(elevation <= 0.0F)) {
            overlayAlphaRatio =
                    Math.min(((float) Math.log1p(elevation / displayDensity) * 4.5F + 2.0F) / 100.0F, 1.0F);
        } else {
            overlayAlphaRatio = 0.0F;
        }

        int backgroundAlpha = Color.alpha(backgroundColor);

        // Compute the base overlay color
        int overlayColor =
                ListUtils.layerColor(ColorUtils.setAlphaComponent(backgroundColor, 255), b, overlayAlphaRatio);

        if (overlayAlphaRatio > 0.0F) {
            int accentColor = this.c_3;
            // The accent tint is added only when some overlay applies and an accent color is set.
            if (accentColor != 0) {
                // The accent alpha f rounds to 5, about 2% of 255.
                int accentColorWithAlpha = ColorUtils.setAlphaComponent(accentColor, a_2.f);
                overlayColor = ColorUtils.compositeColors(accentColorWithAlpha, overlayColor);
            }
        }

        return ColorUtils.setAlphaComponent(overlayColor, backgroundAlpha);
    }

    /**
     * Returns the composite color when overlays are enabled and the opaque background color is the
     * surface color, otherwise the background color itself.
     */
    public final int b(int backgroundColor, float elevation) {
        // The comparison ignores the background's alpha, so a translucent surface color still
        // matches d.
        return a && ColorUtils.setAlphaComponent(backgroundColor, 255) == d
                ? a(backgroundColor, elevation)
                : backgroundColor;
    }
}
