/*
 * Observer callback for creation results on the text screen. When an event still yields a
 * BarcodeModel, it hides the keyboard and navigates to the result destination, passing the
 * barcode's id and the model in a Bundle.
 */
package app.barcode.create;

import android.os.Bundle;

import app.barcode.BarcodeModel;
import com.zalribex.qrscanner.ui.create.type.TextFragment;
import kotlin.Unit;
import event.Event;
import kotlin.jvm.functions.Function1;
import app.util.FavoritesActions;
import kotlin.jvm.internal.Lambda;
import util.ListUtils;

public final class TextFragmentResultLambda
  extends Lambda
  implements Function1
{
  public final TextFragment fragment;
  
  public TextFragmentResultLambda(TextFragment paramTextFragment)
  {
    super(1);
    this.fragment = paramTextFragment;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    Event localEvent = (Event)paramObject;
    BarcodeModel localBarcodeModel = (BarcodeModel)localEvent.getContentIfNotHandled();
    // Null content means there is nothing to show, so navigation is skipped; Unit is returned
    // either way.
    if (localBarcodeModel != null)
    {
      TextFragment localTextFragment = this.fragment;
      int i = TextFragment.INITIAL_INDEX;
      FavoritesActions.hideKeyboard(localTextFragment.requireActivity());
      Bundle localBundle = new Bundle();
      // Both the id and the whole parcelable model are passed, so the destination can read either
      // key.
      localBundle.putLong("extra_barcode_id", localBarcodeModel.id);
      localBundle.putParcelable("extra_barcode_model", localBarcodeModel);
      ListUtils.findNavController(localTextFragment).navigate(barcodescanner.qrscanner.R.id.create_text_to_result, localBundle, null);
    }
    return Unit.INSTANCE;
  }
}
