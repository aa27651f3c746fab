/*
 * Serves a Swing table in one of two modes, chosen by the constructor. With a RowFactory, rows are
 * PrinterRow objects; every column after the first is editable, and edits go back through the
 * factory. With a RowValueProvider, rows are read-only, and numeric cells are shown as text
 * through the NumberFormat.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class PrinterTableModel extends AbstractTableModel {
	public Vector data = new Vector();
	private String[] names;
	private Class[] classes;
	private RowFactory factory;
	private NumberFormat format;
	private RowValueProvider provider;

	public PrinterTableModel(String[] names, Class[] classes, RowFactory factory) {
		this.names = names;
		this.classes = classes;
		this.factory = factory;
	}

	public PrinterTableModel(String[] names, NumberFormat format, RowValueProvider provider) {
		this.names = names;
		this.format = format;
		this.provider = provider;
	}

	public void setRows(Vector rows) {
		data = rows;
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return data.size();
	}

	@Override
	public int getColumnCount() {
		return names.length;
	}

	@Override
	public String getColumnName(int col) {
		return names[col];
	}

	@Override
	public Class getColumnClass(int col) {
		// Without classes (provider mode), each column reports Object, so the formatted strings
		// show as plain text.
		return classes != null ? classes[col] : Object.class;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// Column 0 is the label and stays read-only.
		return factory != null && col > 0;
	}

	@Override
	public Object getValueAt(int row, int col) {
		if (factory != null) {
			return factory.getValue((PrinterRow) data.get(row), col);
		}
		Object value = provider.getValue(data.get(row), col);
		return value instanceof Number ? format.format(value) : value;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		// Needs factory mode; isCellEditable stops the table from calling this otherwise.
		factory.setValue((PrinterRow) data.get(row), col, value);
		fireTableCellUpdated(row, col);
	}
}
