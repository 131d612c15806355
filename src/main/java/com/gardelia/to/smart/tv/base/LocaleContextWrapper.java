/*
 * Builds a context whose configuration uses a given language code. Companion.wrap sets the locale
 * on the resources' configuration, then either creates a new configuration context or updates the
 * existing resources. It wraps the result in a LocaleContextWrapper.
 */
package com.gardelia.to.smart.tv.base;

import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;


import java.util.Locale;

public final class LocaleContextWrapper extends ContextWrapper {
    public static final Companion Companion = new Companion(null);

    public LocaleContextWrapper(Context base) {
        super(base);
        Intrinsics.checkNotNullParameter(base, "base");
    }

    public static final class Companion {
        public Companion() {
        }

        public final ContextWrapper wrap(Context context, String lang) {
            // Both arguments are checked by Intrinsics, which throws for null.
            Intrinsics.checkNotNullParameter(context, "c");
            Intrinsics.checkNotNullParameter(lang, "lang");

            Locale locale = new Locale(lang);

            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");

            Configuration configuration = resources.getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(locale);
                // On API 24 and up this also changes the default locale list for the whole
                // process, not just for the returned context.
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
            } else {
                configuration.locale = locale;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // From API 25 a new context is created from the configuration; below that,
                // updateConfiguration applies it to the existing resources object.
                context = context.createConfigurationContext(configuration);
                Intrinsics.checkNotNullExpressionValue(context, "context.createConfigurationContext(configuration)");
            } else {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }

            return new LocaleContextWrapper(context);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
