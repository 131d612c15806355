/*
 * Device-info query sent as a GET to a fixed path, built from a MAC address.
 */
package ads.banner;

public class DeviceInfoQuery extends QueryRequest {
    public DeviceInfoQuery(String macAddress) {
        super(macAddress);
    }

    @Override
    public String getPath() {
        return "/query/device-info";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
