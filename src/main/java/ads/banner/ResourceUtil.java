/*
 * Static helpers that find Android resource ids by reflecting on a generated R class, post work to
 * the main thread, and check the device type. getResourceId searches one fixed resources package,
 * and hasDevicePickerDrawable uses it to test whether a picker drawable exists.
 */
package ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class ResourceUtil {
    public static int getResourceId(final Context context, final String resourceType, final String resourceName) {
        return lookupResourceId(context, "com.amazon.whisperlink.devicepicker.android.resources", resourceType, resourceName);
    }
    
    public static int lookupResourceId(final Context context, final String packageName, final String resourceType, final String resourceName) {
        final StringBuilder className = new StringBuilder();
        className.append(packageName);
        className.append(".R$");
        className.append(resourceType);
        int notFound = 0;
        int resourceId;
        try {
            // Loads the nested class named package.R$type and reads the named static int field;
            // for example, type drawable and name icon read R$drawable.icon.
            resourceId = Class.forName(className.toString()).getField(resourceName).getInt(null);
        }
        catch (IllegalArgumentException | SecurityException | IllegalAccessException | NoSuchFieldException | ClassNotFoundException ex) {
            Log2.error("Util", "error retrieving resource", ex);
            // Any reflection failure is logged and yields 0, which callers read as not found.
            resourceId = notFound;
        }
        final StringBuilder message = new StringBuilder();
        message.append("getResIdentifier:");
        message.append(resourceType);
        message.append(":");
        message.append(resourceName);
        message.append("=");
        message.append(resourceId);
        Log2.debug("Util", message.toString());
        return resourceId;
    }
    
    public static void runOnMainThread(final Runnable runnable) {
        // A new Handler on the main looper queues the runnable, so it runs later even when called
        // from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
    
    public static boolean isLegacyDevice() {
        return DeviceUtil.isLegacyDevice();
    }
    
    public static boolean hasDevicePickerDrawable(final Context context) {
        // The && short-circuits, so the resource lookup happens only when DeviceUtil's check is
        // true.
        return DeviceUtil.isAmazonDevice() && getResourceId(context, "drawable", "popup_destination_picker_amazon_dark") != 0;
    }
}
