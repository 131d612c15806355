// Stand-in for Fresco's ImageRequestBuilder: only named as a parameter type; builds nothing.
package com.facebook.imagepipeline.request;

public class ImageRequestBuilder {
}
