package consent;

import app.consent.AdConsentHelper;

/**
 * The process-wide consent helper, made once under LOCK by the first activity environment.
 */
public final class ConsentHelperHolder {
    /**
     * Read and set instance only while holding LOCK, so at most one helper is made.
     */
    public static final Object LOCK = new Object();
    public static AdConsentHelper instance;
}
