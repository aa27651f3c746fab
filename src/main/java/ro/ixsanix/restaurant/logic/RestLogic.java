/*
 * Serves the restaurant's products, productions and cash entries straight from the shared
 * DataStore singleton, through one lazily created instance. List reads return new Vectors, so
 * callers can change a list without touching the store, but the elements are the stored objects
 * themselves. Writes change the store's lists and then save the whole store to disk. Listeners are
 * kept per change kind and are told of changes only when fireChanged is called.
 */
package ro.ixsanix.restaurant.logic;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.ChangeListener;

import ro.ixsanix.nomenclatura.Product;

import unnamed.CashEntry;
import unnamed.ChangeListeners;
import unnamed.ConsumptionNote;
import unnamed.DataStore;
import unnamed.Production;
import unnamed.ProductionLine;
import unnamed.ReceiptService;
import unnamed.ReportParams;

// Products, recipes, productions and cash entries of the restaurant.
public final class RestLogic {
	public static final int PRODUCTS = 2;
	private static RestLogic instance;
	private final ChangeListeners listeners = new ChangeListeners();

	public static synchronized RestLogic getInstance() {
		if (instance == null) {
			instance = new RestLogic();
		}
		return instance;
	}

	public Vector<Product> getProducts(boolean all) {
		return new Vector<>(DataStore.getInstance().products);
	}

	/**
	 * Linear search by id that returns the first match, or null when no product has this id.
	 */
	public Product getProduct(int id) {
		for (Product product : DataStore.getInstance().products) {
			if (product.id == id) {
				return product;
			}
		}
		return null;
	}

	/**
	 * Matches the trimmed name while ignoring case and returns the first match. A null name is
	 * searched as empty text.
	 */
	public Product findProduct(String name) {
		for (Product product : DataStore.getInstance().products) {
			if (product.name.equalsIgnoreCase(name == null ? "" : name.trim())) {
				return product;
			}
		}
		return null;
	}

	/**
	 * False both for an unknown id and for a product whose recipe is empty.
	 */
	public boolean hasRecipe(int productId) {
		Product product = getProduct(productId);
		return product != null && !product.recipe.isEmpty();
	}

	/**
	 * Throws NullPointerException when no product has this id, since getProduct then returns null;
	 * getCost behaves the same way.
	 */
	public double getSalePrice(int productId) {
		return getProduct(productId).salePrice;
	}

	public double getCost(int productId) {
		return getProduct(productId).cost;
	}

	public Vector<Production> getProductions() {
		return new Vector<>(DataStore.getInstance().productions);
	}

	/**
	 * An unknown production id gives an empty Vector rather than null.
	 */
	public Vector<ProductionLine> getProductionLines(int productionId) {
		for (Production production : DataStore.getInstance().productions) {
			if (production.id == productionId) {
				return new Vector<>(production.lines);
			}
		}
		return new Vector<>();
	}

	/**
	 * Keeps the entries whose date ReceiptService.inPeriod accepts for the START_DATE and END_DATE
	 * values in params.
	 */
	public Vector<CashEntry> queryEntries(Hashtable params, int kind) {
		Vector<CashEntry> entries = new Vector<>();
		for (CashEntry entry : DataStore.getInstance().cashEntries) {
			if (ReceiptService.inPeriod(entry.date, (Date) params.get(ReportParams.START_DATE), (Date) params.get(ReportParams.END_DATE))) {
				entries.add(entry);
			}
		}
		return entries;
	}

	/**
	 * Maps each given product id to its product's tipArticolId. An unknown id throws
	 * NullPointerException, and a repeated id keeps one entry.
	 */
	public Map<Integer, Integer> getStocksByIds(Integer[] productIds) {
		Map<Integer, Integer> types = new HashMap<>();
		for (Integer id : productIds) {
			types.put(id, getProduct(id).tipArticolId);
		}
		return types;
	}

	/**
	 * A zero id marks a new production, which gets the next free id; with stored ids 3 and 7 it
	 * gets 8. Otherwise the stored record with the same id is removed first, so the new object
	 * replaces it instead of sitting beside it. In both cases the production ends up last in the
	 * list.
	 */
	public void saveProduction(Production production) {
		DataStore store = DataStore.getInstance();
		if (production.id == 0) {
			production.id = store.nextId(store.productions);
		} else {
			store.productions.removeIf(p -> p.id == production.id);
		}
		store.productions.add(production);
		store.save();
	}

	/**
	 * Removes by id, so any object carrying the stored id works. An id that is not stored still
	 * leads to a save.
	 */
	public void deleteProduction(Production production) {
		DataStore.getInstance().productions.removeIf(p -> p.id == production.id);
		DataStore.getInstance().save();
	}

	// Sums the ingredient quantities that the recipes of the lines' products need.
	public ConsumptionNote createConsumptionNote(int warehouseId, Date date, Vector<ProductionLine> lines) {
		DataStore store = DataStore.getInstance();
		ConsumptionNote note = new ConsumptionNote();
		// The note's number is simply its id.
		note.id = store.nextId(store.consumptionNotes);
		note.number = note.id;
		note.warehouseId = warehouseId;
		note.date = date;
		// Each recipe quantity is multiplied by the line's quantity and summed per stock id; for
		// example, recipe {5: 0.2} on lines of 3 and 2 gives 5 → 1.0. A line whose name matches no
		// product throws NullPointerException before the note is stored.
		for (ProductionLine line : lines) {
			findProduct(line.name).recipe.forEach((stockId, quantity) -> note.quantities.merge(stockId, quantity * line.quantity, Double::sum));
		}
		// The note is stored and saved only after all lines are summed.
		store.consumptionNotes.add(note);
		store.save();
		return note;
	}

	public void addListener(ChangeListener listener, int kind) {
		listeners.add(listener, kind);
	}

	/**
	 * Listeners run synchronously on the calling thread, in the order they were added for this
	 * kind.
	 */
	public void fireChanged(int kind) {
		listeners.fire(this, kind);
	}
}
