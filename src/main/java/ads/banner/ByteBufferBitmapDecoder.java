/*
 * Adapts a BitmapSampler to ByteBuffer sources: decode wraps the buffer as an InputStream for the
 * sampler, and canDecode defers to the sampler's own check on the raw buffer.
 */
package ads.banner;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferBitmapDecoder implements DataDecoder<ByteBuffer, Bitmap> {
    public final BitmapSampler downsampler;

    public ByteBufferBitmapDecoder(BitmapSampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public DecodedResource<Bitmap> decode(
            ByteBuffer source, int width, int height, DecodeOptions options) throws IOException {
        // The requested width, height and options pass through to the sampler unchanged.
        InputStream is = BufferStreams.toStream(source);
        return downsampler.decode(is, width, height, options);
    }

    @Override
    public boolean canDecode(ByteBuffer source, DecodeOptions options) {
        return downsampler.canHandle(source);
    }

}
