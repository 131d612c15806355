// Stand-in for IronSource: a rewarded placement (never rewarded here).
package com.ironsource.mediationsdk.model;

public class Placement {
}
