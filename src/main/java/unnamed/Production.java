/*
 * A production run: its warehouse, date and lines; its text is the id followed by the date,
 * formatted as a day and as a date-time.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

import ro.deversoft.utils.noarch.Formatters;

public class Production {
	public int id;
	public int warehouseId;
	public Date date;
	public Vector<ProductionLine> lines = new Vector<>();

	@Override
	public String toString() {
		// date must be set, or formatting fails.
		return id + " - " + Formatters.DATE_FORMAT_RO.format(date) + " " + DateUtils.formatDateTime(date);
	}
}
