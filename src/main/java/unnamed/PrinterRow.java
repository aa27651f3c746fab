/*
 * Holds one grid row: its label, a tick and a printer for each column, and the ids that decide
 * which printer setting a tick changes.
 */
package unnamed;

public class PrinterRow {
	public String label;
	public boolean values[];
	public Printer printers[];
	public int valueId;
	public Integer stationId;
	public String parameterKey;

	public PrinterRow(int n) {
		values = new boolean[n];
		printers = new Printer[n];
	}
}
