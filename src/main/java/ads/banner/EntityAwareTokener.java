/*
 * Extends JsonTokener with a table of five XML entity names and a skipPast that scans forward
 * until a given string has been read. skipPast keeps the last s.length() characters in a ring
 * buffer, so each new character needs no shifting.
 */
package ads.banner;

import com.google.polo.json.JSONException;

import java.util.HashMap;

public class EntityAwareTokener extends JsonTokener
{
    /**
     * Maps each entity name, without '&' and ';', to its XmlConstants value; it is filled once in
     * the static block.
     */
    public static final HashMap ENTITIES = new HashMap(8);

    static {
        EntityAwareTokener.ENTITIES.put("amp", XmlConstants.AMP);
        EntityAwareTokener.ENTITIES.put("apos", XmlConstants.APOS);
        EntityAwareTokener.ENTITIES.put("gt", XmlConstants.GT);
        EntityAwareTokener.ENTITIES.put("lt", XmlConstants.LT);
        EntityAwareTokener.ENTITIES.put("quot", XmlConstants.QUOT);
    }

    public EntityAwareTokener(final String s) {
        super(s);
    }

    /**
     * Returns true with the tokener positioned just after the first match, or false if next()
     * yields 0 first. For s = "ab" over "xab", the buffer starts as [x,a] and fails, then b
     * replaces x at n = 0, and reading from n = 1 gives a, b. An empty s returns true without
     * reading.
     */
    public boolean skipPast(final String s) throws JSONException {
        final int length = s.length();
        final char[] array = new char[length];
        for (int i = 0; i < length; i++) {
            final int c = this.next();
            if (c == 0) {
                return false;
            }
            array[i] = (char)c;
        }
        // the array is used as a ring buffer starting at n
        int n = 0;
        while (true) {
            int n2 = 1;
            int n3 = n;
            for (int j = 0; j < length; ++j) {
                if (array[n3] != s.charAt(j)) {
                    n2 = 0;
                    break;
                }
                if (++n3 >= length) {
                    n3 -= length;
                }
            }
            if (n2 != 0) {
                return true;
            }
            final int c2 = this.next();
            if (c2 == 0) {
                return false;
            }
            array[n] = (char)c2;
            if (++n >= length) {
                n -= length;
            }
        }
    }
}
