package app.batchscan;

import com.zalribex.qrscanner.ui.scan.batchscanlist.BatchScanListFragment;

import app.util.FavoritesActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shares a non-null text through FavoritesActions.shareText from this fragment. A null
 * value fails the parameter check first.
 */
public final class StringResultHandler extends Lambda implements Function1 {
   public final BatchScanListFragment fragment;

   public StringResultHandler(BatchScanListFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      String text = (String) value;
      Intrinsics.checkNotNullParameter(text, "it");
      FavoritesActions.shareText(this.fragment, text);
      return Unit.INSTANCE;
   }
}
