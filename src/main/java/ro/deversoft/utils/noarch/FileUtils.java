/*
 * Gives the JVM's working directory, read from the user.dir system property.
 */
package ro.deversoft.utils.noarch;

public class FileUtils {

	public static String getCurrentDir() {
		return System.getProperty("user.dir");
	}
}
