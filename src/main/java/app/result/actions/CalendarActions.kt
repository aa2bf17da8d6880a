/*
 * Offers three fixed actions for a scanned calendar event: create an event, share and copy.
 * setLayoutMode turns the parsed event into an ACTION_INSERT intent for the calendar provider and
 * retries it as ACTION_EDIT when starting it throws. CalendarFormatter renders the event as text
 * with locale date formats. getTitle returns that text, and share, copy and getTitleSpan reuse it;
 * getTitleSpan wraps each http(s) URL in a clickable span.
 */
package app.result.actions

import android.content.Intent
import android.provider.CalendarContract
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import barcodescanner.qrscanner.R
import com.google.android.material.color.MaterialColors
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.ParsedResult
import app.util.FavoritesActions
import java.text.DateFormat
import java.text.Format
import java.util.regex.Pattern

class CalendarActions(fragment: Fragment, result: ParsedResult) : app.result.actions.ResultActions(fragment, result) {
    val hostFragment: Fragment = fragment
    /**
     * Pairs of icon drawable and label string; the list is fixed, so positions 0, 1 and 2 map
     * directly to the branches of setLayoutMode.
     */
    val actions: ArrayList<Pair<Int, Int>>

    init {
        actions = arrayListOf(
                Pair(barcodescanner.qrscanner.R.drawable.ic_event_24px, barcodescanner.qrscanner.R.string.detail_create_calendar_event_button),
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
        return CalendarActions.CalendarFormatter.toText(result as CalendarParsedResult)
    }

    override fun setLayoutMode(position: Int) {
        when (position) {
            0 -> {
                val cal = result as CalendarParsedResult
                var description = cal.description
                val extraDescription = cal.organizer
                if (extraDescription != null) {
                    // The organizer goes on its own line after the description, or stands alone
                    // when there is no description.
                    description = if (description == null) extraDescription else description + "\n" + extraDescription
                }
                val title = cal.summary
                val location = cal.location
                val startMillis: Long? = cal.startTimestamp
                val allDay: Boolean? = cal.isStartAllDay
                val endMillis: Long? = cal.endTimestamp
                val attendees = cal.attendees
                // A null end timestamp becomes 0 before the negative check below.
                val end = if (endMillis != null) endMillis else 0L

                val intent = Intent(Intent.ACTION_INSERT)
                intent.data = CalendarContract.Events.CONTENT_URI
                intent.type = "vnd.android.cursor.item/event"

                // startMillis is a Long?, so the extra holds a boxed Long, or null when there is
                // no start.
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                if (allDay != null && allDay) {
                    intent.putExtra(CalendarContract.Events.ALL_DAY, true)
                }
                // Only a negative end is replaced. An all-day event then ends one day (86,400,000
                // ms) after its start, and any other event ends at its start. For example, start
                // 1,000,000, all-day, end -1 gives an end of 87,400,000.
                val finalEnd = if (end < 0L) {
                    if (allDay != null && allDay) {
                        val startValue = if (startMillis != null) startMillis else 0L
                        startValue + (1000L * 60L * 60L * 24L) // next day
                    } else {
                        if (startMillis != null) startMillis else 0L
                    }
                } else {
                    end
                }
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, finalEnd)
                intent.putExtra(CalendarContract.Events.TITLE, title)
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                intent.putExtra(CalendarContract.Events.DESCRIPTION, description)
                // Attendees are added as the EXTRA_EMAIL array only when there is at least one.
                if (attendees != null && attendees.isNotEmpty()) {
                    intent.putExtra(Intent.EXTRA_EMAIL, attendees)
                }

                // When startActivity throws, the same intent and extras are relaunched through
                // launchIntent with ACTION_EDIT.
                try {
                    fragment.startActivity(intent)
                } catch (anfe: Exception) {
                    Log.w("j", "No calendar app available that responds to android.intent.action.INSERT")
                    intent.action = Intent.ACTION_EDIT
                    FavoritesActions.launchIntent(fragment, intent)
                }
            }
            1 -> {
                val text = getTitle()
                FavoritesActions.shareText(fragment, text)
            }
            2 -> {
                copyToClipboard(getTitle(), false)
            }
        }
    }

    /**
     * Always 3, the size of the fixed list.
     */
    override fun getColumnCount(): Int {
        return actions.size
    }

    // Marks every http(s) URL in the displayed text as a clickable link; null when there is none
    override fun getTitleSpan(): SpannableString? {
        val text = getTitle()
        // Same URL rule as the other result types: an http or https scheme, and the link never
        // ends on trailing punctuation such as a period or comma.
        val urlRegex = "\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"
        val pattern = Pattern.compile(urlRegex)
        val matcher = pattern.matcher(text)
        val spannable = SpannableString(text)
        var found = false
        while (matcher.find()) {
            found = true
            val url = matcher.group()
            // Theme colorPrimary with purple_500 as fallback; requireContext throws if the
            // fragment is detached.
            val color = MaterialColors.getColor(hostFragment.requireContext(), R.attr.colorPrimary,
                    ContextCompat.getColor(hostFragment.requireContext(), R.color.purple_500))
            spannable.setSpan(CalendarUrlSpan(color, url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return if (found) spannable else null
    }

    /**
     * Draws its range underlined in the given color and opens the stored URL through openUrl on
     * tap.
     */
    private inner class CalendarUrlSpan(_color: Int, _url: String) : ClickableSpan() {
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

    object CalendarFormatter {
        /**
         * Output order is summary, start, end, location, organizer, attendees, description.
         * maybeAppend skips null or empty values, so a missing field leaves no blank line.
         */
        fun toText(cal: CalendarParsedResult): String {
            val result = StringBuilder()
            ParsedResult.maybeAppend(cal.summary, result)
            val start = cal.startTimestamp
            val startString = formatDate(start, cal.isStartAllDay)
            ParsedResult.maybeAppend(startString, result)
            val end = cal.endTimestamp
            // A negative end timestamp leaves the end line out.
            if (end >= 0L) {
                val endAllDay = cal.isEndAllDay
                var displayEnd = end
                // For all-day events the end date is shown one day earlier, unless it equals the start
                if (endAllDay && start != end) {
                    // For example, an all-day event with start 0 and end 86,400,000 shows its end
                    // as 0, which is the same date as the start.
                    displayEnd -= 1000L * 60L * 60L * 24L // back off one day
                }
                ParsedResult.maybeAppend(formatDate(displayEnd, endAllDay), result)
            }
            ParsedResult.maybeAppend(cal.location, result)
            ParsedResult.maybeAppend(cal.organizer, result)
            ParsedResult.maybeAppend(cal.attendees, result)
            ParsedResult.maybeAppend(cal.description, result)

            return result.toString()
        }

        /**
         * Negative dates yield null, which maybeAppend then skips. All-day values use a MEDIUM
         * date-only format, and others use MEDIUM date and time. Both use the default locale and
         * time zone, and Format.format reads the boxed Long as epoch milliseconds.
         */
        fun formatDate(date: Long, allDay: Boolean): String? {
            if (date < 0L) {
                return null
            }
            val format: Format = if (allDay) DateFormat.getDateInstance(DateFormat.MEDIUM) else DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
            return format.format(date)
        }
    }

    companion object {
        const val defaultType = 0
    }
}
