package ads.banner;

/**
 * Callback that receives a boolean result.
 */

public interface BooleanCallback
{
    void onResult(boolean result);
}
