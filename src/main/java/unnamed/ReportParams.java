/*
 * Holds the key names for a report's start and end dates.
 */
package unnamed;

public final class ReportParams {
	public static final String START_DATE = "start_date";
	public static final String END_DATE = "end_date";
}
