/*
 * Reads production line cells: column 0 is the name, column 1 the quantity, and any later column
 * the total.
 */
package unnamed;

public class RowValueProvider {
	public Object getValue(Object row, int col) {
		ProductionLine line = (ProductionLine) row;
		if (col == 0)
			return line.name;
		return col == 1 ? line.quantity : line.total;
	}
}
