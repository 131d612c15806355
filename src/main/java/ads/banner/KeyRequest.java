package ads.banner;

/** ECP keypress: POST /keypress/KEY, e.g. "Home" or "Lit_a". */
public class KeyRequest extends QueryRequest {
    public final String key;

    public KeyRequest(String url, String key) {
        super(url);
        this.key = key;
    }

    @Override
    public String getPath() {
        return "/keypress/" + key;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
