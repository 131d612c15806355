// Stand-in for Google Play Billing: a purchase result under the obfuscated name an older caller uses (only named as a type).
package com.android.billingclient.api;

public class b {
}
