// Stand-in for the bmik vendor ads SDK (com.google.sdk_bmik): the SDK's app-update dialog; it closes as soon as it is shown.
package com.google.sdk_bmik;

import androidx.fragment.app.DialogFragment;

public class UpdateDialogFragment extends DialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        dismissAllowingStateLoss();
    }
}
