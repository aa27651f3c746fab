/*
 * Wraps any cause in the javadbf exception type, so it can be thrown where DBFException is
 * expected.
 */
package unnamed;

import com.linuxense.javadbf.DBFException;

public class DbfException extends DBFException {
	public DbfException(Throwable cause) {
		super(cause);
	}
}
