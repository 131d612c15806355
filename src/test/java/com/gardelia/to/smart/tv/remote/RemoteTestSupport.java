package com.gardelia.to.smart.tv.remote;

import static org.junit.Assert.fail;

import ads.banner.PremiumManager;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.config.ServiceDescription;
import com.gardelia.to.smart.tv.models.MessageEvent;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.tv.StandInTv;

/** Shared steps of the remote tests: connect to a stand-in TV as SearchTVActivity does, and bounded waits. */
final class RemoteTestSupport {
    private RemoteTestSupport() {
    }

    /** Connects the stand-in (as found by discovery under the given service id) and stores it as SearchTVActivity does. */
    static ConnectableDevice connect(StandInTv tv, String serviceId) {
        ConnectableDevice device = new ConnectableDevice(new ServiceDescription(serviceId, "127.0.0.1", tv.port(),
                "http://127.0.0.1:" + tv.port(), "Stand-in TV", "Stand-in", "StandIn", "1", "uuid:standin-" + tv.port()));
        device.connect();
        waitUntil(device::isConnected, "device connected");
        TVConnectController.getInstance().setConnectableDevice(device);
        EventBus.getDefault().post(new MessageEvent("connect"));
        ShadowLooper.idleMainLooper();
        return device;
    }

    /** Waits (at most 5 s) until the stand-in has logged the line; returns its index in the log. */
    static int awaitLog(StandInTv tv, String line) {
        waitUntil(() -> tv.log().contains(line), "stand-in log line '" + line + "' in " + tv.log());
        return tv.log().indexOf(line);
    }

    static void waitUntil(BooleanSupplier condition, String what) {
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

    /**
     * Drops the connection, the IR mode and the user's premium/tier-2 flags, which live in process-wide singletons,
     * so each test starts as a fresh app would.
     */
    static void reset() {
        PremiumManager.getInstance().setPremium(false);
        AppSharePre.getInstance().setUserTier2(false);
        TVConnectController.getInstance().disconnect();
        TVConnectController.getInstance().isIRMode = false;
        TVConnectController.getInstance().nameDeviceSave = "";
    }
}
