/*
 * Writes one-line log messages to standard error, each tagged with a level and a source. A String
 * source is printed as it is, and any other object by its class's simple name.
 */
package ro.deversoft.utils.noarch;

public class Logger {

	public static void logDebugVerbose(Object who, String msg) {
		log("DEBUG", who, msg);
	}

	public static void logWarning(Object who, String msg) {
		log("WARNING", who, msg);
	}

	public static void logError(Object who, String msg) {
		log("ERROR", who, msg);
	}

	public static void logException(Object who, Exception e) {
		log("ERROR", who, String.valueOf(e));
	}

	private static void log(String level, Object who, String msg) {
		// The who argument must not be null, since getClass is called on any non-String value.
		System.err.println("[" + level + "] " + (who instanceof String ? who : who.getClass().getSimpleName()) + ": " + msg);
	}
}
