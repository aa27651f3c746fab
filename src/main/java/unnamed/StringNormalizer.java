/*
 * Small static helpers for codes, padding and decimal text.
 */
package unnamed;

import java.util.List;

public class StringNormalizer {

	public static String normalize(String s) {
		if (s == null) {
			return null;
		}
		s = s.replaceAll("\\s", "");
		// Removes all whitespace first, then a leading RO in any case: " ro 123 " gives 123.
		return s.regionMatches(true, 0, "RO", 0, 2) ? s.substring(2) : s;
	}

	public static String pad(int len, String s, Character c, boolean left) {
		// Longer input is cut to len, so pad(3, "12345", ...) gives 123.
		if (s.length() >= len) {
			return s.substring(0, len);
		}
		String fill = String.valueOf(c).repeat(len - s.length());
		return left ? fill + s : s + fill;
	}

	public static String formatInt(int value, int minDigits) {
		String s = Integer.toString(value);
		// formatInt(7, 3) gives 007; a value with more digits than minDigits is kept whole.
		return pad(Math.max(minDigits, s.length()), s, '0', true);
	}

	public static double toDouble(String s) {
		// Accepts a decimal comma: 2,5 gives 2.5.
		return Double.parseDouble(s.replace(',', '.'));
	}

	public static Integer[] toIdArray(List<Integer> ids) {
		return ids.toArray(new Integer[0]);
	}
}
