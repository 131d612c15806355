/*
 * Reads one JSON object into a FontData. Field names are matched by their position in FIELD_NAMES,
 * any other field is skipped together with its value, and a field that is missing keeps its
 * starting value: null for the three strings, 0 for ascent.
 */
package ads.banner;

import java.io.EOFException;

public abstract class FontMetricsParser {
    /**
     * The order here fixes the indexes that selectName returns, 0 to 3, and these must match the
     * switch cases in parse.
     */
    public static final JsonTokenReader.FieldOptions FIELD_NAMES =
            JsonTokenReader.FieldOptions.of("fFamily", "fName", "fStyle", "ascent");

    /**
     * The reader must be positioned at the start of an object; beginObject and endObject enforce
     * this, and read errors propagate as the declared exceptions.
     */
    public static FontData parse(JsonTokenReader reader) throws JsonReadException, EOFException {
        String family = null;
        String name = null;
        String style = null;
        float ascent = 0.0f;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    family = reader.nextString();
                    break;
                case 1:
                    name = reader.nextString();
                    break;
                case 2:
                    style = reader.nextString();
                    break;
                case 3:
                    // The double is narrowed to float, so precision beyond float is lost.
                    ascent = (float) reader.nextDouble();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new FontData(family, name, style, ascent);
    }
}
