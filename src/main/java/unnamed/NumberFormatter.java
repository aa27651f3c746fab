/*
 * Formats numbers with fixed decimals, a dot separator and no grouping: 1234.5 with 2 decimals
 * gives 1234.50.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {

	public static NumberFormat createFormat(int decimals) {
		NumberFormat f = NumberFormat.getNumberInstance(Locale.US);
		f.setMinimumFractionDigits(decimals);
		f.setMaximumFractionDigits(decimals);
		f.setGroupingUsed(false);
		return f;
	}

	public static String format(double value) {
		return format(value, 2);
	}

	public static String format(double value, int decimals) {
		return createFormat(decimals).format(value);
	}
}
