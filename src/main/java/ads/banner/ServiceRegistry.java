/*
 * Registry contract for adding and removing listeners and for looking up services by selector or
 * instance id. It also lists locally registered services and checks the connectivity of given
 * services.
 */
package ads.banner;

import java.util.List;

public interface ServiceRegistry {
    void removeListener(RegistryListener listener);
    void addListener(RegistryListener listener);

    void verifyConnectivity(List<ServiceInfo> serviceInfos);

    List<ServiceInfo> getServicesFor(final ServiceSelector selector);

    List<ServiceDescription> getLocalRegisteredServices();

    ServiceInfo getServiceInfo(final String instanceId);

    ServiceDetails getServiceDetails(String instanceId);

    ServiceDetails getService(String instanceId);
}
