/*
 * Defines a callback that receives an activity result and returns a boolean, plus an immutable
 * holder for the three result values. The holder compares field by field, has a hash that agrees
 * with that comparison, and has a readable string form.
 */
package ads.banner;

import android.content.Intent;

public interface ActivityResultListener {
    public static final class ActivityResultParameters {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResultParameters(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        /**
         * The same instance is equal at once. Otherwise the type, the request code, the result
         * code and then the data (through Checks.areEqual) are checked in that order, and the
         * first mismatch returns false.
         */
        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof ActivityResultParameters)) {
                    return false;
                }
                ActivityResultParameters activityResultParameters = (ActivityResultParameters) object;
                if (this.requestCode != activityResultParameters.requestCode) {
                    return false;
                }
                if (this.resultCode != activityResultParameters.resultCode) {
                    return false;
                }
                if (!Checks.areEqual(this.data, activityResultParameters.data)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // Codes are combined with multiplier 31. For example, requestCode 2 and resultCode 5
            // give (62 + 5) * 31 = 2077, and then the Intent hash is added, or 0 when data is
            // null. So instances with equal codes and null data hash the same.
            int hash = ((this.requestCode * 31) + this.resultCode) * 31;
            Intent intent = this.data;
            return hash + (intent == null ? 0 : intent.hashCode());
        }

        public String toString() {
            return "ActivityResultParameters(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
        }
    }

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
