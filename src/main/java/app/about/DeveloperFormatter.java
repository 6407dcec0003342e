/*
 * One-argument function that formats a Developer as its name, followed by " - " and the URL when
 * there is one; a developer with no URL gives just the name.
 */
package app.about;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeveloperFormatter extends Lambda implements Function1 {
	public static final DeveloperFormatter INSTANCE = new DeveloperFormatter(1);

	public DeveloperFormatter(int arity) {
		super(arity);
	}

	@Override
	public final Object invoke(Object o) {
		Developer d = (Developer) o;
		return d.name + (d.url != null ? (" - " + d.url) : "");
	}
	
}
