/*
 * Offers four actions for a scanned ISBN result: web search with the chosen engine, book search,
 * share and copy. As with the geo actions, position i selects the icon through getRowCount, the
 * label through getItemSpan and the behaviour through setLayoutMode, while getColumnCount gives
 * the count. The title is the bare ISBN string. It is used for share and copy and is also the
 * input to getTitleSpan, whose SearchLinkSpan objects route taps back to openUrl.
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
import app.barcode.SearchEngine
import model.IconLabelPair
import app.util.FavoritesActions
import com.google.zxing.client.result.ISBNParsedResult
import com.google.zxing.client.result.ParsedResult
import java.util.regex.Pattern

class IsbnResultActions(
    fragment: Fragment,
    result: ParsedResult,
    private val searchEngineType: SearchEngine,
) : ResultActions(fragment, result) {

    /**
     * The order of entries must match the branches in setLayoutMode: 0 web search, 1 book search,
     * 2 share, 3 copy.
     */
    private val actions = arrayListOf(
        IconLabelPair(
            R.drawable.ic_search_24px,
            R.string.detail_web_search_button,
        ),
        IconLabelPair(
            R.drawable.ic_search_book_custom_24px,
            R.string.detail_search_book_button,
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

    override fun getRowCount(i: Int) = actions[i].iconRes

    override fun getItemSpan(i: Int) = actions[i].labelRes

    override fun getTitle(): String {
        // Throws ClassCastException if the result is not an ISBNParsedResult.
        val isbnParsedResult = result as ISBNParsedResult
        return isbnParsedResult.isbn
    }

    // Marks every http(s) URL in the title as a clickable link; null when there is none.
    override fun getTitleSpan(): SpannableString? {
        val title = getTitle()
        // Same pattern as the geo title, so a matched URL cannot end in punctuation such as '.' or
        // ','.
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
            // The color comes from colorPrimary with purple_500 given as the fallback, and the
            // span covers exactly the matched range.
            spannableString.setSpan(
                SearchLinkSpan(
                    ListUtils.resolveColor(
                        fragment.requireContext(),
                        R.attr.colorPrimary,
                        ContextCompat.getColor(fragment.requireContext(), R.color.purple_500),
                    ),
                    this@IsbnResultActions,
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

    override fun setLayoutMode(i: Int) {
        // The cast happens before the when, so it runs, and can throw, even for indices that have
        // no branch.
        val isbnParsedResult = result as ISBNParsedResult
        val isbn = isbnParsedResult.isbn
        when (i) {
            DEFAULT_INDEX -> {
                searchWeb(isbn, searchEngineType)
            }

            1 -> {
                val uri = Uri.parse("https://books.google.com/books?vid=isbn${isbn}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                FavoritesActions.launchIntent(fragment, intent)
            }

            2 -> {
                FavoritesActions.shareText(fragment, getTitle())
            }

            3 -> {
                // Copies the same bare ISBN text that the share action sends.
                copyToClipboard(getTitle(), false)
            }
        }
    }

    /**
     * Keeps its owner so that a tap on the link goes to that instance's openUrl with the matched
     * URL.
     */
    class SearchLinkSpan(
        private val color: Int,
        private val owner: IsbnResultActions,
        private val url: String,
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            owner.openUrl(url)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            // The default link styling is applied first, and the underline and color are then set
            // over it.
            super.updateDrawState(textPaint)
            textPaint.setUnderlineText(true)
            textPaint.setColor(color)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
