/*
 * Turns a scanned geographic result into four actions: show in map, get directions, share and
 * copy. The host reads the action count from getColumnCount and each action's icon and label from
 * getRowCount and getItemSpan by position, then calls setLayoutMode with that same position to run
 * the action. getTitle formats the result through GeoFormatter. That text is what the share and
 * copy actions send, and it is also the input to getTitleSpan, whose GeoLinkSpan objects send link
 * taps back to this instance's openUrl.
 */
package app.result.actions

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import barcodescanner.qrscanner.R
import androidx.core.content.ContextCompat
import util.ListUtils
import model.IconLabelPair
import app.util.FavoritesActions
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ParsedResult
import java.util.regex.Pattern

class GeoResultActions(
    fragment: Fragment,
    result: ParsedResult,
) : ResultActions(fragment, result) {

    /**
     * The order of entries is the action index that setLayoutMode switches on: 0 map, 1
     * directions, 2 share, 3 copy. Reordering entries without changing the when branches pairs
     * icons and labels with the wrong behaviour.
     */
    private val actions = arrayListOf(
        IconLabelPair(
            R.drawable.ic_location_on_custom_24px,
            R.string.detail_show_location_in_map_button,
        ),
        IconLabelPair(
            R.drawable.ic_directions_24px,
            R.string.detail_get_directions_maps_button,
        ),
        IconLabelPair(
            R.drawable.ic_share_24px,
            R.string.detail_share_button,
        ),
        IconLabelPair(
            R.drawable.ic_content_copy_24px,
            R.string.detail_copy_button,
        ),
    )

    /**
     * Returns the drawable of action i; an index outside 0 to 3 throws IndexOutOfBoundsException
     * from the list.
     */
    override fun getRowCount(i: Int) = actions[i].iconRes

    override fun getItemSpan(i: Int) = actions[i].labelRes

    override fun getTitle(): String {
        // The cast throws ClassCastException if the result given to the constructor is not a
        // GeoParsedResult.
        val geoParsedResult = result as GeoParsedResult

        return GeoFormatter.toDisplayString(geoParsedResult)
    }

    // Marks every http(s) URL in the title as a clickable link; null when there is none.
    override fun getTitleSpan(): SpannableString? {
        val title = getTitle()
        val pattern =
            Pattern.compile(
                "\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]",
            )
        val matcher = pattern.matcher(title)

        var hasUrl = false
        val spannableString = SpannableString(title)
        while (matcher.find()) {
            hasUrl = true
            val url = matcher.group()
            // The color is resolved for each match from colorPrimary, with purple_500 handed to
            // resolveColor as the fallback. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // out of the link.
            spannableString.setSpan(
                GeoLinkSpan(
                    ListUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorPrimary,
                        ContextCompat.getColor(fragment.requireContext(), R.color.purple_500),
                    ),
                    this@GeoResultActions,
                    url,
                ),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        return if (hasUrl) {
            spannableString
        } else {
            null
        }
    }

    override fun getColumnCount() = actions.size

    /**
     * Runs the action at index i; indices other than 0 to 3 match no branch and do nothing.
     */
    override fun setLayoutMode(i: Int) {
        when (i) {
            DEFAULT_INDEX -> {
                val geoParsedResult = result as GeoParsedResult
                val builder = StringBuilder()
                builder.append("geo:")
                    .append(geoParsedResult.latitude)
                    .append(',')
                    .append(geoParsedResult.longitude)
                // Altitude is appended only when positive, so zero and negative values are
                // dropped. For 40.5, -3.7 at 120.0 this gives "geo:40.5,-3.7,120.0", and at 0.0
                // just "geo:40.5,-3.7".
                if (geoParsedResult.altitude > 0.0) {
                    builder.append(',').append(geoParsedResult.altitude)
                }
                // The query text is appended as is after '?', so a query of "q=cafe" yields
                // "geo:40.5,-3.7?q=cafe".
                if (geoParsedResult.query != null) {
                    builder.append('?').append(geoParsedResult.query)
                }
                val uri = builder.toString()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

                FavoritesActions.launchIntent(fragment, intent)
            }

            1 -> {
                val geoParsedResult = result as GeoParsedResult
                // The destination uses only latitude and longitude; altitude and query are not
                // sent.
                val uri =
                    Uri.parse(
                        "https://maps.google.com/maps?f=d&daddr=${geoParsedResult.latitude},${geoParsedResult.longitude}",
                    )
                val intent = Intent(Intent.ACTION_VIEW, uri)

                FavoritesActions.launchIntent(fragment, intent)
            }

            2 -> {
                FavoritesActions.shareText(fragment, getTitle())
            }

            3 -> {
                copyToClipboard(getTitle(), false)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    object GeoFormatter {
        fun toDisplayString(geoParsedResult: GeoParsedResult): String {
            val builder = StringBuilder()
            // Uses the same field order as the geo URI but with ", " separators and an 'm' suffix.
            // For example, 40.5, -3.7 at 120.0 with query "cafe" gives "40.5, -3.7, 120.0m
            // (cafe)".
            builder.append(geoParsedResult.latitude)
                .append(", ").append(geoParsedResult.longitude)
            if (geoParsedResult.altitude > 0.0) {
                builder.append(", ").append(geoParsedResult.altitude)
                    .append('m')
            }
            if (geoParsedResult.query != null) {
                builder.append(" (").append(geoParsedResult.query)
                    .append(')')
            }
            return builder.toString()
        }
    }

    /**
     * Link span for one URL in the title. It holds the owning actions object so that a tap is
     * routed to that object's openUrl with the matched text.
     */
    class GeoLinkSpan(
        private val color: Int,
        private val owner: GeoResultActions,
        private val url: String,
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            owner.openUrl(url)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            // super applies the default link styling first, and the underline and resolved color
            // then override it.
            super.updateDrawState(textPaint)
            textPaint.setUnderlineText(true)
            textPaint.setColor(color)
        }
    }
}
