/*
 * Value key made of a provider and a service name, with equals and hashCode built from the same
 * two fields.
 */
package ads.banner;

public class ServiceKey {

    /**
     * Public fields with no setters or constructor arguments, so they are assigned directly.
     */
    public Provider provider;
    public String serviceName;


    public Provider getProvider() {
        return provider;
    }

    public String getServiceName() {
        return serviceName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ServiceKey)) {
            return false;
        }

        ServiceKey other = (ServiceKey) obj;

        // Both fields are compared null-safely, so null equals only null.
        if (serviceName == null) {
            if (other.serviceName != null) {
                return false;
            }
        }
        else if (!serviceName.equals(other.serviceName)) {
            return false;
        }
        if (provider == null) {
            if (other.provider != null) {
                return false;
            }
        }
        else if (!provider.equals(other.provider)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines as 31 * hash(serviceName) + hash(provider), counting null as 0, so a key with
        // both fields null hashes to 0.
        int result = serviceName == null ? 0 : serviceName.hashCode();
        result = 31 * result + (provider == null ? 0 : provider.hashCode());
        return result;
    }

}
