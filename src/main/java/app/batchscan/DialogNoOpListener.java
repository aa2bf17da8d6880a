/*
 * Dialog button listener whose handler ignores both its arguments and the stored kind.
 */
package app.batchscan;

import android.content.DialogInterface;

public final class DialogNoOpListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogNoOpListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog just closes.
    }
}
