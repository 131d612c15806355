package ads.banner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the private-listening service (RemoteAudio), in the shape AIDL gives:
 * setDeviceUrl names the Roku, release switches the sound on or off, isSoundOn tells which.
 * The service runs in the app's process, so asInterface hands back the service's own object.
 */
public interface RokuService extends IInterface {
    String DESCRIPTOR = "ads.banner.RokuService";

    void setDeviceUrl(String url) throws RemoteException;

    void release() throws RemoteException;

    boolean isSoundOn() throws RemoteException;

    abstract class Stub extends Binder implements RokuService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RokuService asInterface(IBinder binder) {
            if (binder == null) return null;
            return (RokuService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
