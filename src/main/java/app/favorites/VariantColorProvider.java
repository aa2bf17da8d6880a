/*
 * Lazily computes the overlay color behind selected rows: the theme's colorSurfaceVariant, or
 * purple_500 when the theme does not resolve it, with alpha set to 81 of 255 (about 32% opaque).
 * The int is returned boxed as Object, which FavoritesAdapter reads back as a Number.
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

public final class VariantColorProvider extends Lambda implements Function0 {
  public final Context context;

  public VariantColorProvider(Context context) {
    super(0);
    this.context = context;
  }

  @Override
  public final Object invoke() {
    Context context = this.context;

    return ColorUtils.setAlphaComponent(MaterialColors.getColor(context, R.attr.colorSurfaceVariant,
      ContextCompat.getColor(context, R.color.purple_500)),
      81);
  }
}
