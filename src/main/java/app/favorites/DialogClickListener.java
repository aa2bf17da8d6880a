/*
 * Dialog button listener whose only effect depends on kind: kinds 2, 3 and 4 dismiss the dialog,
 * while 0, 1 and any other value do nothing here.
 */
package app.favorites;

import android.content.DialogInterface;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;
import com.zalribex.qrscanner.ui.recents.RecentsFragment;
import com.zalribex.qrscanner.ui.settings.SettingsFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;

  public DialogClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    switch (kind) {
      case 0: { return; }
      case 1: { return; }
      case 2: { dialogInterface.dismiss(); return; }
      case 3: { dialogInterface.dismiss(); return; }
      case 4: { dialogInterface.dismiss(); return; }
      default: return;
    }
  }
}
