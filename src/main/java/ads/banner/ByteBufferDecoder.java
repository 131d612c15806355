/*
 * Decodes a BufferedResource handle into a byte-array resource by passing its ByteBuffer to
 * ByteBufferUtils.toBytes; the options are ignored.
 */
package ads.banner;

import java.nio.ByteBuffer;

public class ByteBufferDecoder implements Decoder<BufferedResource, byte[]> {
    @Override
    public ResourceHandle<byte[]> decode(ResourceHandle<BufferedResource> source, DecodeOptions options) {
        BufferedResource wrapper = source.get();
        ByteBuffer byteBuffer = wrapper.getBuffer();
        return new ByteArrayResource(ByteBufferUtils.toBytes(byteBuffer));
    }
}
