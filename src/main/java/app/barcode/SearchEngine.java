/*
 * Defines a closed set of search engines, each a final subclass that holds one shared instance
 * whose name is its display text. SearchEngineLookup turns a stored name back into one of those
 * shared instances, so the same name always yields the same object.
 */
package app.barcode;

import kotlin.jvm.internal.Intrinsics;

public abstract class SearchEngine {
    /**
     * This is the exact text that SearchEngineLookup.fromName matches against; each subclass
     * passes the same string that its lookup branch tests for.
     */
    public final String name;

    public SearchEngine(String name) {
        this.name = name;
    }

    public static final class Google extends SearchEngine {
        public static final Google instance = new Google();

        public Google() {
            super("Google");
        }
    }

    public static final class Bing extends SearchEngine {
        public static final Bing instance = new Bing();

        public Bing() {
            super("Bing");
        }
    }

    public static final class Yahoo extends SearchEngine {
        public static final Yahoo instance = new Yahoo();

        public Yahoo() {
            super("Yahoo");
        }
    }

    public static final class DuckDuckGo extends SearchEngine {
        public static final DuckDuckGo instance = new DuckDuckGo();

        public DuckDuckGo() {
            super("DuckDuckGo");
        }
    }

    public static final class Ecosia extends SearchEngine {
        public static final Ecosia instance = new Ecosia();

        public Ecosia() {
            super("Ecosia");
        }
    }

    public static final class Yandex extends SearchEngine {
        public static final Yandex instance = new Yandex();

        public Yandex() {
            super("Yandex");
        }
    }

    public static final class SearchEngineLookup {
        // Unknown names fall back to Google.
        public static SearchEngine fromName(String type) {
            Google google = Google.instance;
            // A null name throws here, before any comparison is made.
            Intrinsics.checkNotNullParameter(type, "type");
            if (Intrinsics.areEqual(type, "Google")) {
                return google;
            }
            if (Intrinsics.areEqual(type, "Bing")) {
                return Bing.instance;
            }
            if (Intrinsics.areEqual(type, "Yahoo")) {
                return Yahoo.instance;
            }
            if (Intrinsics.areEqual(type, "DuckDuckGo")) {
                return DuckDuckGo.instance;
            }
            if (Intrinsics.areEqual(type, "Ecosia")) {
                return Ecosia.instance;
            }
            // Matching is exact and case-sensitive. "Yandex" returns Yandex.instance, while
            // "yandex" or "Startpage" falls through to the Google instance fetched at the top.
            return Intrinsics.areEqual(type, "Yandex") ? Yandex.instance : google;
        }
    }
}
