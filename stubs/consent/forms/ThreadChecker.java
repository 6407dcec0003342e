// Stand-in for Google's UMP consent SDK (com.google.android.ump): MainThread as the consent-form path names it.
package consent.forms;

public final class ThreadChecker extends MainThread {
}
