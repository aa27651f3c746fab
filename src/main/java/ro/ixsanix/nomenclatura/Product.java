/*
 * A sellable product with price, cost, VAT and an optional stock link. Its recipe maps a stock id
 * to the quantity that one unit of the product uses.
 */
package ro.ixsanix.nomenclatura;

import java.util.HashMap;
import java.util.Map;

public class Product {
	public int id;
	public String name;
	public double salePrice;
	public double cost;
	public int tipArticolId;
	public Integer stockId;
	public String barcode;
	public double vat;
	public Map<Integer, Double> recipe = new HashMap<>();

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the name so that lists and combo boxes show it.
	 */
	@Override
	public String toString() {
		return name;
	}
}
