/*
 * Half-up rounding through BigDecimal, net-from-gross values, and rate normalization.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberRounding {

	public static double round(double value, int decimals) {
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}

	public static double computeValue(double lineValue, double vatRate) {
		// Example: 119 at rate 0.19 gives 100.00.
		return round(lineValue / (1 + vatRate), 2);
	}

	public static double normalizeRate(double rate) {
		// Values above 1 are read as percentages, so 19 gives 0.19, while 0.19 and 1 stay
		// unchanged.
		return rate > 1 ? rate / 100 : rate;
	}
}
