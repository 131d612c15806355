/*
 * Describes a POST request to the launch path of one app id, passing the version to QueryRequest.
 */
package ads.banner;

public class LaunchRequest extends QueryRequest {

    public String appId;

    public LaunchRequest(String ver, String appId) {
        super(ver);
        this.appId = appId;
    }

    @Override
    public String getPath() {
        return "/launch/" + appId;
    }

    @Override
    public String getMethod() {
        return "POST";
    }

}
