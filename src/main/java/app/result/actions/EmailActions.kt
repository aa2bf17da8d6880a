/*
 * Gives a scanned email result four fixed actions: compose, add contact, share and copy.
 * setLayoutMode sends the parsed fields to the base class's sendEmail or insertContact.
 * EmailFormatter turns the result into text that getTitle returns, and share, copy and
 * getTitleSpan reuse it; getTitleSpan makes each http(s) URL clickable.
 */
package app.result.actions

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import barcodescanner.qrscanner.R
import com.google.android.material.color.MaterialColors
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.ParsedResult
import app.util.FavoritesActions
import java.util.regex.Pattern

class EmailActions(fragment: Fragment, result: ParsedResult) : app.result.actions.ResultActions(fragment, result) {
    val hostFragment: Fragment = fragment
    /**
     * Pairs of icon drawable and label string; positions 0 to 3 match the branches of
     * setLayoutMode.
     */
    val actions: ArrayList<Pair<Int, Int>>

    init {
        actions = arrayListOf(
                Pair(barcodescanner.qrscanner.R.drawable.ic_mail_24px, barcodescanner.qrscanner.R.string.detail_send_email_button),
                Pair(barcodescanner.qrscanner.R.drawable.ic_person_add_24px, barcodescanner.qrscanner.R.string.detail_add_contact_button),
                Pair(barcodescanner.qrscanner.R.drawable.ic_share_24px, barcodescanner.qrscanner.R.string.detail_share_button),
                Pair(barcodescanner.qrscanner.R.drawable.ic_content_copy_24px, barcodescanner.qrscanner.R.string.detail_copy_button)
        )
    }

    override fun getRowCount(position: Int): Int {
        return actions[position].first
    }

    override fun getItemSpan(position: Int): Int {
        return actions[position].second
    }

    override fun getTitle(): String {
        return EmailActions.EmailFormatter.toText(result as EmailAddressParsedResult)
    }

    override fun setLayoutMode(position: Int) {
        val email = result as EmailAddressParsedResult
        when (position) {
            0 -> {
                // The to, cc, bcc, subject and body go to sendEmail exactly as parsed.
                sendEmail(email.tos, email.getCCs(), email.getBCCs(), email.subject, email.body)
            }
            1 -> {
                // Only the to addresses are passed, in the emails argument, and every other
                // contact field is null.
                insertContact(null, null, null, null, null, email.tos, null, null, null, null, null, null, null, null, null, null)
            }
            2 -> {
                val text = getTitle()
                FavoritesActions.shareText(fragment, text)
            }
            3 -> {
                copyToClipboard(getTitle(), false)
            }
        }
    }

    /**
     * Always 4, the size of the fixed list.
     */
    override fun getColumnCount(): Int {
        return actions.size
    }

    // Marks every http(s) URL in the displayed text as a clickable link; null when there is none
    override fun getTitleSpan(): SpannableString? {
        val text = getTitle()
        // Matches http and https links, and the last character cannot be trailing punctuation such
        // as a period or comma.
        val urlRegex = "\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
        val pattern = Pattern.compile(urlRegex)
        val matcher = pattern.matcher(text)
        val spannable = SpannableString(text)
        var found = false
        while (matcher.find()) {
            found = true
            val url = matcher.group()
            // Theme colorPrimary with purple_500 as fallback, looked up on each match;
            // requireContext throws if the fragment is detached.
            val color = MaterialColors.getColor(hostFragment.requireContext(), R.attr.colorPrimary,
                    ContextCompat.getColor(hostFragment.requireContext(), R.color.purple_500))
            spannable.setSpan(EmailUrlSpan(color, url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return if (found) spannable else null
    }

    /**
     * Underlines its range in the given color and opens the stored URL via openUrl when tapped.
     */
    private inner class EmailUrlSpan(_color: Int, _url: String) : ClickableSpan() {
        private val url: String
        private val color: Int

        init {
            color = _color
            url = _url
        }

        override fun onClick(view: View) {
            openUrl(url)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = color
        }
    }

    object EmailFormatter {
        /**
         * Lines come in the order to, cc, bcc, subject, body, with empty fields skipped, so a scan
         * holding only an address yields just the address line.
         */
        fun toText(email: EmailAddressParsedResult): String {
            val result = StringBuilder()
            ParsedResult.maybeAppend(email.tos, result)
            ParsedResult.maybeAppend(email.getCCs(), result)
            ParsedResult.maybeAppend(email.getBCCs(), result)
            ParsedResult.maybeAppend(email.subject, result)
            ParsedResult.maybeAppend(email.body, result)
            return result.toString()
        }
    }

    companion object {
        const val defaultType = 0
    }
}
