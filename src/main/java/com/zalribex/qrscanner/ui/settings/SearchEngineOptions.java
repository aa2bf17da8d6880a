/*
 * Builds a new array of six fixed search engine display names on each call. The settings screen
 * wraps the shared instance in a lazy value, so in practice it runs once.
 */
package com.zalribex.qrscanner.ui.settings;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SearchEngineOptions extends Lambda<String[]>
        implements Function0<String[]> {
    public static final SearchEngineOptions instance = new SearchEngineOptions();

    public SearchEngineOptions() { super(0); }

    @Override
    public final String[] invoke() {
        return new String[] {
                "Google",
                "Bing",
                "Yahoo",
                "DuckDuckGo",
                "Ecosia",
                "Yandex"
        };
    }
}
