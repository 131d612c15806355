/*
 * A query request whose method is always the fixed name DISCOVERY and whose path is always empty;
 * the role goes to the parent constructor.
 */
package ads.banner;

import androidx.annotation.NonNull;

public class DiscoveryRequest extends QueryRequest {

    public DiscoveryRequest(String role) {
        super(role);
    }

    @Override
    public String getMethod() {
        return "DISCOVERY";
    }

    @Override
    @NonNull
    public String getPath() {
        return "";
    }
}
