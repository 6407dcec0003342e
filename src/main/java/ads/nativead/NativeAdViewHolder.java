/*
 * Looks up the child views of a native ad layout once and keeps them together with the ad
 * currently bound to that layout.
 */
package ads.nativead;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import nativeads.NativeAdHandle;

public final class NativeAdViewHolder {
	public final NativeAdView view;
	public final TextView headline;
	public final TextView body;
	public final TextView advertiser;
	public final ImageView icon;
	public final MediaView media;
	public final Button callButton;
	/**
	 * NativeAdController destroys this ad and sets the field to null during teardown.
	 */
	public NativeAdHandle nativeAdRef;

	public NativeAdViewHolder(NativeAdView adView, boolean hidden) {
		this.view = adView;

		this.headline = (TextView) adView.findViewById(2131230788);
		this.body = (TextView) adView.findViewById(2131230789);
		this.advertiser = (TextView) adView.findViewById(2131230787);
		this.icon = (ImageView) adView.findViewById(2131230785);
		this.media = (MediaView) adView.findViewById(2131230786);
		this.callButton = (Button) adView.findViewById(2131230783);
		// hidden chooses GONE, which removes the view from layout, over INVISIBLE, which keeps its
		// space but doesn't draw it.
		adView.setVisibility(hidden ? View.GONE : View.INVISIBLE);
	}
}
