/*
 * Wraps a success report as a zero-argument Kotlin function. Invoking it sends onShowed to the
 * listener with the AdMob name and the screen, tracking screen and script name given at
 * construction.
 */
package ads.banner;

import com.meltato.sdk.common.sdk_ads.model.dto.AdsName;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName;

/** Run when a stored AdMob banner was put in the container: the listener hears onShowed. */
public class ShowSuccessAction extends Lambda<Unit> implements Function0<Unit> {
    public final AdsCallback listener;
    public final String screen;
    public final String trackingScreen;
    public final AdsScriptName scriptName;

    /**
     * The script name defaults to the normal AdMob banner; the protected constructor lets
     * subclasses choose another.
     */
    public ShowSuccessAction(AdsCallback listener, String screen, String trackingScreen) {
        this(listener, screen, trackingScreen, AdsScriptName.BANNER_ADMOB_NORMAL);
    }

    protected ShowSuccessAction(AdsCallback listener, String screen, String trackingScreen, AdsScriptName scriptName) {
        super(0);
        this.listener = listener;
        this.screen = screen;
        this.trackingScreen = trackingScreen;
        this.scriptName = scriptName;
    }

    @Override
    public Unit invoke() {
        this.listener.onShowed(this.screen, AdsName.AD_MOB.getValue(), this.trackingScreen, this.scriptName);
        // Returns Unit because Function0 must yield a value.
        return Unit.INSTANCE;
    }
}
