/*
 * Orders products alphabetically by name, without regard to letter case.
 */
package unnamed;

import java.util.Comparator;

import ro.ixsanix.nomenclatura.Product;

public class ProductComparator implements Comparator<Product> {
	@Override
	public int compare(Product p1, Product p2) {
		return p1.getName().compareToIgnoreCase(p2.getName());
	}
}
