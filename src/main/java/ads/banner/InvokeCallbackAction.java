/*
 * Wraps an optional no-argument action as a Function0. Invoking it runs the action if one was
 * supplied, does nothing when it is null, and returns Unit.
 */
package ads.banner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class InvokeCallbackAction extends LambdaBase implements Function0 {
    public final Function0<Unit> $action;

    public InvokeCallbackAction(Function0<Unit> function0) {
        super(0);
        this.$action = function0;
    }

    public final void runCallback() {
        Function0<Unit> function0 = this.$action;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public Object invoke() {
        runCallback();
        return Unit.INSTANCE;
    }
}
