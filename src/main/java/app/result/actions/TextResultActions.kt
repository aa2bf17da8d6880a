/*
 * Builds the button list and display text for a scanned plain-text result, and runs the chosen
 * action. The text can be searched on the web with the engine passed to the constructor, shared or
 * copied. getTitleSpan makes each http or https address inside the scanned text tappable through
 * openUrl. The three entries added in init set the indices that setLayoutMode switches on.
 */
package app.result.actions

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.barcode.SearchEngine
import app.util.FavoritesActions
import barcodescanner.qrscanner.R
import com.google.android.material.color.MaterialColors
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.TextParsedResult
import java.util.regex.Pattern

class TextResultActions(fragment: Fragment, result: ParsedResult, private val searchEngine: SearchEngine) :
    ResultActions(fragment, result) {

    // first = icon drawable, second = label string
    private val actions: ArrayList<Pair<Int, Int>> = ArrayList()

    /**
     * The order of these adds fixes the positions 0 to 2 that setLayoutMode handles.
     */
    init {
        actions.add(Pair(R.drawable.ic_search_24px, R.string.detail_web_search_button))
        actions.add(Pair(R.drawable.ic_share_24px, R.string.detail_share_button))
        actions.add(Pair(R.drawable.ic_content_copy_24px, R.string.detail_copy_button))
    }

    override fun getRowCount(position: Int): Int {
        val item = actions[position]
        return item.first
    }

    override fun getItemSpan(position: Int): Int {
        val item = actions[position]
        return item.second
    }

    override fun getColumnCount(): Int {
        return actions.size
    }

    override fun getTitle(): String {
        val textScanResult = result as TextParsedResult
        // Throws if the result is not a TextParsedResult.
        return textScanResult.getText()
    }

    override fun getTitleSpan(): SpannableString? {
        val urlPattern =
            "\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
        val pattern = Pattern.compile(urlPattern)
        // Matches displayResult rather than title, so the span offsets are positions in that
        // string; both the matcher and the SpannableString must use the same text.
        val matcher = pattern.matcher(result.displayResult)
        val spannableString = SpannableString(result.displayResult)
        var foundMatch = false

        while (matcher.find()) {
            foundMatch = true
            val url = matcher.group()
            val color = MaterialColors.getColor(
                fragment.requireContext(), R.attr.colorPrimary, ContextCompat.getColor(
                    fragment.requireContext(), R.color.purple_500
                )
            )
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the link from spreading over text later inserted at
            // either end.
            spannableString.setSpan(
                TextLinkSpan(
                    color, this, url
                ),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Returns null when no address was found, so plain text shows without spans.
        return if (foundMatch) {
            spannableString
        } else null
    }

    class TextLinkSpan(private val color: Int, private val resultActions: TextResultActions, private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            resultActions.openUrl(url)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = color
        }
    }

    override fun setLayoutMode(position: Int) {
        // The search uses displayResult, while share and copy use title.
        val titleInText = result.displayResult
        when (position) {
            0 -> searchWeb(titleInText, searchEngine)
            1 -> FavoritesActions.shareText(fragment, title)
            2 -> copyToClipboard(title, false)
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
