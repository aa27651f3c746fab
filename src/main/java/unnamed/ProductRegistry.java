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

	/**
	 * -1, -1 lists every product.
	 */
	public Vector<Product> listProducts(int from, int count) {
		Vector<Product> all = new Vector<>(DataStore.getInstance().products);
		return from < 0 ? all : new Vector<>(all.subList(from, Math.min(all.size(), from + count)));
	}
}
