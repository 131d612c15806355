// Stand-in for AppLovin MAX: the error every load ends with here.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxError;

final class NoFillError implements MaxError {
    @Override
    public String getMessage() {
        return "No fill";
    }
}
