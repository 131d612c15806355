package ads.banner;

import com.android.volley.ParseError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRequest extends BodyRequest<JSONObject> {
    /**
     * Creates a new request with the given method.
     *
     * @param method the request method
     * @param url URL to fetch the JSON at
     * @param requestBody A {@link JSONObject} sent as the request body; null sends no body.
     * @param listener Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonRequest(int method, String url, JSONObject requestBody,
                       ResponseResult.Listener<JSONObject> listener, ResponseResult.ErrorListener errorListener) {
        // A null requestBody sends no body; otherwise the body is the object's toString() form.
        super(method, url, (requestBody == null) ? null : requestBody.toString(), listener,
                errorListener);
    }


    @Override
    public ResponseResult<JSONObject> parseNetworkResponse(RawResponse response) {
        try {
            String jsonString = new String(response.data,
                    HeaderParser.parseCharset(response.headers, "utf-8"));
            return ResponseResult.success(new JSONObject(jsonString),
                    HeaderParser.parseCacheEntry(response));
        } catch (UnsupportedEncodingException e) {
            return ResponseResult.error(new ParseError(e));
        } catch (JSONException je) {
            return ResponseResult.error(new ParseError(je));
        }
    }
}
