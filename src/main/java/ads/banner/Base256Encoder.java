/*
 * Packs a run of characters into a byte field with a length prefix and scrambles each written
 * codeword by its position. encode consumes characters from the shared context until the lookahead
 * picks another mode, then sizes the symbol and writes the result.
 */
package ads.banner;

/**
 * Base256 means the ability to encode any 8 bit value.
 */
public final class Base256Encoder implements Encoder {

  /**
   * Adds 149*pad mod 255, plus one, and wraps past 255. For example c=65, pad=1 gives 65+150=215,
   * and pad=2 gives 65+44=109.
   */
  public static char encodeChar(char c, int pad) {
    int value = c + (149 * pad % 255 + 1);
    return value <= 255 ? (char) value : (char) (value - 256);
  }

  @Override
  public void encode(EncoderContext context) {
    StringBuilder buffer = new StringBuilder();
    // Placeholder for the length prefix, overwritten below when a prefix is written.
    buffer.append('\0');
    while (context.hasMoreCharacters()) {
      buffer.append(context.getCurrentChar());
      context.pos++;

      int newMode = HighLevelEncoder.lookAheadTest(context.getMessage(), context.pos, getLookahead());
      if (newMode != getLookahead()) {
        context.signalEncoderChange(0);
        break;
      }
    }
    StringBuilder dataField = buffer;
    int length = dataField.length() - 1;
    // The extra one counts a single-byte length prefix.
    int currentSize = context.getCodewordCount() + length + 1;
    context.updateSymbolInfo(currentSize);
    // The length prefix is only written when more data follows or the symbol has room left
    boolean mustPad = context.getSymbolInfo().getDataCapacity() - currentSize > 0;
    if (context.hasMoreCharacters() || mustPad) {
      if (length <= 249) {
        dataField.setCharAt(0, (char) length);
      } else if (length <= 1555) {
        // Two-byte form: length 300 gives 1+249=250, then 300%250=50.
        dataField.setCharAt(0, (char) (length / 250 + 249));
        dataField.insert(1, (char) (length % 250));
      } else {
        throw new IllegalStateException("Message length not in valid ranges: " + length);
      }
    }
    for (int i = 0, cCount = dataField.length(); i < cCount; i++) {
      // The pad is the 1-based position of the codeword about to be written.
      context.writeCodeword(encodeChar(dataField.charAt(i), context.getCodewordCount() + 1));
    }
  }

  public int getLookahead() {
    return 5;
  }
}
