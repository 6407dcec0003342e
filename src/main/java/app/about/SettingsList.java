/*
 * Builds the settings list at runtime. The constructor empties the options container, then addRow
 * and addDivider inflate views and append them in call order. Each row's click goes to
 * ViewClickListener mode 0, which closes an open drawer before running the row's action. addRow
 * returns a holder so callers can relabel or hide the row later.
 */
package app.about;

import com.galratec.musicplayer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsList {
    public final ActivityEnvironment env;
    public final LinearLayout container;
    public final LayoutInflater inflater;

    public static final class RowViewHolder {
        public final TextView label;
        public final View root;

        public RowViewHolder(View view, TextView textView) {
            this.root = view;
            this.label = textView;
        }
    }

    public SettingsList(View view, ActivityEnvironment activityEnvironment) {
        Intrinsics.checkNotNullParameter(view, "rootView");
        this.env = activityEnvironment;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.options_container);
        // Cleared so a rebuilt list does not keep rows from an earlier setup.
        linearLayout.removeAllViews();
        this.container = linearLayout;
        this.inflater = LayoutInflater.from(activityEnvironment.activity);
    }

    public final RowViewHolder addRow(int i, int i2, Integer num, Function0<Unit> action) {
        LinearLayout linearLayout = this.container;
        // Inflated against the container to get its layout params but not attached yet, because
        // addView below attaches it.
        View inflate = this.inflater.inflate(R.layout.item_settings_list, (ViewGroup) linearLayout, false);
        Intrinsics.checkNotNull(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.item_title);
        textView.setText(i);
        ((ImageView) inflate.findViewById(R.id.item_icon)).setImageResource(i2);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.item_img_badge);
        // With a null badge id, the badge keeps its layout's default visibility; only a given
        // drawable id makes it visible.
        if (num != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(num.intValue());
        }
        inflate.setOnClickListener(new ViewClickListener(0, this, action));
        linearLayout.addView(inflate);
        return new RowViewHolder(inflate, textView);
    }

    public final void addDivider() {
        LinearLayout linearLayout = this.container;
        // The spacer has no click handling and only separates groups of rows.
        View inflate = this.inflater.inflate(R.layout.item_settings_spacer, (ViewGroup) linearLayout, false);
        Intrinsics.checkNotNull(inflate);
        linearLayout.addView(inflate);
    }
}
