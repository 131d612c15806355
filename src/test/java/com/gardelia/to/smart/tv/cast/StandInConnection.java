package com.gardelia.to.smart.tv.cast;

import static org.junit.Assert.fail;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.config.ServiceDescription;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.tv.StandInTv;

/** Test support: connects the app's TVConnectController to a stand-in TV on this machine, and bounded waits. */
public final class StandInConnection {
    private StandInConnection() {
    }

    /** Connects the stand-in as the app's TV, as the device search leaves it (device stored, then connected). */
    public static ConnectableDevice connect(StandInTv tv, String serviceId) {
        ConnectableDevice device = new ConnectableDevice(new ServiceDescription(serviceId, "127.0.0.1", tv.port(),
                "http://127.0.0.1:" + tv.port(), "Stand-in TV", "Stand-in", "StandIn", "1", "uuid:standin-" + tv.port()));
        TVConnectController.getInstance().setConnectableDevice(device);
        device.connect();
        waitFor("TV connected", device::isConnected);
        return device;
    }

    /** Polls (idling the main looper) for up to 5 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the stand-in to log a line containing the text, and returns that line. */
    public static String waitForLog(StandInTv tv, String text) {
        waitFor("stand-in log \"" + text + "\" in " + tv.log(), () -> count(tv, text) > 0);
        return tv.log().stream().filter(line -> line.contains(text)).findFirst().get();
    }

    public static int count(StandInTv tv, String text) {
        return (int) tv.log().stream().filter(line -> line.contains(text)).count();
    }
}
