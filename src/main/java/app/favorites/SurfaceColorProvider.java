/*
 * Lazily computes the row background color: the theme's colorSurface, or purple_200 when the theme
 * does not resolve it, with alpha set to 173 of 255 (about 68% opaque). FavoritesAdapter evaluates
 * it once through its lazy delegate and reuses it for every row.
 */
package app.favorites;

import android.content.Context;

import androidx.core.content.ContextCompat;

import barcodescanner.qrscanner.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.ListUtils;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

public final class SurfaceColorProvider extends Lambda implements Function0 {
  public final Context context;

  public SurfaceColorProvider(Context context) {
    super(0);
    this.context = context;
  }

  @Override
  public final Object invoke() {
    Context context = this.context;

    return ColorUtils.setAlphaComponent(MaterialColors.getColor(context, R.attr.colorSurface,
      ContextCompat.getColor(context, R.color.purple_200)),
      173);
  }
}
