// Stand-in for Google Mobile Ads: controller of a native ad's video (no video plays here).
package com.google.android.gms.ads;

public class VideoController {
}
