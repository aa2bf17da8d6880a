/*
 * Builds the action list for a scanned contact card and carries out the chosen action. The init
 * block fills actions with triples of icon, label and an action code. The adapter-facing getters
 * read icon and label by list position, while setLayoutMode dispatches on the code. getTitle
 * renders the contact as text through AddressBookFormatter, and sharing, copying and getTitleSpan
 * all reuse that text; getTitleSpan wraps each http(s) URL in a span that calls openUrl.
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
import barcodescanner.qrscanner.R
import com.google.android.material.color.MaterialColors
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.ParsedResult
import app.util.FavoritesActions
import java.util.regex.Pattern

class AddressBookActions(fragment: Fragment, result: ParsedResult) : app.result.actions.ResultActions(fragment, result) {
    /**
     * Held as a property so getTitleSpan can resolve theme colors from the fragment's Context.
     */
    val hostFragment: Fragment = fragment
    /**
     * Each triple is icon drawable, label string and action code 0 to 5, and the list order is the
     * display order.
     */
    val actions: ArrayList<Triple<Int, Int, Int>>

    init {
        // The add-contact entry is always first and uses defaultType (0) as its code.
        actions = arrayListOf(Triple(barcodescanner.qrscanner.R.drawable.ic_person_add_24px, barcodescanner.qrscanner.R.string.detail_add_contact_button, defaultType))

        val addressBook = result as AddressBookParsedResult
        // The map, call and email entries are added only when the card has matching data, so a
        // card with only phone numbers gets codes 0, 2, 4, 5 at positions 0 to 3.
        if (!addressBook.addresses.isNullOrEmpty()) {
            actions.add(Triple(barcodescanner.qrscanner.R.drawable.ic_location_on_custom_24px, barcodescanner.qrscanner.R.string.detail_show_location_in_map_button, 1))
        }
        if (!addressBook.phoneNumbers.isNullOrEmpty()) {
            actions.add(Triple(barcodescanner.qrscanner.R.drawable.ic_call_24px, barcodescanner.qrscanner.R.string.detail_call_button, 2))
        }
        if (!addressBook.emails.isNullOrEmpty()) {
            actions.add(Triple(barcodescanner.qrscanner.R.drawable.ic_mail_24px, barcodescanner.qrscanner.R.string.detail_send_email_button, 3))
        }
        actions.add(Triple(barcodescanner.qrscanner.R.drawable.ic_share_24px, R.string.detail_share_button, 4))
        actions.add(Triple(barcodescanner.qrscanner.R.drawable.ic_content_copy_24px, barcodescanner.qrscanner.R.string.detail_copy_button, 5))
    }

    /**
     * Returns the icon drawable of the entry at position; position must be below getColumnCount.
     */
    override fun getRowCount(position: Int): Int {
        return actions[position].first
    }

    override fun getItemSpan(position: Int): Int {
        return actions[position].second
    }

    override fun getTitle(): String {
        return AddressBookActions.AddressBookFormatter.toText(result as AddressBookParsedResult)
    }

    /**
     * Switches on the stored code rather than the position: with no address, position 1 holds code
     * 2 (call), so a switch on position would pick a different action.
     */
    override fun setLayoutMode(position: Int) {
        val addressBook = result as AddressBookParsedResult
        when (actions[position].third) {
            defaultType -> {
                // Only the first address and the first address type reach insertContact, because
                // defaultType is used here as index 0.
                val subtype = if (addressBook.addresses.isNullOrEmpty()) null else addressBook.addresses.get(defaultType)
                val addressType = if (addressBook.addressTypes.isNullOrEmpty()) null else addressBook.addressTypes.get(defaultType)
                insertContact(
                        addressBook.names, addressBook.nicknames, addressBook.pronunciation,
                        addressBook.phoneNumbers, addressBook.phoneTypes, addressBook.emails,
                        addressBook.emailTypes, addressBook.note, addressBook.instantMessenger,
                        subtype, addressType, addressBook.org, addressBook.title,
                        addressBook.getURLs(), addressBook.birthday, addressBook.geo
                )
            }
            1 -> {
                if (!addressBook.addresses.isNullOrEmpty()) {
                    val query = StringBuilder()
                    // Every address is joined into one query string by maybeAppend, with a newline
                    // between them.
                    ParsedResult.maybeAppend(addressBook.addresses, query)
                    // The 0,0 coordinates plus a q parameter make the geo URI a text search for
                    // the address rather than a fixed point.
                    val geoUri = "geo:0,0?q=" + query
                    FavoritesActions.launchIntent(fragment, Intent("android.intent.action.VIEW", Uri.parse(geoUri)))
                }
            }
            2 -> {
                if (!addressBook.phoneNumbers.isNullOrEmpty()) {
                    // Only the first number is used, and ACTION_DIAL opens the dialer prefilled
                    // without placing the call.
                    val tel = "tel:" + addressBook.phoneNumbers.get(defaultType)
                    FavoritesActions.launchIntent(fragment, Intent("android.intent.action.DIAL", Uri.parse(tel)))
                }
            }
            3 -> {
                if (!addressBook.emails.isNullOrEmpty()) {
                    // All card addresses become recipients, while cc, bcc, subject and body stay
                    // null.
                    sendEmail(addressBook.emails, null, null, null, null)
                }
            }
            4 -> {
                val text = getTitle()
                FavoritesActions.shareText(fragment, text)
            }
            5 -> {
                copyToClipboard(getTitle(), false)
            }
        }
    }

    /**
     * Ranges from 3 to 6 entries, depending on which optional entries init added.
     */
    override fun getColumnCount(): Int {
        return actions.size
    }

    // Marks every http(s) URL in the displayed text as a clickable link; null when there is none
    override fun getTitleSpan(): SpannableString? {
        val text = getTitle()
        val urlRegex = "\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
        val pattern = Pattern.compile(urlRegex)
        val matcher = pattern.matcher(text)
        val spannable = SpannableString(text)
        var found = false
        while (matcher.find()) {
            found = true
            val url = matcher.group()
            // Resolved on each match from the theme's colorPrimary, with purple_500 as the
            // fallback; requireContext throws if the fragment is no longer attached.
            val color = MaterialColors.getColor(hostFragment.requireContext(), R.attr.colorPrimary,
                    ContextCompat.getColor(hostFragment.requireContext(), R.color.purple_500))
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from spreading over text inserted at its
            // edges.
            spannable.setSpan(AddressBookUrlSpan(color, url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return if (found) spannable else null
    }

    /**
     * Underlines the matched text in the given color and opens the captured URL through openUrl
     * when tapped.
     */
    private inner class AddressBookUrlSpan(_color: Int, _url: String) : ClickableSpan() {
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

    object AddressBookFormatter {
        /**
         * Appends the non-empty fields in this fixed order, and maybeAppend puts a newline before
         * each field after the first. Phone numbers go through PhoneFormatter.formatNumbers first.
         * Null or empty fields add nothing, so a card with no fields yields an empty string.
         */
        fun toText(addressBook: AddressBookParsedResult): String {
            val result = StringBuilder()
            ParsedResult.maybeAppend(addressBook.names, result)
            ParsedResult.maybeAppend(addressBook.nicknames, result)
            ParsedResult.maybeAppend(addressBook.pronunciation, result)
            ParsedResult.maybeAppend(addressBook.title, result)
            ParsedResult.maybeAppend(addressBook.org, result)
            ParsedResult.maybeAppend(addressBook.addresses, result)
            val numbersText = ResultActions.PhoneFormatter.formatNumbers(addressBook.phoneNumbers)
            ParsedResult.maybeAppend(numbersText, result)
            ParsedResult.maybeAppend(addressBook.emails, result)
            ParsedResult.maybeAppend(addressBook.instantMessenger, result)
            ParsedResult.maybeAppend(addressBook.getURLs(), result)
            ParsedResult.maybeAppend(addressBook.birthday, result)
            ParsedResult.maybeAppend(addressBook.geo, result)
            ParsedResult.maybeAppend(addressBook.note, result)
            return result.toString()
        }
    }

    companion object {
        /**
         * Code of the add-contact action, and also the index of the first address, type and phone
         * number in setLayoutMode.
         */
        const val defaultType = 0
    }
}
