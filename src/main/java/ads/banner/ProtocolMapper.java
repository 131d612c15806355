/*
 * Fixed string table with exact, case-sensitive matching; null is the result for anything outside
 * it.
 */
package ads.banner;

import androidx.annotation.Nullable;

/**
 * Maps a transport name to its protocol identifier.
 */
public abstract class ProtocolMapper {

    @Nullable
    public static String mapProtocol(String protocol) {
        // Empty input, as judged by TextUtil.isEmpty, yields null just like an unknown name. inet
        // becomes mdns and cloud becomes tcomm, while bt, dial and ssdp map to themselves.
        if(TextUtil.isEmpty(protocol)) {
            return null;
        }

        if("inet".equals(protocol)) {
            return "mdns";
        } else if("cloud".equals(protocol)) {
            return "tcomm";
        } else if("bt".equals(protocol)) {
            return "bt";
        } else if("dial".equals(protocol)) {
            return "dial";
        } else if("ssdp".equals(protocol)) {
            return "ssdp";
        } else {
            return null;
        }
    }
}
