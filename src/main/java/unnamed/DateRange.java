/*
 * Holds a from date and a to date as public fields.
 */
package unnamed;

import java.util.Date;

public class DateRange {
	public Date from, to;

	public DateRange(Date from, Date to) {
		this.from = from;
		this.to = to;
	}
}
