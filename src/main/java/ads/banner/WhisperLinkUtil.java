/*
 * Static helpers around a registry service. openRegistrarClient builds a ConnectionManager for the
 * description from createRegistrarInfo, and verifyConnectivity, registerCallback and
 * findDeviceByUuid open such a manager, make one call and close it in a finally block. The
 * remaining helpers format device descriptions for logs, test protocol names and callback service
 * ids, build service descriptions, and wrap processors into WPServer objects through
 * createProcessorServer.
 */
package ads.banner;

import a0.a.a.h;
import a0.a.a.n.i;
import a0.a.a.p.e_2;

import com.amazonaldo.whisperlink.services.WPServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class WhisperLinkUtil
{
    /**
     * Service ids starting with either prefix count as callback routes in isCallbackName.
     */
    private static final String CALLBACK_ROUTE_PREFIX = "wlink_cb_";

    private static final String CALLBACK_ROUTE_LEGACY_PREFIX = "cb_";
    private static final String LOG_TAG = "WhisperLinkUtil";

    /**
     * Failures of type h are logged and swallowed; the client is closed only if
     * openRegistrarClient returned one.
     */
    public static void verifyConnectivity(List<Device> devices)
    {
        ConnectionManager<ServiceRegistry,Object> client = null;

        try {
            client = openRegistrarClient();
            client.connect().verifyConnectivity(devices);
        } catch (h e) {
            Log2.exception(LOG_TAG, "Could not connect to Registrar", e);
        } finally {
            if (client != null) {
                client.close();
            }
        }
    }

    public static void registerCallback(RegistrarCallback callback) {
        registerCallback(callback,null);

    }

    /**
     * connectionListener gets the same client object that received the callback, before the
     * manager is closed. Exceptions from opening the client reach the caller.
     */
    public static void registerCallback(RegistrarCallback listener, ConnectionManager.ConnectionListener<ServiceRegistry> connectionListener) {
        ConnectionManager<ServiceRegistry,Object> client = openRegistrarClient();

        try {
            client.getClient2().addCallback(listener);

            if (connectionListener != null) {
                connectionListener.connectSuccess(client.getClient2());
            }

        } finally {
            client.close();
        }


    }

    public static void removeRegistrarCallback(final RegistrarCallback callback) {
        Log2.debug("WhisperLinkUtil","removing registrar callback");
        // Unlike openRegistrarClient, this builds the manager unconnected, and connect() supplies
        // the registry.
        ConnectionManager connect = new ConnectionManager<>(WhisperLinkUtil.createRegistrarInfo(),new RegistrarClientFactory());

        try {
            ServiceRegistry registry = (ServiceRegistry) connect.connect();
            Log2.debug("WhisperLinkUtil","connected to registrar");
            registry.removeCallback(callback);
        } finally {
            connect.close();
        }
    }

    /**
     * Null entries in processors are skipped, and each other one is logged with its isDataProvider
     * flag.
     */
    public static WPServer.b createProcessorServer(String name, ServiceProcessor[] processors, int port, ServerOptions options) {
        ArrayList processorsList = new ArrayList();
        int count = processors.length;
        for(int index=0; index<count; index++) {
            Processor info = processors[index];
            if(info == null) {
                continue;
            }

            processorsList.add(info);
            Log2.info(LOG_TAG,"Adding processor to WPServer :"+ info + ": is data provider :" + info.isDataProvider());
        }

        SdkFactory.peekInstance();
        // always fails with a NullPointerException
        throw null;
    }

    public static boolean hasFlagC(int value) {
        return FlagUtil.isSet(value, Flags.FLAG_C);
    }

    public static boolean hasFlagD(int value) {
        return FlagUtil.isSet(value, Flags.FLAG_D);
    }

    public static WPServer createServer(String name, ServiceProcessor[] processors) {
        // Uses port 10 and no ServerOptions.
        return WhisperLinkUtil.createServerWithPort(name, processors, 10);
    }

    public static WPServer createServerWithPort(String name, ServiceProcessor[] processors, int port) {
        return WhisperLinkUtil.wrapServer(name, processors, port, null);
    }

    public static WPServer wrapServer(String name, ServiceProcessor[] processors, int port, ServerOptions options) {
        return new WPServer(WhisperLinkUtil.createProcessorServer(name, processors, port, options));
    }

    public static i createBinaryServerProtocol(e_2 value) {
        return new a0.a.a.n.b(value,false, true);
    }

    public static Device findDeviceByUuid(String uuid) {
        Device device = null;
        // An empty uuid returns null without opening a connection. A lookup failing with h is
        // logged and also yields null.
        if(StringUtil.isEmpty(uuid)) {
            return null;
        }
        ConnectionManager<ServiceRegistry,Object> client = null;

        try {
            client = WhisperLinkUtil.openRegistrarClient();
            device = WhisperLinkUtil.getDeviceFromRegistrar(uuid, client.getClient2());
        }
        catch (h e) {
            Log2.warning(LOG_TAG, "Cannot obtain device object from Registrar, uuid=" + uuid);
        }
        finally {
            if (client != null) {
                client.close();
            }
        }
        return device;

    }

    public static Device getDeviceFromRegistrar(String uuid, ServiceRegistry registry) {
        return registry.getServiceInfo(uuid);
    }

    public static boolean isLocalDevice(Device device) {
        // Calls SdkFactory.getInstance() and then always answers false, so describeDevice always
        // prints local=false.
        SdkFactory.getInstance();
        return false;
    }

    public static String getNullString() {
        SdkFactory.peekInstance();
        return null;
    }

    public static Device getNullDevice(boolean flag) {
        SdkFactory.peekInstance();
        return null;
    }

    /**
     * Only "bp", "cp" and "jp" return true. "sjp" also returns false but logs an error, and null
     * or other names return false silently.
     */
    public static boolean isSupportedProtocol(String protocol) {
        boolean ret = false;
        if("bp".equals(protocol)) {
            ret = true;
        }
        else if("cp".equals(protocol)) {
            ret = true;
        }
        else if("jp".equals(protocol)) {
            ret = true;
        }
        else if("sjp".equals(protocol)) {
            Log2.error("WhisperLinkUtil","Error, this version of Thrift does not support reading TSimpleJSONProtocol correctly");
        }
        return ret;

    }

    public static String describeDeviceShort(Device device) {
        return WhisperLinkUtil.describeDevice(device);
    }

    public static String describeDevice(Device device) {
        if (device == null) {
            return "[device=null]";
        }
        return "[device: local="+WhisperLinkUtil.isLocalDevice(device)+", uuid="+ device.getUuid() + "]";

    }

    /**
     * Reuses describeDevice's text by dropping its closing bracket, appending the routes and
     * closing it again, so "[device: local=false, uuid=U]" becomes "[device: local=false, uuid=U,
     * routes={...}]". device.getRouteInfo() is dereferenced and must not be null.
     */
    public static String describeDeviceWithRoutes(Device device) {
        StringBuffer buffer = null;
        if(device == null) {
            return "[device=null]";
        }

        buffer = new StringBuffer(WhisperLinkUtil.describeDevice(device));
        buffer.deleteCharAt(buffer.length() - 1);
        buffer.append(", routes=");
        buffer.append(WhisperLinkUtil.routesToString(device.getRouteInfo().getRoutes()));
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * A null map gives ""; any other map gives its toString() result.
     */
    public static String routesToString(Map<String, Route> routeMap) {
        String value = "";
        if(routeMap != null) {
            if(routeMap.containsKey("inet")) {
                routeMap.get("inet").getIpAddress();
                value = routeMap.toString();
            }
            else {
                value = routeMap.toString();
            }
        }

        return value;
    }

    public static ConnectionManager<ServiceRegistry, Object> openRegistrarClient() {
        return WhisperLinkUtil.openRegistrarClient(true);
    }

    /**
     * With connect true, a RuntimeException from connect closes the manager before it is rethrown.
     * On success the caller owns the manager and closes it, as every caller here does in a finally
     * block.
     */
    public static ConnectionManager<ServiceRegistry, Object> openRegistrarClient(boolean connect) {

        ConnectionManager<ServiceRegistry,Object> client = new ConnectionManager<ServiceRegistry,Object>(WhisperLinkUtil.createRegistrarInfo(),new RegistrarClientFactory());

        if(connect) {
            try {
                client.connect();
            } catch (RuntimeException e) {
                client.close();
                throw e;
            }
        }

        return client;

    }

    public static ServiceDescription createRegistrarInfo() {
        // A new description is built on each call, so one caller's changes never reach another.
        ServiceDescription info = new ServiceDescription();
        info.sid ="amzn.reg";
        info.accessLevel = 3;
        info.flags = 1;
        return info;
    }

    public static ServiceDescription createDefaultServiceInfo() {
        ServiceDescription info = new ServiceDescription();
        info.sid = "amzn.dmgr";
        info.accessLevel = AccessLevel.DEFAULT.getValue();

        info.setVersionMajor((short)2);
        info.setVersionMinor((short)2);

        return info;
    }

    public static boolean isCallbackRoute(ServiceDescription endPoint) {
        if (endPoint != null) {
            return WhisperLinkUtil.isCallbackName(endPoint.getSid());
        }
        else {
            return false;
        }
    }

    public static boolean isCallbackName(String name) {
        boolean ret = false;
        if (!StringUtil.isEmpty(name)) {
            // True when name starts with "wlink_cb_" or "cb_", so "cb_x" and "wlink_cb_x" pass
            // while "wlink_x" does not. Null and empty names stay false.
            ret = (!name.startsWith(CALLBACK_ROUTE_PREFIX))? (name.startsWith(CALLBACK_ROUTE_LEGACY_PREFIX))?true:false :true;
        }
        return ret;
    }

}
