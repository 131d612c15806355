package ads.banner;

/**
 * Failure action for MAX loadBannerWithCallbacks; a failed load triggers nothing here.
 */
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
