/*
 * Verifies a signature by hashing the key, user id and secret, concatenated in that order, and
 * comparing the result with the given signature while ignoring case. hashString prefers an
 * external utility and falls back to a local MD5 hex digest when that throws.
 */
package ads.banner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Verifies signatures built from a key, a user id and a shared secret.
 */
public final class SignatureVerifier {

    public String secret;

    public SignatureVerifier(String secret){
        this.secret = secret;
    }

    /**
     * Checks, ignoring case, whether the signature equals the hash of key, user id and secret.
     */
    public final boolean verifySignature(String applicationKey, String userId, String applicationSignature){
        // Any exception, such as a null signature failing in toLowerCase, is logged and reported
        // as false.
        try {
            String signatureStr= applicationKey+userId+secret;
            signatureStr = hashString(signatureStr);
            // isEqual compares the lowercased UTF-8 bytes. Different lengths simply give false.
            return MessageDigest.isEqual(
                    applicationSignature.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8),
                    signatureStr.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final String hashString(String input){
        String result = "";
        try{
           result = com.ironsource.sdk.utils.c.a(input);
        }catch (Exception e){
            e.printStackTrace();
            // The fallback is reached only if the external call throws.
            result = md5Hex(input);
        }
        return result;
    }

    public final String md5Hex (String message) {
        try {
            MessageDigest md =
                    MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] b = md.digest();
            StringBuilder buf = new StringBuilder();

            for (byte value : b) {
                // Masking makes the byte unsigned, so -1 becomes 255 and prints ff. A 10 prints a
                // and is padded to 0a, giving 32 characters for the 16 digest bytes.
                int i = value & 0xff;
                String str = Integer.toHexString(i);
                if (str.length() < 2) {
                    str = "0" + str;
                }
                buf.append(str);
            }
            return  (buf.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when digesting fails, and yields an empty string.
        return ("");
    }
}
