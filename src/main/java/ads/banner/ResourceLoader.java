/*
 * Loader contract that decodes an InputSpec into a DecodedValue, with a separate fallback decode.
 */
package ads.banner;

import common.core.codec.model.DecodedValue;

public interface ResourceLoader extends BaseLoader {
    DecodedValue decode(InputSpec net);

    DecodedValue decodeFallback(InputSpec net);
}
