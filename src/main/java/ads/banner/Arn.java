package ads.banner;

public class Arn {
    public final String service;
    public final String region;
    public final String account;
    public final String resourceType;
    public final String resourceId;

    public Arn(String service, String region, String account, String resourceType, String resourceId) {
        this.service = service;
        this.region = region;
        this.account = account;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
    }

    /**
     * A limit of 6 keeps colons inside the resource part. "arn:p:s:r:a:type/id" gives type "type"
     * and id "id". A resource without ':' or '/' gives a null type and the whole resource as id.
     */
    public static Arn parse(String resourceArn) {
        String[] parts = resourceArn.split(":", 6);
        if (parts.length != 6) {
            throw new IllegalArgumentException("Invalid ARN");
        }
        String[] resourceParts = parts[5].split("[:/]", 2);
        return new Arn(parts[2], parts[3], parts[4], resourceParts.length > 1 ? resourceParts[0] : null,
                resourceParts[resourceParts.length - 1]);
    }
}
