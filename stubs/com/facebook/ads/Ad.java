// Stand-in for Facebook Audience Network: an ad object, as handed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}
