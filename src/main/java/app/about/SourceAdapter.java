/*
 * List adapter for PcmSource entries. ArrayAdapter fills the title view from each entry's
 * toString, and getView then sets the icon from the entry's bytesPerFrame field. That field holds
 * an icon resource only in entries built with a label, so the list must use entries of that kind.
 */
package app.about;

import com.galratec.musicplayer.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SourceAdapter extends ArrayAdapter<PcmSource> {
    public final PcmSource[] sources;

    public SourceAdapter(Activity activity, PcmSource[] sources) {
        super(activity, R.layout.item_pcm_source, R.id.title, sources);
        this.sources = sources;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = super.getView(pos, view, parent);
        Intrinsics.checkNotNullExpressionValue(v, "super.getView(position, convertView, parent)");
        ((ImageView) v.findViewById(R.id.icon)).setImageResource(sources[pos].bytesPerFrame);
        return v;
    }
}
