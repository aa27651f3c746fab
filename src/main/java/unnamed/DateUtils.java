/*
 * Builds and formats dates. It sets a day's time to a given hour and minute, and it reads a date
 * field plus an HH:mm text field into one Date, showing an error dialog when the time is bad.
 */
package unnamed;

import java.awt.Component;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JTextField;

import mseries.ui.MDateEntryField;

public class DateUtils {

	public static Date normalizeDay(Date d) {
		return at(d, 0, 0);
	}

	/**
	 * Keeps the year, month and day of d in the default time zone and clears seconds and
	 * milliseconds. For example, 14.03 at 17:42:10 with hour 9 and minute 5 gives 09:05:00.000 on
	 * that day.
	 */
	private static Date at(Date d, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), hour, minute, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public static Timestamp now() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * Formats only the hour and minute, as HH:mm.
	 */
	public static String formatDateTime(Date d) {
		return new SimpleDateFormat("HH:mm").format(d);
	}

	public static Date readDateTime(Component parent, MDateEntryField date, JTextField time) {
		try {
			// Only a time parse failure is caught and shown; any other error propagates.
			LocalTime t = LocalTime.parse(time.getText().trim(), DateTimeFormatter.ofPattern("HH:mm"));
			return at(date.getValue(), t.getHour(), t.getMinute());
		} catch (DateTimeParseException e) {
			Dialogs.showError(parent, "Ora invalida (HH:mm)", Messages.nuPotContinua);
			return null;
		}
	}
}
