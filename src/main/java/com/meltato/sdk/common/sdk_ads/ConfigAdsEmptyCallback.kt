/*
 * Shared no-op lambda for call sites that need a non-null () -> Unit.
 */
package com.meltato.sdk.common.sdk_ads

val ConfigAdsEmptyCallback: (() -> Unit) = {}
