package ads.nativead;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.IdentityHashMap;

/**
 * Dispose callbacks of the live native-ad controllers, keyed by controller; switching ads off runs
 * and clears them.
 */
public final class NativeAdRegistry {
    /**
     * Controllers are matched by reference, not equals, so two equal controllers keep separate
     * callbacks.
     */
    public final IdentityHashMap<Object, Function0<Unit>> callbacks = new IdentityHashMap<>();
}
