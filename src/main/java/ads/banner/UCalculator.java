package ads.banner;

import java.math.BigInteger;

/**
 * Calculator for the "u" value.
 */
public interface UCalculator {

    /**
     * Derives the u value from the server and client values.
     */
    BigInteger computeU(SrpServerValue serverValue,
            SrpClientValue clientValue);

}
