/*
 * Returns a context carrying the materialThemeOverlay named by a view's attributes or default
 * styles, or the given context when there is none. When an overlay is found, the context is
 * wrapped in a new c built from it and the overlay id. The view's own android:theme, or else
 * theme, is then reapplied with force so it still wins over the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import barcodescanner.qrscanner.R;

import i.c;

public final class ThemeOverlayHelper {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrap(Context context, AttributeSet attributeSet, int parentStyle, int defStyle) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, overlayAttrs, parentStyle, defStyle);
        int themeOverlay = array.getResourceId(0, 0);
        array.recycle();
        // A context that is already a c whose a equals this overlay id comes back unchanged, so
        // repeated calls do not wrap it twice.
        boolean themeInitialized = context instanceof c && ((c) context).a == themeOverlay;
        if (themeOverlay != 0 && !themeInitialized) {
            c wrappedContext = new c(context, themeOverlay);
            TypedArray array2 = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int androidTheme = array2.getResourceId(0, 0);
            int appCompatTheme = array2.getResourceId(1, 0);
            array2.recycle();
            int theme = androidTheme == 0 ? appCompatTheme : androidTheme;
            if (theme != 0) {
                wrappedContext.getTheme().applyStyle(theme, true);
            }
            return wrappedContext;
        } else {
            return context;
        }
    }
}
