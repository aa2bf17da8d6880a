/*
 * Builds the button list and display text for a scanned phone-number result, and runs the chosen
 * action. The title is the formatted number followed by the result's title. getTitleSpan links any
 * http or https address found in that text. getRowCount, getItemSpan and getColumnCount read the
 * actions list by index, and setLayoutMode switches on that same index, so the two must keep the
 * same order: dial, add contact, share, copy.
 */
package app.result.actions

import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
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
import com.google.zxing.client.result.TelParsedResult
import java.util.regex.Pattern

class TelResultActions(fragment: Fragment, result: ParsedResult) :
    ResultActions(fragment, result) {
    object TelResultFormatter {
        fun formatTel(tel: TelParsedResult): String {
            val result = StringBuilder()
            // The number is formatted for display here only; the dial and contact actions use the
            // unformatted number or telURI.
            ParsedResult.maybeAppend(
                PhoneNumberUtils.formatNumber(tel.number),
                result
            )
            ParsedResult.maybeAppend(tel.title, result)
            return result.toString()
        }
    }

    // first = icon drawable, second = label string
    private val actions = arrayListOf(
        Pair(R.drawable.ic_call_24px, R.string.detail_call_button),
        Pair(R.drawable.ic_person_add_24px, R.string.detail_add_contact_button),
        Pair(R.drawable.ic_share_24px, R.string.detail_share_button),
        Pair(R.drawable.ic_content_copy_24px, R.string.detail_copy_button)
    )

    override fun getRowCount(position: Int): Int {
        return actions[position].first
    }

    override fun getItemSpan(position: Int): Int {
        return actions[position].second
    }

    override fun getColumnCount(): Int {
        return actions.size
    }

    override fun getTitle(): String {
        // Throws if the result is not a TelParsedResult.
        return TelResultFormatter.formatTel(result as TelParsedResult)
    }

    override fun getTitleSpan(): SpannableString? {
        // The match runs over the title, so an address can only come from the result's title line;
        // a trailing period or comma is left outside the link.
        val urlPattern =
            "\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
        val pattern = Pattern.compile(urlPattern)
        val matcher = pattern.matcher(title)
        val spannableString = SpannableString(title)
        var foundMatch = false

        while (matcher.find()) {
            foundMatch = true
            val url = matcher.group()
            val color = MaterialColors.getColor(
                fragment.requireContext(), R.attr.colorPrimary, ContextCompat.getColor(
                    fragment.requireContext(), R.color.purple_500
                )
            )
            spannableString.setSpan(
                TelLinkSpan(
                    color, this, url
                ),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Null tells the caller there is nothing to link.
        return if (foundMatch) {
            spannableString
        } else null
    }

    /**
     * Draws its range underlined in the given color and opens its URL on tap.
     */
    class TelLinkSpan(private val color: Int, private val resultActions: TelResultActions, private val url: String) : ClickableSpan() {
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
        val tel = result as TelParsedResult
        when (position) {
            // ACTION_DIAL opens the dialer with the number filled in instead of placing the call.
            0 -> FavoritesActions.launchIntent(
                fragment, Intent(Intent.ACTION_DIAL, Uri.parse(tel.telURI))
            )

            1 -> {
                // Of the sixteen arguments, only the fourth is set: a one-element array with the
                // raw number.
                insertContact(
                    null,
                    null,
                    null,
                    arrayOf(tel.number),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            }

            // Share and copy send the title, so they carry the formatted number and any title
            // line.
            2 -> FavoritesActions.shareText(fragment, title)
            3 -> copyToClipboard(title, false)
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
