/*
 * Implements one dialog button listener shared by several dialogs, with kind choosing the action.
 * Kind 0 deletes selected favorites, kind 1 deletes selected recents, kind 2 applies a picked
 * theme, and any other value passes the trimmed text of an input field to a callback. target and
 * arguments hold the objects each case needs and are cast to that case's types, so a kind paired
 * with the wrong objects throws ClassCastException on click.
 */
package app.favorites;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;
import com.zalribex.qrscanner.ui.recents.RecentsFragment;
import com.zalribex.qrscanner.ui.settings.SettingsFragment;

import app.barcode.Theme;
import barcodescanner.qrscanner.databinding.SettingsFragmentBinding;
import app.di.MainViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.recents.list.DeleteIdsCoroutine;
import app.recents.list.RecentsViewModel;
import util.ListUtils;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
  public final Object target;
  public final Object arguments;
  /**
   * Selects the branch in onClick and fixes what target and arguments must be; for example, kind 2
   * expects a Ref.ObjectRef and a SettingsFragment.
   */
  public final int kind;

  public ConfirmDialogListener(int kind, Object target, Object arguments) {
    this.kind = kind;
    this.target = target;
    this.arguments = arguments;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    switch (kind) {
      case 0:
        FavoritesFragment this$0_ = (FavoritesFragment)target;
        List arrayIds_ = (List)arguments;
        Intrinsics.checkNotNullParameter(this$0_, "this$0");
        Intrinsics.checkNotNullParameter(arrayIds_, "$arrayIds");
        // Selection is cleared first, so selection mode ends even when the id list is empty and
        // nothing is deleted.
        this$0_.listAdapter.clearSelection();
        if (!arrayIds_.isEmpty()) {
          FavoritesViewModel viewModel_ = this$0_.getViewModel();
          viewModel_.getClass();
          // The delete runs as a coroutine in the view model's scope, so it outlives the dialog
          // and is cancelled only with the view model.
          BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel_), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteListIdsCoroutine(viewModel_, arrayIds_));
        }
        break;
      case 1:
        RecentsFragment this$0 = (RecentsFragment)target;
        List arrayIds = (List)arguments;
        int recentsIndex = RecentsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(arrayIds, "$arrayIds");
        // This follows the same order as case 0: end selection, then launch the delete only for a
        // non-empty id list.
        this$0.listAdapter.clearSelection();
        if (!arrayIds.isEmpty()) {
          RecentsViewModel viewModel = this$0.getViewModel();
          viewModel.getClass();
          BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteIdsCoroutine(viewModel, arrayIds));
        }
        break;
      case 2:
        Ref.ObjectRef themeSelected = (Ref.ObjectRef)target;
        SettingsFragment this$0__ = (SettingsFragment)arguments;
        Intrinsics.checkNotNullParameter(themeSelected, "$themeSelected");
        Intrinsics.checkNotNullParameter(this$0__, "this$0");
        // i is the index of the chosen dialog item and is used directly as an index into
        // themeValues, so both lists must be in the same order.
        Theme theme = (Theme) ((List)this$0__.themeValues.getValue()).get(i);
        // The choice is written into the shared reference so the code holding that reference can
        // read it after this returns.
        themeSelected.element = theme;
        if (theme != null) {
          Theme theme2 = theme;
          MainViewModel viewModel_ = (MainViewModel)this$0__.getViewModel();
          viewModel_.setTheme(theme2);
          SettingsFragmentBinding binding = this$0__.binding;
          // checkNotNull throws if the fragment's binding is null at the moment of the click.
          Intrinsics.checkNotNull(binding);
          binding.themeNameView.setText(this$0__.themeName(theme2));
        }
        // The dialog is dismissed whether or not a theme was found at index i.
        dialogInterface.dismiss();
        break;
      default:
        TextInputLayout item = (TextInputLayout)target;
        Function1 doneCallback = (Function1)arguments;
        Intrinsics.checkNotNullParameter(doneCallback, "$doneCallback");
        EditText editText = item.getEditText();
        Editable editable = null;
        if(editText != null) {
          editable = editText.getText();
        }
        // Leading and trailing whitespace is removed, so "  abc " reaches the callback as "abc".
        String string = StringsKt.trim((CharSequence)String.valueOf(editable)).toString();
        doneCallback.invoke(string);
    }
  }
}
