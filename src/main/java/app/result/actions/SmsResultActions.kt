/*
 * Builds the button list and display text for a scanned SMS result, and runs the action the user
 * picks. The title joins the formatted recipient numbers, the subject and the body. getTitleSpan
 * turns each http or https address in that title into a tappable link that calls back into
 * openUrl. getRowCount, getItemSpan and getColumnCount read the four entries in actions by index,
 * and setLayoutMode switches on the same index, so its branches must stay in the list's order.
 */
package app.result.actions

import android.content.Intent
import android.net.Uri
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
import com.google.zxing.client.result.SMSParsedResult
import java.util.regex.Pattern

class SmsResultActions(fragment: Fragment, result: ParsedResult) :
    ResultActions(fragment, result) {
    object SmsResultFormatter {
        /**
         * ZXing's maybeAppend skips null or empty values and starts each later part on a new line,
         * so numbers plus a body with no subject give a two-line title.
         */
        fun formatSms(sms: SMSParsedResult): String {
            val result = StringBuilder()
            val numbers = sms.getNumbers()
            // A null or empty number list adds nothing, so the title then starts with the subject.
            if (numbers != null && numbers.isNotEmpty()) {
                ParsedResult.maybeAppend(
                    PhoneFormatter.formatNumbers(numbers), result
                )
            }
            ParsedResult.maybeAppend(sms.subject, result)
            ParsedResult.maybeAppend(sms.body, result)
            return result.toString()
        }
    }

    // first = icon drawable, second = label string
    private val actions = arrayListOf(
        Pair(R.drawable.ic_sms_24px, R.string.detail_send_sms_button),
        Pair(R.drawable.ic_mms_24px, R.string.detail_send_mms_button),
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
        // The cast throws if the result is not an SMSParsedResult, so this class only works with
        // SMS payloads.
        return SmsResultFormatter.formatSms(result as SMSParsedResult)
    }

    override fun getTitleSpan(): SpannableString? {
        val urlPattern =
            "\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
        val pattern = Pattern.compile(urlPattern)
        val matcher = pattern.matcher(title)
        val spannableString = SpannableString(title)
        var foundMatch = false

        while (matcher.find()) {
            foundMatch = true
            val url = matcher.group()
            // Uses the theme's colorPrimary, or purple_500 when the theme does not set it;
            // requireContext throws if the fragment is detached.
            val color = MaterialColors.getColor(
                fragment.requireContext(), R.attr.colorPrimary, ContextCompat.getColor(
                    fragment.requireContext(), R.color.purple_500
                )
            )
            spannableString.setSpan(
                SmsLinkSpan(
                    color, this, url
                ),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Null means the title has no links to show.
        return if (foundMatch) {
            spannableString
        } else null
    }

    /**
     * Each span keeps its own color and target URL, and a tap goes through the owning actions
     * object.
     */
    class SmsLinkSpan(private val color: Int, private val resultActions: SmsResultActions, private val url: String) : ClickableSpan() {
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
        val sms = result as SMSParsedResult
        val numbers = sms.getNumbers()
        // With no numbers the URI is just "smsto:" with no recipient.
        val smsto = numbers?.firstOrNull() ?: ""
        when (position) {
            0 -> {
                val body = sms.body
                val uri = "smsto:$smsto"
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(uri))
                putExtraIfNotEmpty(intent, "sms_body", body)
                FavoritesActions.launchIntent(fragment, intent)
            }

            1 -> {
                val subject = sms.subject
                val body = sms.body
                val mmsto = "mmsto:$smsto"
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(mmsto))
                // The subject is only added for MMS and only when non-empty, while the body is
                // added in both branches.
                if (!subject.isNullOrEmpty()) {
                    putExtraIfNotEmpty(intent, "subject", subject)
                }
                putExtraIfNotEmpty(intent, "sms_body", body)
                FavoritesActions.launchIntent(fragment, intent)
            }

            // Share and copy use the whole title, so the numbers and subject are included, not
            // only the body.
            2 -> FavoritesActions.shareText(fragment, title)
            3 -> copyToClipboard(title, false)
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
