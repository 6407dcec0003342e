/*
 * Exercises library-side classes through the calls their callers make, under Robolectric's default
 * configuration. Each test builds its own fixtures: proxy-backed factories and a Snackbar in a
 * bare activity, a themed MaterialCardView with its helper, WAV files opened by DecoderFactory,
 * and an AudioService bound through the shadow application. The decoder is read on the test thread
 * while it decodes ahead, so readToEnd polls under a deadline. The connector tests idle the main
 * looper by hand after each lifecycle step, so posted binding work runs before each check.
 */
package com.galratec.musicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.galratec.musicplayer.audioservice.AudioService;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.*;
import com.google.android.material.snackbar.Snackbar;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.shape.ArcShape;
import audio.decoder.*;
import codec.Chunk;
import connector.*;
import decoding.DecoderFactory;
import kotlin.Unit;
import player.PlayerClient;
import service.PlayerServiceConnector;
import telemetry.*;
import ui.cardview.*;

/** The library-side classes, each driven from its own public call as its caller makes it. */
@RunWith(RobolectricTestRunner.class)
public class LibrarySideTest {
    /**
     * Robolectric's application for the running test; it is the context for files, media and
     * service bindings below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adapterHandsOnFeaturesDelegateAndSnackbarInsets() {
        // The proxy answers getSupportedFeatures with one feature name. Every other method returns
        // a nested InvocationHandler that answers any call with "variations", and that is the
        // value reached through getStatics().getVariationsHeader().
        InvocationHandler provider = (proxy, method, args) -> method.getName().equals("getSupportedFeatures")
                ? new String[]{"VISUAL_STATE_CALLBACK"} : (InvocationHandler) (p, m, a) -> "variations";
        Object factory = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebViewProviderFactoryBoundaryInterface.class}, provider);
        WebViewProviderAdapter webkit = new WebViewProviderAdapter(factory);
        assertArrayEquals(new String[]{"VISUAL_STATE_CALLBACK"}, webkit.getWebViewFeatures());
        assertEquals("variations", webkit.getStatics().getVariationsHeader());

        // Built with no factory, the adapter has nothing to wrap: getWrappedObject throws until
        // delegate is set, then returns the delegate's component.
        WebViewProviderAdapter late = new WebViewProviderAdapter();
        assertThrows(IllegalStateException.class, late::getWrappedObject);
        late.delegate = (consent.forms.ComponentHolder) () -> "component";
        assertEquals("component", late.getWrappedObject());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Snackbar.make inflates Material views, which need a Material theme, so the theme is set
        // before the content view and the bar.
        activity.setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        Snackbar bar = Snackbar.make(root, "saved", Snackbar.LENGTH_INDEFINITE);
        bar.show();
        // Idling runs what show() posted, so the margin read next belongs to the shown bar.
        ShadowLooper.idleMainLooper();
        int before = ((ViewGroup.MarginLayoutParams) bar.getView().getLayoutParams()).bottomMargin;
        // With 48 at the bottom, the adapter built on the Snackbar must return the same insets
        // object and add exactly 48 to the bar's bottom margin: a margin of m becomes m + 48.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, 48)).build();
        assertSame(insets, new WebViewProviderAdapter(bar).onApplyWindowInsets(root, insets));
        assertEquals(before + 48, ((ViewGroup.MarginLayoutParams) bar.getView().getLayoutParams()).bottomMargin);
    }

    @Test
    public void cardHelperLaysOutAndDrawsAnArcCornerCard() {
        MaterialCardView card = new MaterialCardView(new ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light));
        // The helper wraps the card it is given; the test then sets its shape, icon, ripple and
        // foreground directly before asking for the background.
        CardViewHelper helper = new CardViewHelper(card, null);
        // All four corners use ArcShape at size 20, which is where the maximum corner inset of 10
        // checked below comes from.
        helper.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCorners(new ArcShape()).setAllCornerSizes(20f).build());
        Drawable icon = new ColorDrawable();
        helper.setCheckedIcon(icon);
        helper.rippleColor = ColorStateList.valueOf(Color.GRAY);
        // The foreground is the helper's layer drawable, whose checked-icon layer is looked up by
        // id further down.
        helper.foregroundDrawable = helper.getLayerDrawable();
        card.setUseCompatPadding(true);
        // Compat padding with a maximum elevation of 4 wraps the background in an
        // InsetCardDrawable. With bounds 200 by 100 the shape lands at (4, 6, 196, 94): 4 on each
        // side, which equals the elevation, and 6 top and bottom, which is 1.5 times it.
        card.setMaxCardElevation(4f);
        helper.updateCardBackground();
        // An arc corner cuts radius / 2 into the content; it is no round rect, so only elevation insets the layers.
        assertEquals(10f, helper.getMaxCornerInset(), 0f);
        InsetCardDrawable background = (InsetCardDrawable) card.getBackground();
        background.setBounds(0, 0, 200, 100);
        assertSame(helper.backgroundShapeDrawable, background.getDrawable());
        assertEquals(new Rect(4, 6, 196, 94), helper.backgroundShapeDrawable.getBounds());
        StateListDrawable checked = (StateListDrawable) helper.getLayerDrawable().findDrawableByLayerId(R.id.mtrl_card_checked_layer_id);
        // CHECKED_STATE_SET makes the StateListDrawable pick the very instance given to
        // setCheckedIcon.
        checked.setState(CardViewHelper.CHECKED_STATE_SET);
        assertSame(icon, checked.getCurrent());
        ShapePath corner = new ShapePath();
        // With interpolation 2 and radius 10 the path starts at y 20 and ends at (20, 0), each end
        // at 2 * 10. The end is compared with a tolerance of 1e-4.
        new ArcShape().getCornerPath(corner, 90f, 2f, 10f);
        assertEquals(20f, corner.startY, 0f);
        assertEquals(20f, corner.endX, 1e-4f);
        assertEquals(0f, corner.endY, 1e-4f);

        card.setUseCompatPadding(false);
        // Without compat padding, content padding of 5 per side reads back as 15: 5 plus the
        // corner inset of 10 found above.
        helper.contentPadding.set(5, 5, 5, 5);
        helper.updateContentPadding();
        assertEquals(15, card.getContentPaddingLeft());
        assertEquals(15, card.getPaddingBottom());

        android.text.StaticLayout.Builder builder = android.text.StaticLayout.Builder.obtain("ab", 0, 2, new android.text.TextPaint(), 100);
        // The helper is a static call on the builder, so its effect is read back from the layout
        // that build() returns.
        ui.cardview.LayoutAlignmentHelper.setTextAlignment(builder, android.text.Layout.Alignment.ALIGN_OPPOSITE);
        assertEquals(android.text.Layout.Alignment.ALIGN_OPPOSITE, builder.build().getAlignment());
    }

    /**
     * Polls on the test thread until the decoder reports its end or 5 seconds pass. Each round
     * calls resume and appends the pending chunk's slice of its data array from offset for length
     * bytes, or sleeps 1 ms when no chunk is ready. A timeout returns only the bytes read so far,
     * so the caller's comparison fails instead of hanging.
     */
    private static byte[] readToEnd(BufferedDecoder decoder) throws InterruptedException {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        long deadline = System.currentTimeMillis() + 5000;
        while (!decoder.isEnded() && System.currentTimeMillis() < deadline) {
            decoder.resume();
            Chunk c = decoder.takePendingChunk();
            if (c != null) got.write(c.data, c.offset, c.length);
            else Thread.sleep(1);
        }
        return got.toByteArray();
    }

    @Test
    public void bufferedDecoderDecodesAheadSeeksEndsAndReleases() throws Exception {
        // A mono 8000 Hz WAV of 2 seconds, whose duration reads as 2,000,000 microseconds.
        Uri wav = TestMedia.writeWav(app, "tone.wav", 8000, 1, 2.0);
        TestMedia.shadowDecoder(wav);
        // The factory returns its Buffered variant for this file; its decoder field is the object
        // under test.
        BufferedDecoder decoder = ((DecoderFactory.Buffered) DecoderFactory.open(app, wav)).decoder;
        assertEquals(8000, decoder.getDecoderThread().sampleRate);
        assertEquals(2000000L, decoder.getDuration());
        decoder.start();
        // The worker decodes ahead until all four chunks wait for the caller.
        TestMedia.await(() -> decoder.state.freeBuffers.count == 4);
        byte[] pcm = TestMedia.pcm(wav);
        assertArrayEquals(pcm, readToEnd(decoder));
        assertTrue(decoder.isEnded());
        // Seeking to 500,000 microseconds clears the ended flag. The bytes read afterwards equal
        // the PCM from offset 8000, and 8000 bytes for 0.5 s of 8000 Hz mono means 2 bytes per
        // sample frame.
        decoder.seek(500000L);
        assertFalse(decoder.isEnded());
        assertEquals(500000L, decoder.getPosition());
        assertArrayEquals(Arrays.copyOfRange(pcm, 8000, pcm.length), readToEnd(decoder));
        decoder.release();
        // resume is checked only after the worker's queue reports it stopped, so the
        // DecoderException comes from the released decoder and not from a race with the worker.
        TestMedia.await(() -> !decoder.state.decoder.queue.running);
        assertThrows(DecoderException.class, decoder::resume);
    }

    @Test
    public void bufferedDecoderSurfacesAFailedOpenOnTheCaller() {
        // The file is never written, so the open fails. The failure reaches the caller as an
        // IllegalStateException whose cause is a DecoderException, which in turn wraps the
        // IOException.
        Uri missing = Uri.fromFile(new File(app.getFilesDir(), "missing.wav"));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> DecoderFactory.open(app, missing));
        assertTrue(e.getCause() instanceof DecoderException);
        assertTrue(e.getCause().getCause() instanceof IOException);
    }

    /**
     * MainActivity's player connector: it hears the app leave and come back, a dead binding is
     * bound anew when the app returns or the service is asked for, and a recreated screen leaves
     * neither its connection nor its registration on the service.
     */
    @Test
    public void mainActivityConnectorFollowsTheAppAndRebindsADeadBinding() throws Exception {
        TestMedia.resetConsent(app, false);
        ServiceController<AudioService> audio = Robolectric.buildService(AudioService.class).create();
        try {
            // The shadow application hands this service's binder to any bindService for
            // AudioService, so MainActivity's connector binds to this exact instance.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), audio.get().onBind(new Intent()));
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            TestMedia.settle(audio.get());
            PlayerServiceConnector connector = screen.get().env.playerConnector;
            assertNotNull(connector.service);
            // activeCookies holds one entry per registration on the service. A single bound screen
            // must hold exactly one, and the same set is checked again after the screen is
            // recreated.
            HashSet<Object> active = audio.get().activeConnectionsTracker.activeCookies;
            assertEquals(1, active.size());

            // The screen is stopped before the binding dies, so the dead binding is not bound
            // again until start.
            screen.pause().stop();
            assertFalse(connector.inForeground);
            BoundServiceConnection<?, ?, ?> dead = connector.currentConnection;
            // A died binding is unbound and the service reference is cleared. The shadow then
            // lists this connection among the unbound ones.
            dead.onBindingDied(null);
            ShadowLooper.idleMainLooper();
            assertNull(connector.service);
            assertTrue(shadowOf(app).getUnboundServiceConnections().contains(dead));
            // Starting the screen brings the connector back to the foreground, which binds a fresh
            // connection.
            screen.start();
            ShadowLooper.idleMainLooper();
            assertNotNull(connector.service);
            // What the dead connection still says is dropped.
            dead.onServiceDisconnected(null);
            ShadowLooper.idleMainLooper();
            assertNotNull(connector.service);

            // The binding dies again while the screen is started. withClient must bind anew and,
            // once the looper has run, give the callback a PlayerClient.
            connector.currentConnection.onBindingDied(null);
            ShadowLooper.idleMainLooper();
            AtomicReference<Object> client = new AtomicReference<>();
            connector.withClient(c -> {
                client.set(c);
                return Unit.INSTANCE;
            });
            ShadowLooper.idleMainLooper();
            assertTrue(client.get() instanceof PlayerClient);

            BoundServiceConnection<?, ?, ?> old = connector.currentConnection;
            // recreate replaces the screen. The old connection ends up unbound with
            // currentConnection cleared, while the new screen's connector gets a service and the
            // registration count stays at one.
            screen.resume().recreate();
            TestMedia.settle(audio.get());
            assertTrue(shadowOf(app).getUnboundServiceConnections().contains(old));
            assertNull(connector.currentConnection);
            assertNotNull(screen.get().env.playerConnector.service);
            assertEquals(1, active.size());
        } finally {
            // Destroyed in finally, so a failed check does not leave the service running into the
            // next test.
            audio.destroy();
        }
    }

    @Test
    public void connectorRetriesEverySecondUntilTheServiceBinds() {
        // With AudioService declared unbindable, each bind attempt shows up as one started-service
        // intent. There is one attempt at once, none more until 1000 ms of looper time pass and
        // then another, and after setForeground(false) a further 1000 ms starts nothing.
        ComponentName name = new ComponentName(app, AudioService.class);
        shadowOf(app).declareComponentUnbindable(name);
        PlayerServiceConnector connector = new PlayerServiceConnector(app, new Handler(Looper.getMainLooper()));
        connector.withClient(c -> Unit.INSTANCE);
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedService());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNotNull(shadowOf(app).getNextStartedService());
        connector.setForeground(false);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
