/*
 * Shared do-nothing action, wrapped in CommonAdsAction, passed first to MAX
 * loadBannerWithCallbacks; the second action shows the banner.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class MaxNoOpAction extends Lambda implements Function0<Unit> {
    static final MaxNoOpAction INSTANCE = new MaxNoOpAction();

    MaxNoOpAction() {
        super(0);
    }

    private void invokeAction() {

    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
