/*
 * Answers questions about stock items and warehouses from the shared DataStore, using EntityLoader
 * for lookups by key. Lists come back as new Vectors over the stored objects. Like RestLogic, it
 * keeps listeners per change kind and notifies them only when fireChanged is called.
 */
package ro.ixsanix.stocks;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.ChangeListener;

import ro.ixsanix.nomenclatura.Product;

import unnamed.ChangeListeners;
import unnamed.DataStore;
import unnamed.EntityKind;
import unnamed.EntityLoader;
import unnamed.TipArticolAccounts;
import unnamed.Warehouse;

// Stocks (ingredients and resold goods) and warehouses.
public final class StockLogic {
	public static final int WAREHOUSES = 27;
	private static StockLogic instance;
	private final ChangeListeners listeners = new ChangeListeners();

	public static synchronized StockLogic getInstance() {
		if (instance == null) {
			instance = new StockLogic();
		}
		return instance;
	}

	public Vector<Stock> getStocks(boolean all) {
		return new Vector<>(DataStore.getInstance().stocks);
	}

	/**
	 * Keeps only the ids whose product has a stock. Ids with no product, or whose product has a
	 * null stockId, are left out of the map. The work grows as the number of products times the
	 * number of ids.
	 */
	public Map<Integer, Integer> getStocksByProducts(Integer[] productIds) {
		Map<Integer, Integer> stocks = new HashMap<>();
		for (Product product : DataStore.getInstance().products) {
			for (Integer id : productIds) {
				// The comparison unboxes id, so a null in productIds throws NullPointerException.
				if (product.id == id && product.stockId != null) {
					stocks.put(id, product.stockId);
				}
			}
		}
		return stocks;
	}

	/**
	 * True only when the stock exists and the article type loaded by its tipArticolId is MARFA. An
	 * unknown stock or an unknown type gives false.
	 */
	public boolean isGoods(int stockId) {
		for (Stock stock : DataStore.getInstance().stocks) {
			if (stock.id == stockId) {
				TipArticolAccounts type = (TipArticolAccounts) EntityLoader.getInstance().load(EntityKind.TIP_ARTICOL, stock.tipArticolId);
				return type != null && type.tipStock == TIP_STOCK_DEVER.MARFA;
			}
		}
		return false;
	}

	/**
	 * Case-insensitive match on the trimmed label. A null label throws NullPointerException.
	 */
	public Stock findStock(String label) {
		for (Stock stock : DataStore.getInstance().stocks) {
			if (stock.label.equalsIgnoreCase(label.trim())) {
				return stock;
			}
		}
		return null;
	}

	public Vector<Warehouse> getWarehouses() {
		return new Vector<>(DataStore.getInstance().warehouses);
	}

	/**
	 * Looks the warehouse up by id through EntityLoader and gives null when none matches.
	 */
	public Warehouse getWarehouse(int id) {
		return (Warehouse) EntityLoader.getInstance().load(EntityKind.WAREHOUSE, id);
	}

	/**
	 * Case-insensitive match on the trimmed name that returns the first match, or null.
	 */
	public Warehouse findWarehouse(String name) {
		for (Warehouse warehouse : DataStore.getInstance().warehouses) {
			if (warehouse.name.equalsIgnoreCase(name.trim())) {
				return warehouse;
			}
		}
		return null;
	}

	public void addListener(ChangeListener listener, int kind) {
		listeners.add(listener, kind);
	}

	public void fireChanged(int kind) {
		listeners.fire(this, kind);
	}
}
