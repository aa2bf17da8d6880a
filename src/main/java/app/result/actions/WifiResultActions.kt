/*
 * Supplies the result screen's actions and title for a Wi-Fi code. The four actions come from one
 * list of icon and label resources, the title is the network's details as text, and links inside
 * the title become tappable spans. setLayoutMode runs the action for a tapped position. Title and
 * actions both cast result to WifiParsedResult, so any other result type fails at the cast.
 */
package app.result.actions

import android.content.Intent
import android.provider.Settings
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
import com.google.zxing.client.result.WifiParsedResult
import java.util.regex.Pattern

/**
 * Actions for a scanned Wi-Fi network. Row positions 0..3 follow the order of the actions list
 * below, and setLayoutMode relies on that order.
 */
class WifiResultActions(fragment: Fragment, result: ParsedResult) :
    ResultActions(fragment, result) {
    object WifiResultFormatter {
        /**
         * For SSID Home, type WPA and password secret, the text reads Home, WPA and secret on
         * three lines; a network with no password gives two lines.
         */
        fun formatWifi(wifi: WifiParsedResult): String {
            val result = StringBuilder()
            // Network name, security type and password, one per line; empty parts are skipped.
            ParsedResult.maybeAppend(wifi.ssid, result)
            ParsedResult.maybeAppend(wifi.networkEncryption, result)
            ParsedResult.maybeAppend(wifi.password, result)
            return result.toString()
        }
    }

    // first = icon drawable, second = label string
    private val actions = arrayListOf(
        Pair(R.drawable.ic_wifi_24px, R.string.detail_connect_wifi_button),
        Pair(R.drawable.ic_content_copy_24px, R.string.detail_copy_password_button),
        Pair(R.drawable.ic_share_24px, R.string.detail_share_button),
        Pair(R.drawable.ic_content_copy_24px, R.string.detail_copy_button)
    )

    /**
     * Returns the icon drawable resource of the action at position; position 0 gives the Wi-Fi
     * icon.
     */
    override fun getRowCount(position: Int): Int {
        return actions[position].first
    }

    /**
     * Returns the label string resource of the action at position.
     */
    override fun getItemSpan(position: Int): Int {
        return actions[position].second
    }

    /**
     * Returns the number of actions, 4, so valid positions run from 0 to 3.
     */
    override fun getColumnCount(): Int {
        return actions.size
    }

    override fun getTitle(): String {
        return WifiResultFormatter.formatWifi(result as WifiParsedResult)
    }

    override fun getTitleSpan(): SpannableString? {
        // Matches http and https URLs inside the title. The final character class excludes the
        // period, comma, colon, semicolon, question mark and exclamation mark, so a dot that ends
        // a sentence is not part of the link.
        val urlPattern =
            "\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
        val matcher = Pattern.compile(urlPattern).matcher(title)
        val spannableString = SpannableString(title)
        var foundMatch = false

        while (matcher.find()) {
            foundMatch = true
            // The link colour is the theme's colorPrimary, with purple_500 as the fallback when
            // the attribute is unset.
            val color = MaterialColors.getColor(
                fragment.requireContext(), R.attr.colorPrimary, ContextCompat.getColor(
                    fragment.requireContext(), R.color.purple_500
                )
            )
            // Each match gets its own span carrying its own URL, so two links in one title open
            // different addresses.
            spannableString.setSpan(
                WifiLinkSpan(color, this, matcher.group()),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Returns null when nothing matched, so a Wi-Fi payload without URLs yields no span.
        return if (foundMatch) spannableString else null
    }

    /**
     * Tapping a linked part opens that part's URL through the owning WifiResultActions.
     */
    class WifiLinkSpan(private val color: Int, private val resultActions: WifiResultActions, private val url: String) : ClickableSpan() {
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
        // A network without a password copies empty text at position 1; positions outside 0 to 3
        // do nothing.
        val wifi = result as WifiParsedResult
        when (position) {
            // The system's Wi-Fi settings, where the user joins the network.
            0 -> FavoritesActions.launchIntent(fragment, Intent(Settings.ACTION_WIFI_SETTINGS))
            // The password goes to the clipboard marked as sensitive.
            1 -> copyToClipboard(wifi.password ?: "", true)
            // Shares the whole formatted title, not just the password.
            2 -> FavoritesActions.shareText(fragment, title)
            // Copies the full title without the sensitive mark that position 1 uses.
            3 -> copyToClipboard(title, false)
        }
    }
}
