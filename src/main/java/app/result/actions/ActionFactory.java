/*
 * Parses a scanned Result into a ParsedResult and picks the ResultActions subclass that matches
 * its type. URI results get link actions only for http and https schemes; other schemes, VIN codes
 * and unrecognised types fall back to text actions. The fragment is passed to every actions
 * object, and the search engine is passed only to the text, product and ISBN actions.
 */
package app.result.actions;

import androidx.fragment.app.Fragment;

import app.barcode.SearchEngine;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.TextParsedResult;
import com.google.zxing.client.result.URIParsedResult;

import kotlin.text.StringsKt;

public final class ActionFactory {
    public static ResultActions create(
        final Fragment fragment,
        final Result result,
        final SearchEngine searchEngine
    ) {
        // The parsed result decides both which actions class is used and which data it shows.
        ParsedResult parsedResult = ResultParser.parseResult(result);

        ParsedResultType type = parsedResult.getType();
        ResultActions actions;

        // A result without a type is shown as plain text
        if (type == null) {
            return new TextResultActions(fragment, parsedResult, searchEngine);
        }

        switch (type) {
            case ADDRESSBOOK:
                actions = new AddressBookActions(fragment, parsedResult);
                break;
            case URI:
                // uri stays null if a URI-typed result is not a URIParsedResult, which sends it to
                // the text fallback.
                String uri = null;
                if (parsedResult instanceof URIParsedResult) {
                    uri = ((URIParsedResult) parsedResult).getURI();
                }
                if (uri == null) {
                    actions = new TextResultActions(fragment, new TextParsedResult(result.getText(), null), searchEngine);
                } else if (StringsKt.startsWith(uri, "http:", true) || StringsKt.startsWith(uri, "https:", true)) {
                    actions = new UriResultActions(fragment, parsedResult);
                } else {
                    actions = new TextResultActions(fragment, new TextParsedResult(result.getText(), null), searchEngine);
                }
                break;
            case EMAIL_ADDRESS:
                actions = new EmailActions(fragment, parsedResult);
                break;
            case PRODUCT:
                // Product codes use TextResultAction, whose title is the normalized product ID; it
                // accepts only product-parsed results and throws for any other type.
                actions = new TextResultAction(fragment, parsedResult, searchEngine);
                break;
            case WIFI:
                actions = new WifiResultActions(fragment, parsedResult);
                break;
            case GEO:
                actions = new GeoResultActions(fragment, parsedResult);
                break;
            case TEL:
                actions = new TelResultActions(fragment, parsedResult);
                break;
            case SMS:
                actions = new SmsResultActions(fragment, parsedResult);
                break;
            case CALENDAR:
                actions = new CalendarActions(fragment, parsedResult);
                break;

            case ISBN:
                actions = new IsbnResultActions(fragment, parsedResult, searchEngine);
                break;
            case VIN:
                // VIN results are rebuilt as plain text from the raw scan rather than keeping the
                // parsed VIN fields.
                actions = new TextResultActions(fragment, new TextParsedResult(result.getText(), null), searchEngine);
                break;
            case TEXT:
                actions = new TextResultActions(fragment, parsedResult, searchEngine);
                break;
            // Any type not listed above is shown with text actions built on the parsed result
            // itself.
            default:
                actions = new TextResultActions(fragment, parsedResult, searchEngine);
                break;
        }
        return actions;
    }
}
