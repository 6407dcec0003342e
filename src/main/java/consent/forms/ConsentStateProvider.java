/*
 * One class has three untyped fields, and each entry point reads them as different types, so an
 * instance must be built for the one use it serves. get() builds a ConsentManager from three
 * providers, and build() makes a Wb from a Dn, a Context and a String. The String constructor
 * stores a format, b() stores a wL and an output M0_2, and d() writes samples to that output. i()
 * handles a native video web view load error. A cast fails whenever a field holds the wrong type.
 */
package consent.forms;

import android.content.Context;

import client.Flags;

import com.google.android.gms.internal.ads.AJ;
import com.google.android.gms.internal.ads.BB;
import com.google.android.gms.internal.ads.Dn;
import com.google.android.gms.internal.ads.Ik;
import com.google.android.gms.internal.ads.Kb;
import com.google.android.gms.internal.ads.M0_2;
import com.google.android.gms.internal.ads.Q3_2;
import com.google.android.gms.internal.ads.Qm;
import com.google.android.gms.internal.ads.S4;
import com.google.android.gms.internal.ads.Wb;
import com.google.android.gms.internal.ads.b3_2;
import com.google.android.gms.internal.ads.c5;
import com.google.android.gms.internal.ads.cM;
import com.google.android.gms.internal.ads.fv;
import com.google.android.gms.internal.ads.nm;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.wL;
import com.google.android.gms.internal.ads.zH;

public final class ConsentStateProvider implements Factory, S4, Qm {
    public Object primaryProvider;
    public Object secondaryProvider;
    public Object tertiaryProvider;

    public ConsentStateProvider(Object primaryProvider, Object secondaryProvider, Object tertiaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
    }

    public ConsentStateProvider() {
    }

    @Override
    public Object get() {
        ConsentStore cfg = (ConsentStore) ((Provider) primaryProvider).get();
        // The secondary provider must itself be a RequestServiceFactory.
        RequestService reqService = ((RequestServiceFactory) (Provider) secondaryProvider).get();
        ConsentSync repoOrCache = (ConsentSync) ((Provider) tertiaryProvider).get();
        return new ConsentManager(cfg, reqService, repoOrCache);
    }

    @Override
    public void b(wL parser, com.google.android.gms.internal.ads.r0_2 extractor, c5 info) {
        // b() must run before d(), because d() casts secondaryProvider to wL and tertiaryProvider
        // to M0_2, and both are set here; the stored format is sent first.
        secondaryProvider = parser;
        info.a();
        info.b();

        int selectedTrack = info.d;
        M0_2 out = extractor.r(selectedTrack, 5);
        tertiaryProvider = out;

        Q3_2 model = (Q3_2) primaryProvider;
        out.b(model);
    }

    public Wb build() {
        pr.o((Context) secondaryProvider, Context.class);

        Context ctx = (Context) secondaryProvider;
        String config = (String) tertiaryProvider;
        Dn dep = (Dn) primaryProvider;

        return new Wb(dep, ctx, config);
    }

    @Override
    public void d(AJ format) {
        com.google.android.gms.internal.ads.f0_2.t((wL) secondaryProvider);
        int sdk = cM.a;

        long startUs;
        wL src = (wL) secondaryProvider;
        synchronized (src) {
            // When base is not the sentinel -9223372036854775807, start is base plus src.b;
            // otherwise src.d() supplies it.
            long base = src.c;
            if (base != -9223372036854775807L) {
                startUs = base + src.b;
            } else {
                startUs = src.d();
            }
        }

        long durUs = ((wL) secondaryProvider).e();
        // If either time equals the sentinel, d() writes no sample.
        if (startUs == -9223372036854775807L || durUs == -9223372036854775807L) {
            return;
        }

        Q3_2 oldFmt = (Q3_2) primaryProvider;
        // A changed duration creates a copy of the old format with field o replaced, sends it
        // before the sample, and keeps it for later comparisons.
        if (durUs != oldFmt.p) {
            b3_2 builder = new b3_2(oldFmt);
            builder.o = durUs;
            Q3_2 newFmt = new Q3_2(builder);
            primaryProvider = newFmt;
            ((M0_2) tertiaryProvider).b(newFmt);
        }

        // The n() bytes are written, then committed as one sample at startUs with flag 1, that
        // size, offset 0 and a null last argument.
        int size = format.n();
        ((M0_2) tertiaryProvider).c(size, format);
        ((M0_2) tertiaryProvider).f(startUs, 1, size, 0, null);
    }

    @Override
    public void i(String err, int stage, String url, boolean internal) {
        fv fallback = (fv) primaryProvider;
        fallback.getClass();

        boolean expose = (boolean) Flags.instance.store.get(Kb.x3);
        zH media = fallback.a;

        nm top = (nm) secondaryProvider;
        Ik sink = (Ik) tertiaryProvider;

        // With flag Kb.x3 on and a non-internal error, a BB with the formatted description goes to
        // sink.b, and the steps below are skipped.
        if (expose && !internal) {
            String description = "Native Video WebView failed to load. Error code: " + stage
                    + ", Description: " + err + ", Failing URL: " + url;

            sink.b(new BB(description, 1));
            return;
        }


        // In both branches, z6 gets media.a only when media.a and top.r() are both non-null;
        // sink.c() follows either way.
        if (internal || media.a == null) {
            if (media.a != null && top.r() != null) {
                top.r().z6(media.a);
            }
        } else if (top.r() != null) {
            top.r().z6(media.a);
        }

        sink.c();
    }

    /**
     * Stores a starting format with only the MIME type set, which b() sends and d() compares
     * against.
     */
    public ConsentStateProvider(String mimeType) {
        b3_2 builder = new b3_2();
        builder.f(mimeType);
        primaryProvider = new Q3_2(builder);
    }
}
