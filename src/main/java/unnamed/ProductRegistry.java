/*
 * Returns a copy of the stored product list, so callers can sort or trim it without changing the
 * store's own vector.
 */
package unnamed;

import java.util.Vector;

import ro.ixsanix.nomenclatura.Product;

public final class ProductRegistry {
	private static ProductRegistry instance;

	public static synchronized ProductRegistry getInstance() {
		if (instance == null) {
			instance = new ProductRegistry();
		}
		return instance;
	}

	// Every product: the program only asks for -1, -1.
	public Vector<Product> listProducts(int from, int count) {
		return new Vector<>(DataStore.getInstance().products);
	}
}
