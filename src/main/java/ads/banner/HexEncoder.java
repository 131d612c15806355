package ads.banner;

/** Turns a pairing code typed as hexadecimal digits into its bytes, e.g. "0aff" to {0x0a, 0xff}. */
public class HexEncoder {
    public byte[] decodeToBytes(String code) {
        if (code == null || code.isEmpty() || code.length() % 2 != 0) {
            throw new IllegalArgumentException("Bad hexadecimal code.");
        }
        byte[] bytes = new byte[code.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(code.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
