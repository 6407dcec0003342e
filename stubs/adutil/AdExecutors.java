// Stand-in for the Google Mobile Ads SDK's internal executors (play-services-ads).
package adutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final ExecutorService background = Executors.newSingleThreadExecutor();
    public static final ExecutorService loading = Executors.newSingleThreadExecutor();
}
