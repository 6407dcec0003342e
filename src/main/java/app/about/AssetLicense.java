/*
 * A License whose text is read as UTF-8 from an asset under "licenses/" the first time it is asked
 * for. The text is then held only through a weak reference, so it may be reclaimed and read again
 * on a later call.
 */
package app.about;

import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public final class AssetLicense implements License{
	public final String title;
	public final String fileName;
	/**
	 * Starts out empty, which forces the first loadText to read the file; it is replaced after
	 * each read.
	 */
	public WeakReference<String> cachedText;
	
	public AssetLicense(String title, String fileName){
		this.title = title;
		this.fileName = fileName;
		cachedText = new WeakReference<String>(null);
	}
	
	@Override
	public final String loadText(Activity context){
		String text = cachedText.get();
		if(text != null)
			return text;
		try(BufferedReader is = new BufferedReader(
				new InputStreamReader(
						context.getAssets().open("licenses/" + fileName),
						Charsets.UTF_8
					)
			)){
			text = TextStreamsKt.readText(is);
		}catch(IOException e){
			// Read errors propagate as the original IOException without being wrapped.
			throw sneakyThrow(e);
		}
		cachedText = new WeakReference<String>(text);
		return text;
	}
	@Override
	public final String getName() {
		return title;
	}

	// rethrows a checked exception without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
