// Stand-in for Adjust (v4 API): an attribution (none arrives here).
package com.adjust.sdk;

public class AdjustAttribution {
}
