/*
 * Builds the button list and display text for a scanned URI result, and runs the chosen action.
 * The title is the page title, if any, followed by the URI. getTitleSpan links the http or https
 * part of that text. setLayoutMode looks up the entry at the tapped position and switches on its
 * stored action code, not on the position itself.
 */
package app.result.actions

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.FavoritesActions
import barcodescanner.qrscanner.R
import com.google.android.material.color.MaterialColors
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.URIParsedResult
import java.util.regex.Pattern

class UriResultActions(fragment: Fragment, result: ParsedResult) :
    ResultActions(fragment, result) {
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
        // Throws if the result is not a URIParsedResult.
        val uri = result as URIParsedResult
        return UriResultFormatter.formatUri(uri)
    }

    override fun getTitleSpan(): SpannableString? {
        val urlPattern =
            "\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
        val pattern = Pattern.compile(urlPattern)
        // Because the title may hold a page title before the URI, only the http or https address
        // gets linked; other schemes stay plain text.
        val matcher = pattern.matcher(title)
        val spannableString = SpannableString(title)
        var foundMatch = false

        // Each match gets its own span with a freshly resolved theme color, so several addresses
        // in the title all become links.
        while (matcher.find()) {
            foundMatch = true
            val url = matcher.group()
            val color = MaterialColors.getColor(
                fragment.requireContext(), R.attr.colorPrimary, ContextCompat.getColor(
                    fragment.requireContext(), R.color.purple_500
                )
            )
            spannableString.setSpan(
                UriLinkSpan(
                    color, this, url
                ),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Null when no http or https address is present.
        return if (foundMatch) {
            spannableString
        } else null
    }

    class UriLinkSpan(private val color: Int, private val resultActions: UriResultActions, private val url: String) : ClickableSpan() {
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
        // Opening uses the raw URI, not the title, so the page title never reaches openUrl.
        val uriString = (result as URIParsedResult).uri
        // the third value of each entry selects the action
        when (actions[position].third) {
            // Because the code lives in each entry, reordering actions keeps every button tied to
            // its own action.
            0 -> openUrl(uriString)
            1 -> FavoritesActions.shareText(fragment, title)
            2 -> copyToClipboard(title, false)
        }
    }

    /**
     * Each entry holds an icon drawable, a label string and the action code checked in
     * setLayoutMode.
     */
    private val actions: ArrayList<Triple<Int, Int, Int>> = arrayListOf(
        Triple(
            R.drawable.ic_open_in_browser_24px, R.string.detail_website_button, 0
        ), Triple(
            R.drawable.ic_share_24px, R.string.detail_share_button, 1
        ), Triple(
            R.drawable.ic_content_copy_24px, R.string.detail_copy_button, 2
        )
    )

    object UriResultFormatter {
        // The page title comes first, then the URI on its own line; either is left out when null
        // or empty, so a bare URI gives a one-line title.
        fun formatUri(uri: URIParsedResult): String {
            val result = StringBuilder()
            ParsedResult.maybeAppend(uri.title, result)
            ParsedResult.maybeAppend(uri.uri, result)
            return result.toString()
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
