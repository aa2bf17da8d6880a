package app.favorites;

import android.content.DialogInterface;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;
import com.zalribex.qrscanner.ui.recents.RecentsFragment;
import com.zalribex.qrscanner.ui.settings.SettingsFragment;

/**
 * Dialog button handler chosen by kind. Kinds 2 to 4 dismiss the dialog themselves. Kinds 0 and 1,
 * and any other kind, call nothing on the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;

  public DialogClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    switch (kind) {
      case 0: { int noIndex = FavoritesFragment.NO_INDEX; return; }
      case 1: { int defaultIndex = RecentsFragment.DEFAULT_INDEX; return; }
      case 2: { int defaultIndex = SettingsFragment.DEFAULT_INDEX; dialogInterface.dismiss(); return; }
      case 3: { int defaultIndex = SettingsFragment.DEFAULT_INDEX; dialogInterface.dismiss(); return; }
      case 4: { int defaultIndex = SettingsFragment.DEFAULT_INDEX; dialogInterface.dismiss(); return; }
      default: return;
    }
  }
}
