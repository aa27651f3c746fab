/*
 * A stock item with a label, an article type and a unit, each referred to by id. toString gives
 * the label for display.
 */
package ro.ixsanix.stocks;

public class Stock {
	public int id;
	public String label;
	public int tipArticolId;
	public int unitId;

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public int getIdTipArticol() {
		return tipArticolId;
	}

	public int getIdUnit() {
		return unitId;
	}

	@Override
	public String toString() {
		return label;
	}
}
