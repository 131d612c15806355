/*
 * Builds and starts coroutines from a suspend function that takes a receiver r and a completion
 * continuation. createCoroutine wraps the intercepted continuation in a SafeContinuation whose
 * initial state is COROUTINE_SUSPENDED, so nothing runs until someone resumes it. startCoroutine
 * resumes at once, so the body begins on the call. Both throw on a null function or completion
 * through the Intrinsics checks.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public abstract class CoroutineUtils {
    public static final <R, T> Continuation<Unit> createCoroutine(TwoArgSuspendFunction<? super R, ? super Continuation<? super T>, ? extends Object> twoArgSuspendFunction, R r, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(twoArgSuspendFunction, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new SafeContinuation<>(CoroutineIntrinsicsJvm.intercepted(CoroutineIntrinsicsJvm.createCoroutineUnintercepted(twoArgSuspendFunction, r, completion)), CoroutineIntrinsics.getCOROUTINE_SUSPENDED());
    }

    public static final <R, T> void startCoroutine(TwoArgSuspendFunction<? super R, ? super Continuation<? super T>, ? extends Object> twoArgSuspendFunction, R r, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(twoArgSuspendFunction, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation = CoroutineIntrinsicsJvm.intercepted(CoroutineIntrinsicsJvm.createCoroutineUnintercepted(twoArgSuspendFunction, r, completion));
        Result.Companion companion = Result.Companion;
        // Resuming with a successful Unit result starts the body. Its final value or failure goes
        // to completion.
        continuation.resumeWith(Result.constructorImpl(Unit.INSTANCE));
    }
}
