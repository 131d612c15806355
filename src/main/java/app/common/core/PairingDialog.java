package app.common.core;

import android.app.Activity;

import app.shared.helpers.PinDialog;

/** Asks for the PIN the Sony TV shows and registers with it (SonyRemoteController.pair). */
public class PairingDialog extends PinDialog {
    public PairingDialog(Activity activity) {
        super(activity, true, new PinListener() {
            @Override
            public void onPinEntered(String pin) {
                SonyRemoteController.getInstance().pair(pin);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
