/*
 * Actions for product barcodes: the title is the product ID or raw text, and three buttons search
 * the web, share or copy it. Each button's icon and label resource pair is kept in a list whose
 * index is the position passed to setLayoutMode. getTitleSpan turns any http or https URL in the
 * title into a clickable, tinted UrlClickSpan that opens the URL through this object.
 */
package app.result.actions;

import android.text.SpannableString;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.barcode.SearchEngine;
import app.util.FavoritesActions;
import com.google.android.material.color.MaterialColors;
import com.google.zxing.client.result.ExpandedProductParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class TextResultAction extends ResultActions {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Pairs of icon drawable and label string resources, in the order search, share and copy,
     * which matches the positions handled in setLayoutMode.
     */
    public final ArrayList actions;
    public final Fragment fragment7;
    public final SearchEngine searchEngineType;

    /**
     * Always 3, one per action pair.
     */
    @Override
    public final int getColumnCount() {
        return this.actions.size();
    }
    @Override
    public final int getItemSpan(int position) {
        // Returns the label string resource (the pair's second element) for the action at this
        // position.
        return ((Number) ((Pair) this.actions.get(position)).getSecond()).intValue();
    }

    @Override
    public final int getRowCount(int position) {
        // Returns the icon drawable resource (the pair's first element) for the action at this
        // position.
        return ((Number) ((Pair) this.actions.get(position)).getFirst()).intValue();
    }

    @Override
    public final SpannableString getTitleSpan() {
        String title = getTitle();
        Pattern macher = Pattern.compile("\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
        Matcher matcher = macher.matcher(title);
        SpannableString spannableString = new SpannableString(title);
        boolean hasMatch = false;
        while (matcher.find()) {
            hasMatch = true;
            String url = matcher.group();
            // The theme's primary colour is used, with a fixed purple as the fallback when the
            // attribute is missing.
            int color = MaterialColors.getColor(fragment7.requireContext(), barcodescanner.qrscanner.R.attr.colorPrimary, ContextCompat.getColor(fragment7.requireContext(), barcodescanner.qrscanner.R.color.purple_500));
            UrlClickSpan urlClickSpan = new UrlClickSpan(color, this, url);
            spannableString.setSpan(urlClickSpan, matcher.start(), matcher.end(), 33);
        }
        // Returns null rather than an unstyled span when the title contains no URL.
        if (hasMatch) {
            return spannableString;
        }
        return null;
    }

    @Override
    public final String getTitle() {
        return TextResultAction.TextExtractor.extractText(getResult());
    }

    /**
     * Position 0 searches with the chosen engine, 1 shares, 2 copies with false as the second
     * argument; any other position does nothing.
     */
    @Override
    public final void setLayoutMode(int position) {
        String title = getTitle();
        if (position == 0) {
            searchWeb(title, searchEngineType);
        } else if (position == 1) {
            String title2 = getTitle();
            FavoritesActions.shareText(fragment7, title2);
        } else if (position == 2) {
            copyToClipboard(getTitle(), false);
        }
    }

    public static final class TextExtractor {
        /**
         * Only two result types are accepted: product results give their normalized ID and
         * expanded product results their raw text; anything else throws IllegalArgumentException
         * naming the class.
         */
        public static String extractText(ParsedResult rawResult) {
            String string;
            if (rawResult instanceof ProductParsedResult) {
                string = ((ProductParsedResult) rawResult).getNormalizedProductID();
                return string;
            } else if (rawResult instanceof ExpandedProductParsedResult) {
                string = ((ExpandedProductParsedResult) rawResult).getRawText();
                return string;
            } else {
                throw new IllegalArgumentException(rawResult.getClass().toString());
            }
        }
    }

    public TextResultAction(Fragment fragment, ParsedResult result, SearchEngine searchEngineType) {
        super(fragment, result);
        this.fragment7 = fragment;
        this.searchEngineType = searchEngineType;
        this.actions = CollectionsKt.arrayListOf(new Pair[]{new Pair<>(barcodescanner.qrscanner.R.drawable.ic_search_24px, barcodescanner.qrscanner.R.string.detail_web_search_button), new Pair<>(barcodescanner.qrscanner.R.drawable.ic_share_24px, barcodescanner.qrscanner.R.string.detail_share_button), new Pair<>(barcodescanner.qrscanner.R.drawable.ic_content_copy_24px, barcodescanner.qrscanner.R.string.detail_copy_button)});
    }
}
