/*
 * Click listener bound to one action index; each click passes that fixed position to
 * setLayoutMode, which in TextResultAction chooses search, share or copy.
 */
package app.result.actions;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ResultActions action;
    public final int position;

    public ActionClickListener(ResultActions resultActions, int position) {
        super();
        this.action = resultActions;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.action.setLayoutMode(this.position);
    }
}
