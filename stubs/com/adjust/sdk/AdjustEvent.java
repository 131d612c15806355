// Stand-in for Adjust (v4 API): an event to track (nothing is sent).
package com.adjust.sdk;

public class AdjustEvent {
    public AdjustEvent(String eventToken) {
    }

    public void setRevenue(double revenue, String currency) {
    }
}
