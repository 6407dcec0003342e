/*
 * Stores a boolean, and d passes it to the given object's C method.
 */
package app.ads;

import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.ms;

public final class ConsentFlag implements ms {
    public boolean flag;

    public void d(Object obj) {
        ((is) obj).C(this.flag);
    }
}
