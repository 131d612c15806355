// Stand-in for Google Mobile Ads: internal registry of views bound to old-API native ads (always empty here).
package com.google.android.gms.ads.formats;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class zze {
    public static final Map<View, Object> zza = new WeakHashMap<>();
}
