package ads.banner;

import kotlin.ResultKt;

/** kotlin.ResultKt.createFailure under another name. */
public final class Failure {
    private Failure() {
    }

    public static Object create(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
