/*
 * Clickable span covering one URL in a result title; a click passes the stored URL to the owner's
 * openUrl, and the span draws that text underlined in the given colour.
 */
package app.result.actions;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class UrlClickSpan extends ClickableSpan {
    public final int color;
    public final TextResultAction owner;
    public final String url;

    public UrlClickSpan(int color, TextResultAction textResultAction, String str) {
        super();
        this.color = color;
        this.owner = textResultAction;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        ResultActions resultActions = owner;
        String str = url;
        resultActions.openUrl(str);
    }

    @Override // android.text.style.CharacterStyle, android.text.style.UpdateAppearance
    public final void updateDrawState(TextPaint textPaint) {
        // Default link styling is applied first, so the underline and colour set after it take
        // precedence.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(true);
        textPaint.setColor(color);
    }
}
