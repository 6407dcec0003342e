/*
 * Handles clicks from two kinds of dialog, chosen by variant. For variant 0, data is a list of
 * Library entries and owner is an Activity; tapping a row opens a second dialog showing that
 * library's name, website, info, developers, license name and license text. Any other variant
 * treats data as a callback and owner as a TextInputDialog.Holder, and passes the typed text with
 * the holder's value to the callback as a Result.
 */
package app.about;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galratec.musicplayer.R;

import util.DisplayUtils;
import library.TextInputDialog;

import java.io.Serializable;
import java.util.List;

public final class ActionClickListener implements DialogInterface.OnClickListener{
	public final int variant;
	public final Object data;
	public final Object owner;
	
	public ActionClickListener(int variant, Serializable data, Object owner){
		this.variant = variant;
		this.data = data;
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface arg0, int which) {
		switch(variant) {
			case 0: {
				List<Library> entries = (List<Library>) data;
				Activity context = (Activity) owner;
				// Button clicks report negative which values, so anything outside the list's range
				// is ignored instead of indexing the list.
				if(which < 0 || which >= entries.size())
					return;
				Library lib = entries.get(which);

				// The view is inflated without a parent, so it gets explicit layout params and is
				// wrapped in a FrameLayout; that is what gives it the 8 dp margin on every side.
				View view = LayoutInflater.from(context).inflate(R.layout.library_dialog, null);
				int margin = DisplayUtils.dpToPx(context, 8);
				FrameLayout frame = new FrameLayout(context);
				ViewGroup.MarginLayoutParams lp = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
				lp.setMargins(margin, margin, margin, margin);
				view.setLayoutParams(lp);
				frame.addView(view);
				
				((TextView)view.findViewById(R.id.libraryDialogTitle)).setText("Name:\n" + lib.name);
				LicenseUtils.setDetailRow(view, R.id.libraryDialogWebsite, "Website", lib.website);
				LicenseUtils.setDetailRow(view, R.id.libraryDialogInfos, "Info", lib.info);
				// Developers are joined one per line through DeveloperFormatter; the limit of -1
				// means no truncation, so "..." is never added. A null list hides the row.
				LicenseUtils.setDetailRow(view, R.id.libraryDialogDevelopers, "Developers", lib.developers != null ? 
						CollectionsKt.joinToString(lib.developers, "\n", "", "", -1, "...", DeveloperFormatter.INSTANCE) : null);
				String licenseName = lib.license.getName();
				((TextView)view.findViewById(R.id.libraryDialogLicenseName)).setText("License Name:\n" + licenseName);
				
				// A header, when present, goes above the license text with a blank line between
				// them.
				String licenseText = lib.license.loadText(context);
				if(lib.licenseHeader != null)
					licenseText = lib.licenseHeader + "\n\n" + licenseText;
				((TextView)view.findViewById(R.id.libraryDialogLicense)).setText("License:\n" + licenseText);
				
				AlertDialog.Builder dl = new AlertDialog.Builder(context);
				dl.setView(frame);
				dl.setPositiveButton(2131689632, new DialogDismissListener(context));
				dl.create().show();
				return;
			}
			default: {
				Function1 callback = (Function1) data;
				TextInputDialog.Holder dl = (TextInputDialog.Holder) owner;
				Editable text = dl.input.getText();
				// An empty string is passed when the field has no text.
				String value = text != null ? text.toString() : "";
				String name = dl.value != null ? dl.value : TextInputDialog.DEFAULT_VALUE;
				callback.invoke(new TextInputDialog.Result(value, name));
				return;
			}
		}
	}
}
