package com.gardelia.to.smart.tv.base;

/** The language wrapper (LocaleContextWrapper.Companion) under the name BasePremiumActivity uses. */
public final class LocaleHelper {
    public static final LocaleContextWrapper.Companion INSTANCE = LocaleContextWrapper.Companion;
}
