/*
 * Kotlin function object of arity one, passed where the result of a fetch is not needed. invoke
 * unboxes its argument and returns Unit, so a non-Boolean argument fails the cast and a null fails
 * the unboxing.
 */
package app.consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callback that ignores the boolean it receives
public final class NoOpBooleanAction extends Lambda implements Function1 {
    public static final NoOpBooleanAction INSTANCE = new NoOpBooleanAction(1);

    public NoOpBooleanAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
