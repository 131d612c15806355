package ads.banner;

/** One Polo secret encoding: how the pairing code is written and how many symbols it has. */
public class EncodedSegment {
    private final Encoding type;
    private final int symbolLength;

    public EncodedSegment(Encoding type, int symbolLength) {
        this.type = type;
        this.symbolLength = symbolLength;
    }

    public Encoding getType() {
        return type;
    }

    public int getSymbolLength() {
        return symbolLength;
    }

    /** The Polo encoding types with their wire numbers. */
    public enum Encoding {
        ENCODING_UNKNOWN(0),
        ENCODING_ALPHANUMERIC(1),
        ENCODING_NUMERIC(2),
        ENCODING_HEXADECIMAL(3),
        ENCODING_QRCODE(4);

        public final int number;

        Encoding(int number) {
            this.number = number;
        }
    }
}
