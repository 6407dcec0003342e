/*
 * Shared stateless callback that only checks its argument is a non-null Decoder and returns Unit;
 * the cast throws for any other type.
 */
package audio.decoder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import codec.Decoder;

public final class NoOpFunction extends Lambda implements Function1 {
    public static final NoOpFunction INSTANCE = new NoOpFunction(1);

    public NoOpFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object decoder) {
        Intrinsics.checkNotNullParameter((Decoder) decoder, "it");
        return Unit.INSTANCE;
    }
}
