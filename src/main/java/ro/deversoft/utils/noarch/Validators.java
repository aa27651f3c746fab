/*
 * Checks whether text input is usable: non-blank, a whole number that fits a long, or a decimal
 * number.
 */
package ro.deversoft.utils.noarch;

public class Validators {

	public static boolean correctString(String s) {
		return s != null && !s.isBlank();
	}

	public static boolean correctLong(String s) {
		try {
			Long.parseLong(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean correctDouble(String s) {
		try {
			// The comma becomes a point, so "3,5" passes. A null s throws NullPointerException
			// inside the try, so it yields false.
			Double.parseDouble(s.replace(',', '.'));
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}
}
