/*
 * Read-only view of a titled JSON payload with a timestamp.
 */
package ads.banner;

import java.util.Date;

import org.json.JSONObject;

public interface PayloadRecord {
    String getTitle();

    JSONObject getPayload();

    Date getTimestamp();
}
