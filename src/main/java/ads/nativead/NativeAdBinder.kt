/*
 * Holds three untyped slots (source, target and state) that one of three constructors fills, and
 * each method reads them back through casts to the types its matching constructor stores.
 * bindNativeAd lazily inflates an ad view into a container and then fills that view's child views
 * from each new ad. get builds a BackendContextFactory from three suppliers. a runs a locked
 * failure step against shared engine state.
 */
package ads.nativead

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.BI
import com.google.android.gms.internal.ads.Lk
import com.google.android.gms.internal.ads.Pf
import com.google.android.gms.internal.ads.Qf
import com.google.android.gms.internal.ads.pc
import nativeads.NativeAdHandle as NativeAdContent
import ads.logging.AdLog
import app.consent.AdConsentHelper
import inject.InstanceSupplier
import transport.backend.BackendContextFactory
import transport.inject.ContextSupplier
import transport.inject.SupplierFactory
import transport.time.MonotonicClock
import transport.time.TimeSource
import transport.time.WallClock
import android.view.View

class NativeAdBinder : SupplierFactory, Lk {
    val source: Any?
    val target: Any?
    var state: Any? = null

    /**
     * Ad-binding form: state stays null until the first bindNativeAd call creates the view holder.
     */
    constructor(adConsentHelper: AdConsentHelper, container: FrameLayout) {
        source = adConsentHelper
        target = container
    }

    /**
     * Supplier form: the two clock singletons are stored as suppliers, so get can pull a context,
     * a wall time source and a monotonic time source, in that order.
     */
    constructor(contextSupplier: ContextSupplier) {
        val wallClock = WallClock.Holder.INSTANCE
        val monotonicClock = MonotonicClock.Holder.INSTANCE
        source = contextSupplier
        target = wallClock
        state = monotonicClock
    }

    /**
     * Form used by a: engine, request and engineState are read back from source, target and state.
     */
    constructor(engineState: Qf, engine: Pf, request: BI) {
        source = engine
        target = request
        state = engineState
    }

    /**
     * The change to g and the call to k run while holding the monitor of the state's a field, so
     * other code that locks on that object sees them as one step. The listener is told only when
     * pc.d reads true and a listener is set. Before the request's o result is handed over, the
     * request first receives the failure text and false.
     */
    override fun a() {
        AdLog.debug("loadNewJavascriptEngine (failure): Trying to acquire lock")
        synchronized((state as Qf).a) {
            AdLog.debug("loadNewJavascriptEngine (failure): Lock acquired")
            (state as Qf).g = 1
            AdLog.debug("Failed loading new engine. Marking new engine destroyable.")
            (source as Pf).k()
            if (pc.d.d() as Boolean) {
                val listener = (state as Qf).e
                if (listener != null) {
                    val request = target as BI
                    request.K("Failed loading new engine")
                    request.d(false)
                    listener.b(request.o())
                }
            }
        }
        AdLog.debug("loadNewJavascriptEngine (failure): Lock released")
    }

    fun bindNativeAd(ad: NativeAdContent) {
        // On the first call only, the layout is inflated, added to the container and wrapped in a
        // holder. Later calls reuse the holder kept in state.
        if ((state as NativeAdViewHolder?) == null) {
            val container = target as FrameLayout
            // native ad layout
            val inflated = LayoutInflater.from(container.context).inflate(2131427357, container, false)
            val adView = inflated as NativeAdView
            container.addView(adView)
            val active = (source as AdConsentHelper).active.get()
            // The second argument is the negation of the helper's active flag, so active true
            // gives false.
            state = NativeAdViewHolder(adView, !active)
        }

        val holder = state as NativeAdViewHolder?
        if (holder != null) {
            // The previously bound ad is destroyed before it is replaced, so the holder keeps at
            // most one live ad.
            val previous = holder.nativeAdRef
            if (previous != null) {
                previous.destroy()
            }
            // Очищаем предыдущее объявление
            holder.nativeAdRef = null
            val view = holder.view
            view.setVisibility(View.GONE)
            view.setVisibility(View.VISIBLE)
            holder.nativeAdRef = ad
            val media = holder.media
            view.setMediaView(media)
            try {
                // A null media content makes !! throw. The catch absorbs it, so the text, icon and
                // body are still bound without media.
                val content = ad.mediaContent()!!
                media.setMediaContent(content)
            } catch (mediaUnavail: Throwable) {
                mediaUnavail.printStackTrace()
            }
            val store = ad.store() ?: ""
            val advertiser = ad.advertiser() ?: ""
            val sourceView = holder.advertiser
            sourceView.setVisibility(View.VISIBLE)
            // Advertiser wins over store. With advertiser "Shop A" and store "Store B", the label
            // shows "Shop A" and is registered as the advertiser view. With both empty, the label
            // is shown blank and registered as neither.
            val name = if (advertiser.length > 0) {
                view.setAdvertiserView(sourceView)
                advertiser
            } else if (store.length > 0) {
                view.setStoreView(sourceView)
                store
            } else ""
            sourceView.setText(name)
            val headline = ad.headline() ?: ""
            val headlineView = holder.headline
            headlineView.setText(headline)
            view.setHeadlineView(headlineView)
            val call = ad.callToAction() ?: ""
            val callView = holder.callButton
            callView.setText(call)
            view.setCallToActionView(callView)
            val icon = ad.icon()
            val iconView = holder.icon
            // A missing icon or body hides its view and leaves it unregistered, so content from an
            // earlier ad is not shown.
            if (icon != null) {
                iconView.setVisibility(View.VISIBLE)
                iconView.setImageDrawable(icon.b)
                view.setIconView(iconView)
            } else {
                iconView.setVisibility(View.GONE)
            }
            val body = ad.body()
            val bodyView = holder.body
            if (body != null) {
                bodyView.setVisibility(View.VISIBLE)
                bodyView.setText(body)
                view.setBodyView(bodyView)
            } else {
                bodyView.setVisibility(View.GONE)
            }
            // Called last, after every asset view has been registered on the ad view.
            view.setNativeAd(ad)
        }
    }

    /**
     * Each supplier is asked for its instance on every call, so every get builds a new
     * BackendContextFactory.
     */
    override fun get(): Any? {
        return BackendContextFactory((source as InstanceSupplier).get() as Context, (target as InstanceSupplier).get() as TimeSource, (state as InstanceSupplier).get() as TimeSource)
    }
}
