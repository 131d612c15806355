// Stand-in TV (test/run tool, not part of the app): reads one value out of a small flat JSON body (no JSON library
// on the stand-in's class path).
package standin.tv;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Json {
    private Json() {
    }

    /** The value of "key" (string unescaped, number/boolean as written), or null. */
    static String get(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"((?:\\\\.|[^\"\\\\])*)\"|[^,}\\]\\s]+)").matcher(json);
        if (!m.find()) return null;
        if (m.group(2) == null) return m.group(1);
        return m.group(2).replace("\\/", "/").replace("\\\"", "\"").replace("\\\\", "\\");
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
