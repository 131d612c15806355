// Stand-in for Adjust (v4 API): attribution listener (never called here).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
