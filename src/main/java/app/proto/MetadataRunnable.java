/*
 * Builds runtime metadata for a log event and sends the event. run reads the language from the
 * event's header and fills a RuntimeMetadata builder with app name, version, language, device
 * locale tags, a default flag, a module name and a model version. It then sets the options and
 * that metadata on the outer event builder and passes the built event to the logger's transport.
 * The locale tags are computed once under the EventLogger class lock and cached in a static list
 * shared by every run.
 */
package app.proto;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;

import langtag.LanguageTagUtil;
import libinfo.LibraryVersions;
import localelist.ArrayLocaleList;
import localelist.ConfigLocales;
import localelist.LocaleListAdapter;
import localelist.PlatformLocaleList;

public final class MetadataRunnable implements Runnable {
    public final EventLogger config;
    public final LogEvent.EventBuilder outerBuilder;
    public final EventOptions options;

    @Override
    public final void run() {
        EventLogger config = this.config;
        LogEvent.EventBuilder outerBuilder = this.outerBuilder;
        EventOptions options = this.options;
        config.getClass();
        String language = ((LogEvent) outerBuilder.instance).getHeader().getLanguage();
        if ("".equals(language) || "".equals(language)) {
            language = "";
        }
        ProtoMessage.BaseBuilder runtimeMetadataBuilder = RuntimeMetadata.newBuilder();
        String name = config.appName;
        // Setters write straight into the builder's instance, so when the builder has already
        // produced a message, copyOnWrite is called and the flag cleared first, keeping the write
        // off the instance an earlier build() returned. The same guard precedes every setter
        // below.
        if (runtimeMetadataBuilder.isBuilt) {
            runtimeMetadataBuilder.copyOnWrite();
            runtimeMetadataBuilder.isBuilt = false;
        }
        RuntimeMetadata.setAppName((RuntimeMetadata) runtimeMetadataBuilder.instance, name);
        String version = config.appVersion;
        if (runtimeMetadataBuilder.isBuilt) {
            runtimeMetadataBuilder.copyOnWrite();
            runtimeMetadataBuilder.isBuilt = false;
        }
        RuntimeMetadata.setAppVersion((RuntimeMetadata) runtimeMetadataBuilder.instance, version);
        if (runtimeMetadataBuilder.isBuilt) {
            runtimeMetadataBuilder.copyOnWrite();
            runtimeMetadataBuilder.isBuilt = false;
        }
        RuntimeMetadata.setLanguage((RuntimeMetadata) runtimeMetadataBuilder.instance, language);
        ArrayList localeTags;
        // The class lock guards the static cache: only the first run to find it null reads the
        // system configuration, and every later run reuses the same list, so locale changes after
        // that point are not picked up.
        synchronized (EventLogger.class) {
            localeTags = EventLogger.localeTags;
            if (localeTags == null) {
                Configuration configuration = Resources.getSystem().getConfiguration();
                int sdkInt = Build.VERSION.SDK_INT;
                LocaleListAdapter localeListAdapter;
                // From API level 24 the configuration's full locale list is used; on older levels
                // only the single configuration.locale is taken, giving a one-entry list.
                if (sdkInt >= 24) {
                    LocaleList localeList = ConfigLocales.getLocaleList(configuration);
                    localeListAdapter = new LocaleListAdapter(new PlatformLocaleList(localeList));
                } else {
                    Locale locale = configuration.locale;
                    Locale[] locales = {locale};
                    if (sdkInt >= 24) {
                        int marker = LocaleListAdapter.INIT_MARKER;
                        LocaleList platformList = LocaleListAdapter.PlatformFactory.fromLocales(locales);
                        localeListAdapter = new LocaleListAdapter(new PlatformLocaleList(platformList));
                    } else {
                        localeListAdapter = new LocaleListAdapter(new ArrayLocaleList(locales));
                    }
                }
                // The list is sized to the locale count and filled with one language tag per
                // locale, in the locale list's order.
                EventLogger.localeTags = new ArrayList<>(localeListAdapter.impl.size());
                for (int i2 = 0; i2 < localeListAdapter.impl.size(); i2++) {
                    Locale entry = localeListAdapter.impl.get(i2);
                    EventLogger.localeTags.add(LanguageTagUtil.toTag(entry));
                }
                localeTags = EventLogger.localeTags;
            }
        }
        if (runtimeMetadataBuilder.isBuilt) {
            runtimeMetadataBuilder.copyOnWrite();
            runtimeMetadataBuilder.isBuilt = false;
        }
        RuntimeMetadata.addAllLocaleTags((RuntimeMetadata) runtimeMetadataBuilder.instance, localeTags);
        if (runtimeMetadataBuilder.isBuilt) {
            runtimeMetadataBuilder.copyOnWrite();
            runtimeMetadataBuilder.isBuilt = false;
        }
        RuntimeMetadata.setDefaultFlag((RuntimeMetadata) runtimeMetadataBuilder.instance);
        // An override, when present, wins; otherwise the version recorded for a fixed library name
        // becomes the module name.
        String moduleName = config.moduleNameOverride.isPresent() ? (String) config.moduleNameOverride.get() : LibraryVersions.INSTANCE.versionOf("play-services-mlkit-barcode-scanning");
        if (runtimeMetadataBuilder.isBuilt) {
            runtimeMetadataBuilder.copyOnWrite();
            runtimeMetadataBuilder.isBuilt = false;
        }
        RuntimeMetadata.setModuleName((RuntimeMetadata) runtimeMetadataBuilder.instance, moduleName);
        // Model version follows the same rule: override if present, otherwise the value from
        // versionProvider.
        String modelVersion = config.modelVersionOverride.isPresent() ? (String) config.modelVersionOverride.get() : config.versionProvider.getVersion();
        if (runtimeMetadataBuilder.isBuilt) {
            runtimeMetadataBuilder.copyOnWrite();
            runtimeMetadataBuilder.isBuilt = false;
        }
        RuntimeMetadata.setModelVersion((RuntimeMetadata) runtimeMetadataBuilder.instance, modelVersion);
        if (outerBuilder.isBuilt) {
            outerBuilder.copyOnWrite();
            outerBuilder.isBuilt = false;
        }
        LogEvent.setOptions((LogEvent) outerBuilder.instance, options);
        if (outerBuilder.isBuilt) {
            outerBuilder.copyOnWrite();
            outerBuilder.isBuilt = false;
        }
        // The metadata is built only after all its fields are set, and the outer event is built
        // only once options and metadata are in place, just before it goes to transport.send.
        LogEvent.setRuntimeMetadata((LogEvent) outerBuilder.instance, (RuntimeMetadata) runtimeMetadataBuilder.build());
        config.transport.send((LogEvent) outerBuilder.build());
    }

    public MetadataRunnable(EventLogger configInstance, LogEvent.EventBuilder outerBuilder, EventOptions options) {
        this.config = configInstance;
        this.outerBuilder = outerBuilder;
        this.options = options;
    }
}
