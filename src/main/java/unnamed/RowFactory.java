/*
 * Reads and writes printer-row cells: column 0 is the label, column k is the tick for printer k-1.
 */
package unnamed;

public class RowFactory {
	public Object getValue(PrinterRow row, int col) {
		return col == 0 ? row.label : Boolean.valueOf(row.values[col - 1]);
	}

	public void setValue(PrinterRow row, int col, Object value) {
		boolean on = Boolean.TRUE.equals(value);
		row.values[col - 1] = on;
		Printer p = row.printers[col - 1];
		// A parameter key takes precedence; otherwise a null station means a note option, and
		// anything else means a station option.
		if (row.parameterKey != null) {
			p.setParameter(row.parameterKey, on);
		} else if (row.stationId == null) {
			p.setNoteOption(row.valueId, on);
		} else {
			p.setOption(row.stationId, row.valueId, on);
		}
	}
}
