/*
 * Shared date formats: a day.month.year display form, and a sortable date-and-time form with
 * underscores and dashes instead of spaces and colons.
 */
package ro.deversoft.utils.noarch;

import java.text.SimpleDateFormat;

public class Formatters {
	public static final SimpleDateFormat DATE_FORMAT_RO = new SimpleDateFormat("dd.MM.yyyy");
	public static final SimpleDateFormat DATE_TIME_AND_SECONDS_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
}
