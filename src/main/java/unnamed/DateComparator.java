/*
 * Orders cash entries by their date field, ascending; both arguments must be CashEntry.
 */
package unnamed;

import java.util.Comparator;

final class DateComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {

		CashEntry p1 = (CashEntry) o1;
		CashEntry p2 = (CashEntry) o2;
		return p1.date.compareTo(p2.date);
	}
}
