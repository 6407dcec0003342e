/*
 * Returns a new Stats object on each call to c().
 */
package app.ads2;

import com.google.android.gms.internal.ads.vY;

public final class StatsFactory implements vY<Stats> {

    @Override
    public final Object c() {
        return new Stats();
    }
}
