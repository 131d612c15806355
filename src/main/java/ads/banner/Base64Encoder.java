/*
 * Packs message characters into bytes four at a time. Each character is first mapped to a value
 * below 64, then four such values are joined into 24 bits and written as three codewords through
 * the EncoderContext. encode drives the loop and advances the context position, encodeChunk does
 * the bit packing, and encodeTail finishes the leftover values after a value 31 has been appended.
 * encodeTail either writes those values or hands them back by stepping pos back, and every way out
 * of encodeTail signals an encoder change with 0.
 */
package ads.banner;

public final class Base64Encoder implements Encoder
{
    /**
     * Characters from space to '?' keep their code (32 to 63), and '@' to '^' drop 64, so '@'
     * becomes 0 and 'A' becomes 1; anything else goes to EncoderUtil.illegalCharacter. Each
     * appended value therefore fits in six bits, which encodeChunk relies on.
     */
    public static void appendDecodedChar(final char c, final StringBuilder sb) {
        if (c >= ' ' && c <= '?') {
            sb.append(c);
        }
        else if (c >= '@' && c <= '^') {
            sb.append((char)(c - '@'));
        }
        else {
            EncoderUtil.illegalCharacter(c);
        }
    }

    /**
     * Joins the values from index i onward into 24 bits, first value highest, and keeps min(n, 3)
     * bytes. For example, values 1, 2, 3, 4 give 0x0420C4 and the bytes 0x04, 0x20, 0xC4, while
     * two values give only two bytes.
     */
    public static String encodeChunk(final CharSequence charSequence, final int i) {
        final int n = charSequence.length() - i;
        if (n == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
        final int n2 = (charSequence.charAt(i) << 18) + ((n >= 2) ? (charSequence.charAt(i + 1) << 12) : 0) + ((n >= 3) ? (charSequence.charAt(i + 2) << 6) : 0) + ((n >= 4) ? charSequence.charAt(i + 3) : 0);
        final char c = (char)(n2 >> 16 & 0xFF);
        final char c2 = (char)(n2 >> 8 & 0xFF);
        final char c3 = (char)(n2 & 0xFF);
        final StringBuilder sb = new StringBuilder(3);
        sb.append(c);
        if (n >= 2) {
            sb.append(c2);
        }
        if (n >= 3) {
            sb.append(c3);
        }
        return sb.toString();
    }

    public static void encodeTail(final EncoderContext encoderContext, final CharSequence charSequence) {
        try {
            final int length = charSequence.length();
            if (length == 0) {
                return;
            }
            // With a single value left (only the appended 31), the symbol is sized first. If the
            // free codewords can't hold the remaining characters, it is grown by one codeword, and
            // when everything fits in at most two free codewords nothing is written.
            if (length == 1) {
                encoderContext.updateSymbolInfo();
                int n = encoderContext.getSymbolInfo().getDataCapacity() - encoderContext.getCodewordCount();
                final int remaining = encoderContext.getRemainingCharacters();
                if (remaining > n) {
                    encoderContext.updateSymbolInfo(encoderContext.getCodewordCount() + 1);
                    n = encoderContext.getSymbolInfo().getDataCapacity() - encoderContext.getCodewordCount();
                }
                if (remaining <= n && n <= 2) {
                    return;
                }
            }
            if (length > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }
            // n2 counts the data values before the appended 31.
            final int n2 = length - 1;
            final String encodeChunk = encodeChunk(charSequence, 0);
            // when set, the position is stepped back instead of writing the chunk
            int n3 = (!encoderContext.hasMoreCharacters() && n2 <= 2) ? 1 : 0;
            // For up to two data values the symbol is grown to take them, and when at least three
            // codewords then stay free the chunk is written even at the end of the message.
            // Otherwise, at the end of the message, the values are returned by moving pos back n2
            // characters.
            if (n2 <= 2) {
                encoderContext.updateSymbolInfo(encoderContext.getCodewordCount() + n2);
                if (encoderContext.getSymbolInfo().getDataCapacity() - encoderContext.getCodewordCount() >= 3) {
                    encoderContext.updateSymbolInfo(encoderContext.getCodewordCount() + encodeChunk.length());
                    n3 = 0;
                }
            }
            if (n3 != 0) {
                encoderContext.resetSymbolInfo();
                encoderContext.pos -= n2;
            }
            else {
                encoderContext.writeCodewords(encodeChunk);
            }
        }
        finally {
            // Runs on early returns and on exceptions too.
            encoderContext.signalEncoderChange(0);
        }
    }

    @Override
    public void encode(final EncoderContext encoderContext) {
        String encodeChunk;
        final StringBuilder sb = new StringBuilder();
        while (encoderContext.hasMoreCharacters()) {
            appendDecodedChar(encoderContext.getCurrentChar(), sb);
            encoderContext.pos++;
            if (sb.length() < this.getChunkSize()) {
                continue;
            }
            encodeChunk = encodeChunk(sb, 0);
            sb.delete(0, this.getChunkSize());
            encoderContext.writeCodewords(encodeChunk);
            // After each full chunk, a lookAhead result other than 4 from the new position ends
            // this encoder, so fewer than four values may remain in sb.
            final int s = EncoderUtil.lookAhead(encoderContext.getMessage(), encoderContext.pos, this.getChunkSize());
            if (s != this.getChunkSize()) {
                encoderContext.signalEncoderChange(0);
                break;
            }
        }
        // Value 31 closes the run; if sb was emptied by the last chunk, this leaves one value and
        // takes encodeTail's single-value path.
        sb.append((char)31);
        encodeTail(encoderContext, sb);
    }

    /**
     * Four six-bit values fill exactly three bytes.
     */
    public int getChunkSize() {
        return 4;
    }
}
