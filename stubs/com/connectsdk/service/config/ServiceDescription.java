// Replacement for the Connect SDK: ServiceDescription, what discovery learnt about one service of a device (address, ports, names).
package com.connectsdk.service.config;

public class ServiceDescription {
    private final String serviceId;
    private final String ipAddress;
    private final int port;
    private final String commandUrl;
    private final String friendlyName;
    private final String manufacturer;
    private final String modelName;
    private final String modelNumber;
    private final String uuid;

    /**
     * @param port       the service's own port (the description's port for this service, else the LOCATION port)
     * @param commandUrl http://host:port of the device's HTTP server (from LOCATION), where commands go
     */
    public ServiceDescription(String serviceId, String ipAddress, int port, String commandUrl, String friendlyName,
                              String manufacturer, String modelName, String modelNumber, String uuid) {
        this.serviceId = serviceId;
        this.ipAddress = ipAddress;
        this.port = port;
        this.commandUrl = commandUrl;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
        this.uuid = uuid;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public String getCommandUrl() {
        return commandUrl;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getUUID() {
        return uuid;
    }
}
