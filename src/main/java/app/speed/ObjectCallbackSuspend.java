/*
 * Hands a stored Header object, unchanged, to a view callback when its coroutine body runs, then
 * completes with Unit.
 */
package app.speed;

import app.device2.ViewCallbackLambda;
import app.model.Header;

public final class ObjectCallbackSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ViewCallbackLambda callback;
    public final Header source;

    public ObjectCallbackSuspend(ViewCallbackLambda viewCallbackLambda, Header header, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = viewCallbackLambda;
        this.source = header;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ObjectCallbackSuspend(this.callback, this.source, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a copy bound to the supplied continuation and executes it
        // immediately, so nothing is scheduled for later.
        ObjectCallbackSuspend objectCallbackSuspend = (ObjectCallbackSuspend) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        objectCallbackSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The header reference is passed as stored, so the callback sees whatever state the header
        // has at this moment.
        this.callback.invoke(this.source);
        return kotlin.Unit.INSTANCE;
    }
}
