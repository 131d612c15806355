/*
 * Opens and caches a client of type N for one service description, optionally on one remote
 * device, by asking DiscoveryManager for a transport and handing it to the client factory. connect
 * and connectWith go through connectInternal, which copies the excluded transports and records
 * attempt, success and failure counters. connectAttempts then loops over connectOnce: a
 * RetryableException retries the same transport, and a retryable WhisperException adds the current
 * transportName to the excluded set and tries again. connectOnce turns every failure into a
 * WhisperException through mapException and handleResponseError. The connecting methods and close
 * synchronize on the instance, and close drops the transport and both clients so the next connect
 * starts over.
 */
package ads.banner;

import a0.a.a.h;
import a0.a.a.l;
import a0.a.a.m;
import a0.a.a.n.i;
import a0.a.a.p.e_2;
import a0.a.a.p.f;

import ads.banner.Log2.Metrics.MetricType;
import ads.banner.Log2.Metrics.Recorder;

import com.amazonaldo.whisperlink.exception.RetryableException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConnectionManager<N, T extends l> {

    /**
     * Builds N clients either from a response key or from a protocol wrapped around the opened
     * transport; set only by initialize.
     */
    public m<T> clientFactory;

    /**
     * Cached client: while it is non-null, connectAttempts returns it without opening anything, so
     * close must clear it to force a reconnect.
     */
    public N client;
    /**
     * Set only when the transport is a ServerResponse, from the response's service id, and cleared
     * by close.
     */
    public N fallbackClient;
    /**
     * Transport from the most recent openTransport call; close closes it and sets it to null.
     */
    public e_2 transport;
    /**
     * Protocol for the next attempt. connectAttempts sets it from the caller, and canRetry may
     * replace it on code 501; connectOnce always reads this field, so a retry picks up the
     * replacement.
     */
    public String protocol;
    /**
     * Null both when no device was given and when the given device is local, because initialize
     * drops local devices.
     */
    public Device device;
    public ServiceDescription description;
    /**
     * Name that discovery reported for the last transport tried. It appears in metric keys and is
     * the entry added to the excluded set on fail-over.
     */
    public String transportName;
    /**
     * Caller-supplied exclusions, copied by initialize, or null when none were given;
     * connectInternal never changes this list.
     */
    public List<String> excludedTransports;
    public String serviceName;
    public Recorder metrics;
    /**
     * Every constructor sets this to true after initialize, so metrics are on unless a caller
     * clears the field.
     */
    public boolean metricsEnabled;

    /**
     * Creates a new instance of Connection without a specific device.
     *
     * @param description the serviceDescription of the service that we want to connect to
     *                    on a device.
     * @param factory     the factory of the client
     */
    public ConnectionManager(final ServiceDescription description, final m<T> factory) {
        if (description == null) {
            throw new IllegalArgumentException("Input Description is null");
        }
        if (factory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }
        // Only this constructor accepts a missing device; the null device makes the checks in
        // isDeviceUnavailable and isConnectionRefused apply.
        initialize(null /* device */, description, factory, null);
        metricsEnabled = true;
    }

    /**
     * Creates a new instance of Connection, for a certain service on a given device.
     *
     * @param device      the device this connection is connecting to.
     * @param description the serviceDescription of the service that we want to connect to on
     *                    device.
     * @param factory     the factory of the client
     */
    public ConnectionManager(final Device device, final ServiceDescription description, final m<T> factory) {
        // The four-argument constructor already runs the null checks and initialize, and the
        // exclusions stay null.
        this(device, description, factory, null /* excludedTransports */);
        metricsEnabled = true;
    }

    /**
     * Creates a new instance of Connection, for a certain service on a given device.
     *
     * @param device             the device this connection is connecting to.
     * @param description        the serviceDescription of the service that we want to connect to
     *                           on
     *                           device.
     * @param factory            the factory of the client
     * @param excludedTransports the transports to exclude.
     */
    public ConnectionManager(final Device device, final ServiceDescription description, final m<T> factory, final List<String> excludedTransports) {
        // Required here, though initialize still stores null when this device is local.
        if (device == null) {
            throw new IllegalArgumentException("Input Device is null");
        }
        if (description == null) {
            throw new IllegalArgumentException("Input Description is null");
        }
        if (factory == null) {
            throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
        }
        initialize(device, description, factory, excludedTransports);
        metricsEnabled = true;
    }

    /**
     * Matches on message text only, so it detects a timeout only when the message names
     * SocketTimeoutException. connectAttempts uses it to record code 1007 instead of the
     * exception's own type.
     */
    public boolean isSocketTimeout(Exception exp) {

        String message = exp.getMessage();
        if (!StringUtils.isEmpty(message) && message.contains("SocketTimeoutException")) {
            return true;
        }
        return false;
    }

    /**
     * True only for an exception of type f on a callback route with no remote device whose message
     * contains "Connection refused"; mapException uses it to choose 1006 over 1011.
     */
    public boolean isConnectionRefused(Exception e) {
        if (e instanceof f) {
            String messge = e.getMessage();

            if (WhisperLinkUtil.isCallbackRoute(description) &&
                    (device == null || WhisperLinkUtil.isLocalDevice(device)) && messge != null &&
                    messge.contains("Connection refused")) {
                return true;
            }
        }
        return false;
    }

    /**
     * mapException checks this only after the no-route and errno-text tests, so it sees only
     * exceptions those two did not claim.
     */
    public boolean isDeviceUnavailable(final Exception e) {
        // no remote device and the failure came from the transport
        return (device == null || WhisperLinkUtil.isLocalDevice(device)) && e instanceof f;
    }

    /**
     * Counterpart of isDeviceUnavailable for a remote device. mapException maps a match to 1012,
     * which isRetryable accepts for fail-over.
     */
    public boolean isRouteError(final Exception e) {
        // remote device and the transport reported error type 1 or 3
        return (device != null && !WhisperLinkUtil.isLocalDevice(device)) &&
                e instanceof f &&
                (((f) e).getType() == 1 ||
                        ((f) e).getType() == 3);

    }

    /**
     * canRetry calls this for error code 401 when a device is known.
     */
    public void resetDevice(Device device) {
        SdkFactory.peekInstance();
        // always fails with a NullPointerException
        throw null;
    }

    /**
     * Classifies a connect failure by checking, in this order: no route becomes type 1, errno text
     * becomes 2, a no-device or local transport failure becomes 1006 or 1011, and a remote route
     * error becomes 1012. Order matters. For example, a message containing ECONNREFUSED becomes
     * type 2, which is retryable, even on a local callback route. If nothing matches, the method
     * returns normally and connectOnce goes on to handleResponseError.
     */
    public void mapException(Exception exp) {
        if (isNoRoute(exp)) {
            throw new WhisperException(1, exp);
        } else if (isUnreachable(exp)) {
            // The list holds only this connection's device, which is null when there is no remote
            // device.
            WhisperLinkUtil.verifyConnectivity2(Arrays.asList(new Device[]{device}));
            Log2.debug("Connection", "Return ERROR_DEVICE_UNREACHABLE");
            throw new WhisperException(2, exp);
        } else if (isDeviceUnavailable(exp)) {
            if (isConnectionRefused(exp)) {
                throw new WhisperException(1006, exp);
            } else {
                throw new WhisperException(1011, exp);
            }
        } else if (isRouteError(exp)) {
            throw new WhisperException(1012, exp);
        }
    }

    /**
     * connectAttempts increments the count before calling this, so each transport gets one retry.
     * The first failure gives count 1, passes the test and retries. The second gives count 2 and
     * throws a type -1 exception wrapping the retryable's cause. With performRetry false, the
     * first failure throws.
     */
    public final void handleRetry(boolean performRetry, int attemptCount, RetryableException retryable) {
        Log2.debug("Connection", "Attempts per channel :" + attemptCount + ": channel :" + transportName + ": should Retry :" + performRetry);
        if (performRetry && attemptCount < 2) {
            return;
        } else {
            throw new WhisperException(-1, retryable.getCause());
        }
    }

    /**
     * Acts only when the transport is a ServerResponse; otherwise it returns, and connectOnce
     * throws its generic -1 error. An unreadable code (-1) makes wrapException throw before any
     * lookup. Otherwise canRetry decides whether the exception built from the code is thrown
     * inside a RetryableException, which retries the same transport, or is thrown directly.
     */
    public void handleResponseError(e_2 transport, String protocol, Exception exp) throws RetryableException {
        if (transport instanceof ServerResponse) {
            int errorCode = getResponseCode((ServerResponse) transport);
            if (errorCode == -1) {
                wrapException(exp);
            }
            WhisperException wpte = ServerResponse.fromCode(errorCode);
            boolean performRetry = canRetry((ServerResponse) transport, protocol, errorCode);
            Log2.debug("Connection", "Error code obtained from response=" + errorCode + ", performRetry=" + performRetry);
            if (performRetry) {
                throw new RetryableException("Connection retry is possible", wpte);
            } else {
                throw wpte;
            }
        }
    }

    /**
     * Never returns. A WhisperException with a nonzero type is rethrown unchanged so its code
     * survives, and anything else, type 0 included, becomes type -1.
     */
    public void wrapException(Exception exp) {
        if (!(exp instanceof WhisperException) || ((WhisperException) exp).getType() == 0) {
            throw new WhisperException(-1, exp);
        } else {
            throw (WhisperException) exp;
        }
    }

    /**
     * Types 2 (unreachable) and 1012 (remote route error) are the only ones that let
     * connectAttempts exclude the current transport and try another.
     */
    public boolean isRetryable(WhisperException wpte) {
        if (wpte.getType() == 2 || wpte.getType() == 1012) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holding the lock keeps close from clearing fields while a connect is in progress on another
     * thread.
     */
    public void close() {
        synchronized (this) {
            Log2.debug("Connection", "calling Connection.close for device() " + WhisperLinkUtil.describeDeviceWithRoutes(device));
            if (transport != null) {
                transport.close();
                transport = null;
            }
            client = null;
            fallbackClient = null;
        }
    }

    /**
     * Connects with no channel, retries allowed, no protocol and transport type 0, which is passed
     * unchanged to findTransport.
     */
    public N connect() {
        synchronized (this) {
            return connectInternal(null /* channel */, true, null /* protocol */, 0 /* transportType */, null);
        }

    }

    /**
     * Same as connect, except the caller's transportType reaches DiscoveryManager.findTransport.
     */
    public N connectWith(int transportType) {
        synchronized (this) {
            return connectInternal(null /* channel */, true /* performRetry */, null, transportType, null /* options */);
        }
    }

    /**
     * Returns null when the response carries no service id; connectOnce stores the result as
     * fallbackClient.
     */
    public final N getClientFromResponse(ServerResponse response) {
        i serverServiceId = response.getServiceId();
        if (serverServiceId != null) {
            return (N) getClientFactory().getClient(serverServiceId);
        }
        return null;
    }

    /**
     * Create a client by the protocol and the channel.
     *
     * @param channel  client's channel.
     * @param protocol client's protocol
     */

    public final N connectInternal(String channel, boolean performRetry, String protocol, int transportType, ConnectOptions options) {

        // The exclusions are copied into a fresh set, so transports excluded by fail-over during
        // this call do not carry over to later calls. On an exception of type h, a failure is
        // counted for each transport fail-over added and for the current transportName. For
        // example, with caller exclusions [a], fail-over adding b and transport c then failing, b
        // and c are counted but a is not. The finally block records a RECORD entry on every exit.
        synchronized (this) {
            N client;
            Set<String> excluded = new HashSet<String>();
            if (excludedTransports != null) {
                excluded.addAll(excludedTransports);
            }
            try {
                if (metricsEnabled) {
                    // Counted once per call, however many attempts or fail-overs follow.
                    Log2.recordMetric(metrics, "CONNECTION_ATTEMPTS_" + serviceName, MetricType.COUNTER, 1);
                }
                client = connectAttempts(channel, performRetry, protocol, transportType, options, excluded);
                if (metricsEnabled) {
                    // At this point transportName names the transport that succeeded.
                    Log2.recordMetric(metrics, String.format("%s%s_%s",
                                    "CONNECTION_SUCCESS_", serviceName, transportName),
                            MetricType.COUNTER, 1);
                }
                return client;
            } catch (h exp) {
                if (metricsEnabled) {
                    if (!excluded.isEmpty()) {
                        for (String excludedTransport : excluded) {
                            if (excludedTransports != null && excludedTransports.contains(excludedTransport)) {
                                continue;
                            }
                            Log2.recordMetric(metrics, String.format("%s%s_%s",
                                            "CONNECTION_FAILURE_", serviceName, excludedTransport),
                                    MetricType.COUNTER, 1);
                        }
                    }
                    Log2.recordMetric(metrics, String.format("%s%s_%s",
                                    "CONNECTION_FAILURE_", serviceName, transportName),
                            MetricType.COUNTER, 1);
                }
                throw exp;
            } finally {
                if (metricsEnabled) {
                    Log2.recordMetric(metrics, null, MetricType.RECORD, 0);
                }
            }
        }

    }


    // Synchronized so that only one thread connects at a time.
    public N connectAttempts(String channel, boolean performRetry, String protocol, int transportType, ConnectOptions options,
                                Set<String> excluded) {
        synchronized (this) {
            // A cached client bypasses the protocol, transport type and exclusions given in this
            // call.
            if (client != null) {
                return client;
            }
            // Stored in the field so canRetry can swap in an alternate protocol that the next
            // connectOnce call reads.
            this.protocol = protocol;

            // The loop ends only by returning a client or throwing, and each pass after a
            // fail-over runs with one more name in excluded.
            while (true) {
                // the attempt count starts again after each transport fail-over
                int attemptCount = 0;
                boolean retrySameTransport;
                do {
                    Log2.debug("Connection", "Connection Attempt #:" + attemptCount + ": Excluded transports :" + excluded);
                    try {
                        try {
                            // Assigning caches the client, and returning here skips the close at
                            // the end of the loop body.
                            return client = connectOnce(channel, this.protocol, transportType, options, excluded);
                        } catch (RetryableException re) {
                            if (re.getCause() instanceof WhisperException && metricsEnabled) {
                                WhisperException wpte = (WhisperException) re.getCause();
                                Log2.recordMetric(metrics, String.format("%s%d_%s_%s",
                                                "CLIENT_WPTE_ERROR_CODE_", wpte.getType(), serviceName, transportName),
                                        MetricType.COUNTER, 1);
                            }
                            // Incremented before handleRetry, so the first failure is checked as
                            // count 1.
                            ++attemptCount;
                            handleRetry(performRetry, attemptCount, re);
                            retrySameTransport = true;

                        } catch (WhisperException wpte) {
                            if (metricsEnabled) {
                                // Socket timeouts are counted under code 1007 instead of the
                                // exception's own type.
                                if (isSocketTimeout(wpte)) {

                                    Log2.recordMetric(metrics,
                                            String.format("%s%d_%s_%s",
                                                    "CLIENT_WPTE_ERROR_CODE_",
                                                    1007,
                                                    serviceName, transportName),
                                            MetricType.COUNTER, 1);
                                } else {
                                    Log2.recordMetric(metrics,
                                            String.format("%s%d_%s_%s",
                                                    "CLIENT_WPTE_ERROR_CODE_",
                                                    wpte.getType(), serviceName, transportName),
                                            MetricType.COUNTER, 1);
                                }
                            }
                            Log2.warn("Connection", "Exception in connection. Exception code :" +
                                    wpte.getType() + "LogMetric :" + metricsEnabled);
                            // A non-empty channel pins the transport, so fail-over is not
                            // attempted, and non-retryable types or an unknown transportName also
                            // end the attempt. For example, type 1012 with no channel and
                            // transportName "x" adds "x" to excluded and starts the outer loop
                            // again with count 0.
                            if (isNonEmpty(channel) || !isRetryable(wpte) || transportName == null) {
                                throw wpte;
                            }
                            Log2.info("Connection", "Excluded transport :" + transportName);
                            if (metricsEnabled) {
                                Log2.recordMetric(metrics, String.format("%s%s_%s",
                                                "CONNECTION_FAIL_OVER_", serviceName, transportName),
                                        MetricType.COUNTER, 1);
                            }
                            excluded.add(transportName);
                            retrySameTransport = false;
                        }
                    } catch (Throwable t) {
                        close();
                        throw t;
                    }
                    // Runs only after a failed attempt, so the next connectOnce starts with no
                    // transport and no cached client.
                    close();
                } while (retrySameTransport);
            }
        }
    }

    public final boolean isNonEmpty(String channel) {
        return !StringUtils.isEmpty(channel);
    }

    /**
     * Opens one transport and builds a client on it. A null transport throws type 1 inside the
     * try, and mapException turns it into a no-route error. If client is already set, open and the
     * factory are skipped. The setup-time timer starts before open, stops once a client is built,
     * and is removed on any failure.
     */
    public N connectOnce(String channel, String protocol, int transportType, ConnectOptions options, Set<String> excluded)
            throws RetryableException {
        synchronized (this) {
            Log2.debug("Connection", "doConnectOnce, device=" + WhisperLinkUtil.describeDeviceWithRoutes(device) +
                    ", service=" + description + ", protocol=" + protocol + ", channel=" + channel
                    + "; excluded=" + excluded);

            try {
                transport = openTransport(createParams(channel, options), protocol, transportType, excluded);

                if (transport == null) {
                    throw new WhisperException(1);
                }

                client = getCachedClient();

                if (client == null) {
                    if (metricsEnabled) {
                        Log2.recordMetric(metrics, String.format("%s%s_%s",
                                        "CONNECTION_SETUP_TIME_", serviceName, transportName),
                                MetricType.START_TIMER, 0);
                    }
                    // Open transport
                    transport.open();
                    // A ServerResponse transport yields the client from its key and fallbackClient
                    // from its service id; any other transport gets a binary protocol wrapper for
                    // the factory.
                    if (transport instanceof ServerResponse) {
                        ServerResponse response = (ServerResponse) transport;
                        client = (N) getClientFactory().getClient(response.getKey());
                        fallbackClient = getClientFromResponse((ServerResponse) transport);
                    } else {
                        final i binaryProtocol = WhisperLinkUtil.createBinaryServerProtocol(transport);
                        client = (N) getClientFactory().getClient(binaryProtocol);
                    }
                    if (metricsEnabled) {
                        Log2.recordMetric(metrics, String.format("%s%s_%s",
                                        "CONNECTION_SETUP_TIME_", serviceName, transportName),
                                MetricType.STOP_TIMER, 0);
                    }
                }
            } catch (Exception exp) {
                Log2.error("Connection", "Exception in connection:" + exp.getMessage(), exp);
                if (metricsEnabled) {
                    Log2.recordMetric(metrics, String.format("%s%s_%s",
                                    "CONNECTION_SETUP_TIME_", serviceName, transportName),
                            MetricType.REMOVE_TIMER, 0);
                }

                // mapException handles transport-level failures first, then handleResponseError
                // handles server codes. Each throws when it recognizes the failure, so the final
                // throw is reached only when neither did.
                mapException(exp);
                handleResponseError(transport, protocol, exp);
                throw new WhisperException(-1, "Unknown error: " + exp.getClass().toString() + ":" + exp.getMessage());
            }

            // Still possible when the factory returned null.
            if (client == null) {
                throw new WhisperException(-1, "Connection client is null");
            }

            return client;
        }
    }

    public String getTransportName() {
        synchronized (this) {
            return transportName;
        }
    }

    public N getClient() {
        synchronized (this) {
            return client;
        }
    }

    /**
     * Reads the field without locking; connectOnce calls it while already holding the lock.
     */
    public final N getCachedClient() {
        return client;
    }

    /**
     * Callback routes drop the caller's options. The device is null when there is no remote
     * device.
     */
    public ConnectionParams createParams(final String channel, final ConnectOptions options) {
        synchronized (this) {
            ConnectOptions connectOptions = WhisperLinkUtil.isCallbackRoute(description) ? null : options;
            return new ConnectionParams(device, description, channel, connectOptions);
        }
    }

    public m<T> getClientFactory() {
        synchronized (this) {
            return clientFactory;
        }
    }

    /**
     * Splits the comma-separated list, trims each entry and returns the first supported one that
     * differs from the current protocol field. For example, "a, b" with protocol "a" gives "b" if
     * b is supported, and null if b is not.
     */
    public final String pickAlternateProtocol(String availableProtocols) {
        if (StringUtils.isEmpty(availableProtocols)) {
            return null;
        }

        String[] protocolArray = availableProtocols.split(",");
        for (String candidateProtocol : protocolArray) {
            candidateProtocol = candidateProtocol.trim();
            if (isValidProtocol(candidateProtocol) && !candidateProtocol.equals(protocol)) {
                // found a different protocol that we should try - return it
                return candidateProtocol;
            }
        }

        // could not find a different valid protocol to attempt
        return null;
    }

    public boolean isValidProtocol(String protocol) {
        return WhisperLinkUtil.isSupportedProtocol(protocol);
    }

    /**
     * Code 401 resets the known device. Code 505 returns true only when a device is set and
     * DeviceMatcher matches it with the current transport name. Code 501 takes an alternate from
     * the available-protocols header and stores it in this.protocol for the retry. Any other code
     * gives false.
     */
    public boolean canRetry(ServerResponse response, String protocol, int errorCode) {
        synchronized (this) {
            switch (errorCode) {
                case 401:
                    Log2.info("Connection", "Unable to authenticate with other device, clearing tokens and retrying (once).");
                    if (device != null) {
                        resetDevice(device);

                        return true;
                    }
                    break;
                case 505: {
                    boolean symmetric = false;
                    if (device != null) {
                        Log2.info("Connection", "Service requires symmetric discovery but the local device is unknown on destination device");
                        if (DeviceMatcher.matches(device, getTransportName())) {
                            symmetric = true;
                        }
                    }
                    Log2.debug("Connection", "Error code is not recognized, code=" + errorCode);
                    return symmetric;
                }
                case 501:
                    String availableProtocols = response.getHeader("x-amzn-avail-prots");
                    Log2.info("Connection", "supported headers :" + availableProtocols);

                    String alternateProtocol = pickAlternateProtocol(availableProtocols);
                    if (!StringUtils.isEmpty(alternateProtocol)) {
                        Log2.info("Connection", "Specified protocol " + protocol
                                + " is not supported, attempting connection again with new protocol: "
                                + alternateProtocol);
                        this.protocol = alternateProtocol;

                        return true;
                    }
                    break;
                default:
                    Log2.debug("Connection", "Error code is not recognized, code=" + errorCode);
            }
            return false;
        }
    }

    /**
     * -1 means no usable code: either getCode threw an f, which is logged and swallowed, or it
     * returned -1 itself. handleResponseError then rethrows the original exception through
     * wrapException.
     */
    public int getResponseCode(ServerResponse response) {
        int errorCode = -1;
        try {
            errorCode = response.getCode();
            Log2.debug("Connection", "Error code obtained from response :" + errorCode);
        } catch (f e) {
            Log2.warn("Connection", "ErrorType: " + e.getType() + " " + e.toString());
        }
        if (errorCode == -1) {
            Log2.error("Connection", "Could not get response code for connection failure to " +
                    ":" + description + ": on device :" + WhisperLinkUtil.describeDevice(device));
        }
        return errorCode;
    }

    /**
     * Gets the DiscoveryManager instance.
     */
    public DiscoveryManager getDiscoveryManager() {
        return DiscoveryManager.getInstance();
    }

    /**
     * Records the transport name discovery chose as a side effect, before the caller checks the
     * transport, so metrics and fail-over name the transport just tried.
     */
    public final e_2 openTransport(ConnectionParams params, String protocol, int transportType, Set<String> excludedTransports) {
        DiscoveryManager.ConnectResult connection = getDiscoveryManager().findTransport(
                params.getDevice(),
                params.getService(),
                params.getChannel(),
                protocol,
                transportType,
                params.getOptions(),
                excludedTransports);
        transportName = connection.transportName;
        return connection.transport;
    }

    /**
     * A local device is stored as null, so the rest of the class sees only a remote device or
     * none. Exclusions are copied, and an empty list becomes null.
     */
    public final void initialize(Device device, ServiceDescription description,
                            m<T> clientFactory, List<String> excludedTransports) {
        this.client = null;
        this.transport = null;
        this.clientFactory = clientFactory;
        this.device = (device == null || !WhisperLinkUtil.isLocalDevice(device)) ? device : null;
        this.description = description;
        this.excludedTransports = excludedTransports == null || excludedTransports.isEmpty() ? null :
                new ArrayList<String>(excludedTransports);

        if (WhisperLinkUtil.isCallbackRoute(description)) {
            SdkFactory.peekInstance();
            // always fails with a NullPointerException
            throw null;
        }
        // Used in every metric key this class records.
        serviceName = description.getName();
        metrics = Log2.metrics();
    }

    /**
     * Returns on the first errno name found in the message and counts a metric keyed by that name
     * instead of a number. For example, "connect failed: EHOSTUNREACH" matches the second entry.
     */
    public final boolean isUnreachable(Exception exp) {
        String message = exp.getMessage();
        if (message != null) {
            for (String errno : TRANSIENT_ERRNO_NAMES) {
                if (message.contains(errno)) {
                    Log2.warn("Connection", "Could not reach service." +
                            description + "On device :" + WhisperLinkUtil.describeDevice(device) + ". Error code :" + errno);
                    Log2.debug("Connection", "Message :" + message);
                    if (metricsEnabled) {
                        Log2.recordMetric(metrics, String.format("%s%s_%s_%s",
                                        "CLIENT_WPTE_ERROR_CODE_", errno, serviceName, transportName),
                                MetricType.COUNTER, 1);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Type 1 also covers the null-transport case thrown in connectOnce.
     */
    public final boolean isNoRoute(Exception exp) {
        if (exp instanceof WhisperException &&
                ((WhisperException) exp).getType() == 1) {
            Log2.warn("Connection", "No route to service :" + description + ": on device :" + WhisperLinkUtil.describeDevice(device));
            return true;
        }
        return false;
    }

    /**
     * Checked in this order by isUnreachable; only the first match is logged and counted.
     */
    public static final String[] TRANSIENT_ERRNO_NAMES = {"ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED"};

    /**
     * Arguments for one openTransport call, built by createParams; options is null on callback
     * routes.
     */
    public static final class ConnectionParams {
        public final Device device;
        public final ServiceDescription service;
        public final String channel;
        public ConnectOptions options;

        public ConnectionParams(Device device, ServiceDescription service, String channel, ConnectOptions options) {
            this.device = device;
            this.service = service;
            this.channel = channel;
            this.options = options;
        }

        public String getChannel() {
            return channel;
        }

        public Device getDevice() {
            return device;
        }

        public ConnectOptions getOptions() {
            return options;
        }

        public ServiceDescription getService() {
            return service;
        }
    }

    public interface ConnectionListener<N> {
        void connectSuccess(N connection);
    }
}
