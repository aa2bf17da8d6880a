/*
 * Turns a parsed scan result into user actions, as an abstract base that pairs a host Fragment
 * with a ZXing ParsedResult. Subclasses supply the title and the grid layout answers, while the
 * shared helpers build intents for contacts, URLs, web searches and email, and hand each to
 * FavoritesActions.launchIntent. copyToClipboard puts text on the clipboard and confirms it with a
 * Snackbar on DetailFragment or a Toast elsewhere. getIconRes and getTypeLabel choose an icon and
 * a label from the result type. The lazy properties call requireContext on first use, so they must
 * be read only while the fragment is attached.
 */
package app.result.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.PersistableBundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import barcodescanner.qrscanner.R
import com.google.zxing.BarcodeFormat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.zalribex.qrscanner.ui.scan.detail.DetailFragment
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ParsedResultType as ResultType
import com.google.zxing.client.result.URIParsedResult
import app.barcode.SearchEngine
import app.util.FavoritesActions
import com.google.android.material.color.MaterialColors
import java.net.URLEncoder
import java.util.Locale

/**
 * Abstract base class for the post-scan actions of a specific type of barcode result.
 */
abstract class ResultActions(val fragment: Fragment, val result: ParsedResult) {
    /**
     * Resolved once on first read and cached, with black as the fallback when the theme lacks the
     * attribute; used as the Snackbar background so it contrasts with the text colour below.
     */
    val onSurfaceVariantColor by lazy {
        MaterialColors.getColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant, Color.BLACK)
    }

    /**
     * Used as the Snackbar message text colour, the inverse of the background above; black when
     * the attribute is missing.
     */
    val surfaceVariantColor by lazy {
        MaterialColors.getColor(fragment.requireContext(), R.attr.colorSurfaceVariant, Color.BLACK)
    }

    /**
     * Null when the service is not a ClipboardManager, in which case copyToClipboard does nothing
     * at all, not even show a message.
     */
    val clipboardManager by lazy {
        fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    }

    abstract fun getColumnCount(): Int

    abstract fun getRowCount(position: Int): Int

    abstract fun getItemSpan(position: Int): Int

    abstract fun getTitle(): String

    /**
     * The JvmName keeps this getter from compiling to the same JVM name as the abstract getTitle()
     * function, which would clash.
     */
    @get:JvmName("titleText") val title: String get() = getTitle()

    abstract fun getTitleSpan(): SpannableString?

    abstract fun setLayoutMode(position: Int)

    /**
     * Opens the contacts app to insert or edit a contact with the given details.
     */
    @Suppress("LongParameterList")
    fun insertContact(
        names: Array<String>?,
        nicknames: Array<String>?,
        phoneticName: String?,
        phones: Array<String>?,
        phoneTypes: Array<String>?,
        emails: Array<String>?,
        emailTypes: Array<String>?,
        notes: String?,
        imHandle: String?,
        postalAddress: String?,
        postalType: String?,
        company: String?,
        jobTitle: String?,
        websites: Array<String>?,
        birthday: String?,
        geoPoint: Array<String>?
    ) {
        // Every field below is added only when present, so the contacts editor opens with just the
        // data the scan supplied.
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI)
        intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE

        // Name
        putExtraIfNotEmpty(
            intent, ContactsContract.Intents.Insert.NAME,
            if (names.isNullOrEmpty()) null else names[0]
        )
        // names contributes only its first entry; if that entry is empty, putExtraIfNotEmpty drops
        // it and no name is sent, even when later entries have text.
        putExtraIfNotEmpty(intent, ContactsContract.Intents.Insert.PHONETIC_NAME, phoneticName)

        // Phones
        if (phones != null) {
            // The insert intent has exactly three phone slots (PHONE_EXTRAS), so a fourth or later
            // number is dropped; for example, five phones fill indices 0 to 2.
            val max = if (phones.size > 3) 3 else phones.size

            for (i in 0 until max) {
                putExtraIfNotEmpty(intent, PHONE_EXTRAS[i], phones[i])
                // The type at index i goes with the phone at index i, and a shorter phoneTypes
                // array leaves the remaining phones untyped.
                if (phoneTypes != null && i < phoneTypes.size) {
                    // A label that matches nothing returns -1, and then no type extra is sent,
                    // leaving the choice to the contacts app.
                    val type = labelToValue(phoneTypes[i], PHONE_TYPE_LABELS, PHONE_TYPE_VALUES)
                    if (type >= 0) {
                        intent.putExtra(PHONE_TYPE_EXTRAS[i], type)
                    }
                }
            }
        }

        // Emails
        if (emails != null) {
            // Same cap of three as for phones, because EMAIL_EXTRAS and EMAIL_TYPE_EXTRAS hold
            // three keys each.
            val max = if (emails.size > 3) 3 else emails.size

            for (i in 0 until max) {
                putExtraIfNotEmpty(intent, EMAIL_EXTRAS[i], emails[i])
                if (emailTypes != null && i < emailTypes.size) {
                    val type = labelToValue(emailTypes[i], EMAIL_TYPE_LABELS, EMAIL_TYPE_VALUES)
                    if (type >= 0) {
                        intent.putExtra(EMAIL_TYPE_EXTRAS[i], type)
                    }
                }
            }
        }

        // URL
        val websiteObjs = ArrayList<ContentValues>()
        // Only the first non-empty website is kept, so null or blank entries before it are
        // skipped.
        val firstWebsite = websites?.firstOrNull { !it.isNullOrEmpty() }
        if (firstWebsite != null) {
            val values = ContentValues(2)
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
            values.put(ContactsContract.CommonDataKinds.Website.URL, firstWebsite)
            websiteObjs.add(values)
        }

        // Birthday
        if (birthday != null) {
            // Added whenever birthday is non-null, even if empty, unlike the fields that pass
            // through putExtraIfNotEmpty.
            val values = ContentValues(3)
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
            values.put(ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)
            values.put(ContactsContract.CommonDataKinds.Event.START_DATE, birthday)
            websiteObjs.add(values)
        }

        // Nickname
        if (nicknames != null) {
            // Only the first non-empty nickname becomes a row; later ones are ignored.
            val nickname = nicknames.firstOrNull { !it.isNullOrEmpty() }

            nickname?.let {
                val values = ContentValues(3)
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
                values.put(ContactsContract.CommonDataKinds.Nickname.TYPE, ContactsContract.CommonDataKinds.Nickname.TYPE_DEFAULT)
                values.put(ContactsContract.CommonDataKinds.Nickname.NAME, it)
                websiteObjs.add(values)
            }
        }

        // The list collects website, birthday and nickname rows as generic data rows, and the DATA
        // extra is sent only if at least one row exists.
        if (websiteObjs.isNotEmpty()) {
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, websiteObjs)
        }

        // Notes
        val notesBuilder = StringBuilder()
        // Each part is prefixed with a newline and the first character is cut off below, so the
        // parts end up joined by newlines; for example, notes "a" and geoPoint ["1","2"] build
        // "\na\n1,2" and send "a\n1,2".
        notes?.let { notesBuilder.append('\n').append(it) }
        geoPoint?.let {
            // A geoPoint with fewer than two entries is skipped; only the first two entries, as
            // latitude,longitude, are written.
            if (it.size >= 2) {
                notesBuilder.append('\n').append(it[0]).append(',').append(it[1])
            }
        }
        if (notesBuilder.isNotEmpty()) {
            putExtraIfNotEmpty(intent, ContactsContract.Intents.Insert.NOTES, notesBuilder.substring(1))
        }

        // IM
        if (imHandle != null && imHandle.startsWith("xmpp:")) {
            // An "xmpp:" handle is tagged with the Jabber protocol, and its five-character prefix
            // is stripped below.
            intent.putExtra(
                ContactsContract.Intents.Insert.IM_PROTOCOL,
                ContactsContract.CommonDataKinds.Im.PROTOCOL_JABBER
            )
            // Put directly rather than through putExtraIfNotEmpty, so a bare "xmpp:" still sends
            // an empty handle.
            intent.putExtra(ContactsContract.Intents.Insert.IM_HANDLE, imHandle.substring(5))
        } else {
            // Any other handle is sent unchanged, with no protocol, and only if non-empty.
            putExtraIfNotEmpty(intent, ContactsContract.Intents.Insert.IM_HANDLE, imHandle)
        }

        // Address
        putExtraIfNotEmpty(intent, ContactsContract.Intents.Insert.POSTAL, postalAddress)
        if (postalType != null) {
            // Only "home" and "work" prefixes map to a postal type; other labels leave it unset.
            val type = labelToValue(postalType, POSTAL_TYPE_LABELS, POSTAL_TYPE_VALUES)
            if (type >= 0) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, type)
            }
        }

        // Company
        putExtraIfNotEmpty(intent, ContactsContract.Intents.Insert.COMPANY, company)
        putExtraIfNotEmpty(intent, ContactsContract.Intents.Insert.JOB_TITLE, jobTitle)

        FavoritesActions.launchIntent(fragment, intent)
    }

    /**
     * Copies the given text to the system clipboard, optionally marking it as sensitive content.
     *
     * @param text the text to copy to the clipboard
     * @param sensitive whether to mark the clipboard content as sensitive
     */
    fun copyToClipboard(text: String, sensitive: Boolean) {
        // Everything below runs only when a clipboard service is available.
        clipboardManager?.apply {
            // The clip label is one of two fixed strings chosen by the sensitive flag; the text
            // itself is the same either way.
            val clip = ClipData.newPlainText(
                if (sensitive) "sensitive_content"
                else "barcode_content",
                text
            )
            // The extras are set on the clip description before setPrimaryClip, so they travel
            // with the clip; below API N nothing is added.
            if (sensitive) {
                if (SDK_INT >= TIRAMISU) {
                    clip.description.apply {
                        extras = PersistableBundle().apply {
                            CompatHelper.markSensitive(this)
                        }
                    }
                } else if (SDK_INT >= N) {
                    clip.description.apply {
                        extras = PersistableBundle().apply {
                            CompatHelper.markSensitive(this)
                        }
                    }
                }
            }
            // The confirmation is shown after the clip is set, so the message follows a completed
            // copy.
            setPrimaryClip(clip)
            val message = fragment.getString(R.string.message_copied_to_clipboard)

            // Only DetailFragment gets the anchored, themed Snackbar; every other host gets a
            // plain Toast.
            if (fragment is DetailFragment) {
                fragment.view?.apply {
                    // Any failure in this block, such as a missing view hit by !!, a failed cast
                    // or an anchor outside the scroll view, falls back to the Toast in onFailure.
                    runCatching {
                        val scrollView = findViewById<View>(R.id.scroll_view) as? NestedScrollView
                        // Use the secondary anchor when check_anchor2 is fully visible inside the scroll view
                        val showSecondarySnackBar = if (scrollView != null) {
                            // The !! assumes check_anchor2 exists whenever scroll_view does; if it
                            // does not, the exception is caught below.
                            val anchor = findViewById<View>(R.id.check_anchor2)!!
                            val scrollBounds = Rect()
                            scrollView.getDrawingRect(scrollBounds)

                            // Adds the y offsets of the anchor and each ancestor up to the
                            // NestedScrollView, giving the anchor's top in the scroll view's
                            // content coordinates, which is the same space as getDrawingRect,
                            // whose rect shifts with the scroll.
                            var top = 0f
                            var parent = anchor

                            // The cast to View throws if the walk reaches a non-View parent
                            // without meeting a NestedScrollView; that case ends in the Toast.
                            while (parent !is NestedScrollView) {
                                top += parent.y
                                parent = parent.parent as View
                            }

                            // For example, a top of 800 and a height of 48 give a bottom of 848.
                            val bottom = top + anchor.height

                            // The inequalities are strict, so an anchor that only touches the
                            // visible edge counts as not visible; for example, visible 0 to 1000
                            // with an anchor at 800 to 848 is true.
                            scrollBounds.top < top && scrollBounds.bottom > bottom
                        } else {
                            false
                        }
                        // The Snackbar is made on the secondary anchor only when check_anchor2 is
                        // fully in view; otherwise it goes on the primary one.
                        val anchorLayout: View = if (showSecondarySnackBar) findViewById(R.id.anchor_snack_bar2)!! else findViewById(R.id.anchor_snack_bar)!!
                        val messageDialog = Snackbar.make(
                            anchorLayout,
                            message,
                            Snackbar.LENGTH_LONG
                        )

                        // The Snackbar is centred only when its parent is a CoordinatorLayout, but
                        // it always wraps its content instead of spanning the width.
                        messageDialog.view.layoutParams.apply {
                            if (this is CoordinatorLayout.LayoutParams) {
                                gravity = Gravity.CENTER_HORIZONTAL
                            }
                            width = ViewGroup.LayoutParams.WRAP_CONTENT
                        }

                        // The child at index 0 is cast to SnackbarContentLayout to reach the
                        // message view; if the cast fails, the Toast below is shown instead.
                        messageDialog.view.backgroundTintList = ColorStateList.valueOf(onSurfaceVariantColor)
                        ((messageDialog.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(surfaceVariantColor)
                        messageDialog.show()
                    }.onFailure {
                        // The fallback shows the same message, so the user sees a confirmation
                        // even when the Snackbar cannot be built.
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            } else {
                // The Toast needs an attached fragment, because requireContext throws otherwise.
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Returns the drawable resource of the icon for this result.
     *
     * @param format the [BarcodeFormat] of this barcode
     * @return the corresponding icon resource
     */
    @DrawableRes
    fun getIconRes(format: BarcodeFormat?): Int {
        // This default icon stays for any type not listed below unless the format is QR_CODE.
        var icon = R.drawable.ic_title_barcode_24px

        when (result.type) {
            ResultType.ISBN -> icon = R.drawable.ic_book_24px
            ResultType.PRODUCT -> icon = R.drawable.ic_inventory_2_24px
            ResultType.URI -> {
                val url = (result as? URIParsedResult)?.uri
                if (url != null && (url.startsWith("http:", true) || url.startsWith("https:", true))) {
                    icon = R.drawable.ic_link_24px
                } else {
                    icon = R.drawable.ic_title_qr_24px
                }
            }
            ResultType.GEO -> icon = R.drawable.ic_location_on_custom_24px
            ResultType.TEL -> icon = R.drawable.ic_call_24px
            ResultType.SMS -> icon = R.drawable.ic_sms_24px
            ResultType.CALENDAR -> icon = R.drawable.ic_event_24px
            ResultType.EMAIL_ADDRESS -> icon = R.drawable.ic_mail_24px
            ResultType.ADDRESSBOOK -> icon = R.drawable.ic_person_24px
            ResultType.WIFI -> icon = R.drawable.ic_wifi_24px
            else -> if (format == BarcodeFormat.QR_CODE) {
                // Unlisted types, such as plain text, get the QR icon when the format is QR_CODE
                // and the generic barcode icon otherwise, including when format is null.
                icon = R.drawable.ic_title_qr_24px
            }
        }

        return icon
    }

    /**
     * Returns the user-facing label describing the barcode type.
     *
     * @param format the [BarcodeFormat] of this barcode
     * @return the barcode type string
     */
    fun getTypeLabel(format: BarcodeFormat?): String {
        val context = fragment.requireContext()
        var resId = R.string.detail_barcode_type

        when (result.type) {
            ResultType.ADDRESSBOOK -> resId = R.string.detail_contact_type
            ResultType.EMAIL_ADDRESS -> resId = R.string.detail_email_type
            ResultType.PRODUCT -> resId = R.string.detail_product_type
            ResultType.URI -> {
                // Same http/https test as getIconRes, so a URI's label and icon agree: website
                // label with the link icon, text label with the QR icon.
                val url = (result as? URIParsedResult)?.uri
                if (url != null && (url.startsWith("http:", true) || url.startsWith("https:", true))) {
                    resId = R.string.detail_website_url_type
                } else {
                    resId = R.string.detail_text_type
                }
            }
            ResultType.WIFI -> resId = R.string.detail_wifi_type
            ResultType.GEO -> resId = R.string.detail_location_type
            ResultType.SMS -> resId = R.string.detail_sms_type
            ResultType.CALENDAR -> resId = R.string.detail_calendar_event_type
            ResultType.ISBN -> resId = R.string.detail_isbn_type
            ResultType.TEL -> resId = R.string.detail_phone_number_type
            else -> if (format == BarcodeFormat.QR_CODE) {
                // Mirrors getIconRes: unlisted types read as text only for QR codes and as a
                // generic barcode otherwise.
                resId = R.string.detail_text_type
            }
        }

        // requireContext above throws if the fragment is detached, so this must be called while it
        // is attached.
        return context.resources.getString(resId)
    }

    /**
     * Opens the given URL via an implicit view intent.
     */
    fun openUrl(url: String) {
        val fixedUrl = when {
            url.startsWith("HTTP://") -> "http" + url.substring(4)
            url.startsWith("HTTPS://") -> "https" + url.substring(5)
            else -> url
        }

        val intent = Intent(Intent.ACTION_VIEW, fixedUrl.toUri())
        FavoritesActions.launchIntent(fragment, intent)
    }

    /**
     * Launches a web search for the given query using the specified search engine.
     */
    fun searchWeb(query: String, searchEngineType: SearchEngine) {
        // The query is form-encoded as UTF-8, so spaces become "+" and reserved characters are
        // percent-escaped before the query is placed in the URL.
        val url = "${URLEncoder.encode(query, "utf-8")}"
        // Each SearchEngine needs a URL here; any other throws, as an exhaustive when would.
        // Yahoo takes the query as "p" and Yandex as "text".
        val searchUrl = when (searchEngineType) {
            is SearchEngine.Google -> "https://www.google.com/search?q=$url"
            is SearchEngine.Bing -> "https://www.bing.com/search?q=$url"
            is SearchEngine.Yahoo -> "https://search.yahoo.com/search?p=$url"
            is SearchEngine.DuckDuckGo -> "https://duckduckgo.com/?q=$url"
            is SearchEngine.Ecosia -> "https://www.ecosia.org/search?q=$url"
            is SearchEngine.Yandex -> "https://yandex.com/search/?text=$url"
            else -> throw NoWhenBranchMatchedException()
        }
        // The built URL opens in whatever app handles ACTION_VIEW for it, through the same
        // launcher as the other actions.
        val intent = Intent(Intent.ACTION_VIEW, searchUrl.toUri())
        FavoritesActions.launchIntent(fragment, intent)
    }

    fun sendEmail(to: Array<String>?, cc: Array<String>?, bcc: Array<String>?, subject: String?, body: String?) {
        // The mailto: URI carries no address; every recipient travels in the extras below.
        val intent = Intent(Intent.ACTION_SENDTO, "mailto:".toUri())

        // Empty or null recipient arrays are left out rather than sent as empty extras.
        if (!to.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_EMAIL, to)
        }

        if (!cc.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_CC, cc)
        }

        if (!bcc.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_BCC, bcc)
        }

        // A null or empty subject or body is omitted.
        putExtraIfNotEmpty(intent, Intent.EXTRA_SUBJECT, subject)
        putExtraIfNotEmpty(intent, Intent.EXTRA_TEXT, body)

        FavoritesActions.launchIntent(fragment, intent)
    }

    companion object {
        /**
         * The three extras tables line up by index with the loops in insertContact, which is why
         * at most three phones and three emails are sent.
         */
        val PHONE_EXTRAS = arrayOf(
            ContactsContract.Intents.Insert.PHONE,
            ContactsContract.Intents.Insert.SECONDARY_PHONE,
            ContactsContract.Intents.Insert.TERTIARY_PHONE
        )

        val PHONE_TYPE_EXTRAS = arrayOf(
            ContactsContract.Intents.Insert.PHONE_TYPE,
            ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
            ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE
        )

        val EMAIL_EXTRAS = arrayOf(
            ContactsContract.Intents.Insert.EMAIL,
            ContactsContract.Intents.Insert.SECONDARY_EMAIL,
            ContactsContract.Intents.Insert.TERTIARY_EMAIL
        )

        val EMAIL_TYPE_EXTRAS = arrayOf(
            ContactsContract.Intents.Insert.EMAIL_TYPE,
            ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE,
            ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE
        )

        /**
         * Each labels array is parallel to the values array of the same kind: label i maps to
         * value i, so both must keep the same order and length.
         */
        val EMAIL_TYPE_LABELS = arrayOf("home", "work", "mobile")
        /**
         * "fax" maps to the work-fax type in PHONE_TYPE_VALUES, not to a home fax.
         */
        val PHONE_TYPE_LABELS = arrayOf("home", "work", "mobile", "fax", "pager", "main")
        val POSTAL_TYPE_LABELS = arrayOf("home", "work")

        val EMAIL_TYPE_VALUES = intArrayOf(
            ContactsContract.CommonDataKinds.Email.TYPE_HOME,
            ContactsContract.CommonDataKinds.Email.TYPE_WORK,
            ContactsContract.CommonDataKinds.Email.TYPE_MOBILE
        )

        /**
         * Order must match PHONE_TYPE_LABELS entry for entry.
         */
        val PHONE_TYPE_VALUES = intArrayOf(
            Phone.TYPE_HOME,
            Phone.TYPE_WORK,
            Phone.TYPE_MOBILE,
            Phone.TYPE_FAX_WORK,
            Phone.TYPE_PAGER,
            Phone.TYPE_MAIN
        )

        val POSTAL_TYPE_VALUES = intArrayOf(
            StructuredPostal.TYPE_HOME,
            StructuredPostal.TYPE_WORK
        )

        /**
         * Maps a free-form type label to a contacts type constant by prefix, returning -1 when
         * nothing matches.
         */
        fun labelToValue(
            valueString: String?, valueNames: Array<String>,
            values: IntArray
        ): Int {
            if (valueString == null) return -1
            for (i in valueNames.indices) {
                // Matches the lower-case label or its fully upper-case form as a prefix; for
                // example, "WORK" and "work;pref" match "work", but "Work" matches nothing and
                // gives -1.
                if (valueString.startsWith(valueNames[i]) ||
                    valueString.startsWith(valueNames[i].uppercase(Locale.ROOT))
                ) {
                    // The first matching label wins in array order, so a string that begins with
                    // several labels takes the earliest one.
                    return values[i]
                }
            }

            // -1 tells callers to send no type extra.
            return -1
        }

        /**
         * Shared guard that keeps null and empty strings out of every intent.
         */
        fun putExtraIfNotEmpty(intent: Intent, key: String, value: String?) {
            if (!value.isNullOrEmpty()) {
                intent.putExtra(key, value)
            }
        }
    }

    object PhoneFormatter {
        /**
         * Formats each number and joins them with newlines, returning null when no usable number
         * remains.
         */
        fun formatNumbers(numbers: Array<String>?): String? {
            if (numbers == null || numbers.isEmpty()) {
                return null
            }

            val result = StringBuilder()

            for ((i, num) in numbers.withIndex()) {
                // Null or empty entries are skipped, so they add no blank lines.
                if (num.isNullOrEmpty()) {
                    continue
                }
                // A newline goes in only between numbers, never before the first one.
                if (result.isNotEmpty()) {
                    result.append("\n")
                }
                result.append(PhoneNumberUtils.formatNumber(num))
            }

            // For example, ["", null] gives null rather than an empty string, so callers can treat
            // "no numbers" the same way as a null input.
            return if (result.isNotEmpty()) {
                result.toString()
            } else {
                null
            }
        }
    }
}
