/*
 * Looks up stored products, clients, stocks, warehouses and VAT rates by key, and adds a new
 * record to DataStore when one is missing. Products are the exception: missing ones are only
 * reported. New stocks and warehouses set a flag that finish reads. Each import should therefore
 * end with finish, which saves the store, fires the change events and shows the collected
 * warnings.
 */
package unnamed;

import java.awt.Component;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import lombok.SneakyThrows;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.stocks.TIP_STOCK_DEVER;
import ro.deversoft.utils.noarch.Formatters;

// Find-or-create lookups shared by the partner and document imports, and their common end.
final class ImportLookup {
	/**
	 * Static, so the flag carries across imports until finish clears it after firing the warehouse
	 * event.
	 */
	private static boolean stocksChanged;

	@SneakyThrows
	static Date date(Map<String, String> row) {
		return Formatters.DATE_FORMAT_RO.parse(row.get("data"));
	}

	static double num(Map<String, String> row, String col) {
		return StringNormalizer.toDouble(row.get(col));
	}

	static int tipArticol(TIP_STOCK_DEVER tip) {
		for (TipArticolAccounts t : DataStore.getInstance().tipArticol) {
			if (t.tipStock == tip) {
				return t.id;
			}
		}
		// Returns 0 when no article type has that stock type.
		return 0;
	}

	static Stock stock(String label, TIP_STOCK_DEVER tip) {
		DataStore ds = DataStore.getInstance();
		Stock s = StockLogic.getInstance().findStock(label);
		if (s == null) {
			s = new Stock();
			s.id = ds.nextId(ds.stocks);
			s.label = label;
			s.tipArticolId = tipArticol(tip);
			ds.stocks.add(s);
			// Marks that finish must fire the warehouse change event.
			stocksChanged = true;
		}
		return s;
	}

	static Warehouse warehouse(String name) {
		Warehouse w = StockLogic.getInstance().findWarehouse(name);
		if (w == null) {
			w = new Warehouse();
			w.id = DataStore.getInstance().nextId(DataStore.getInstance().warehouses);
			w.name = name;
			DataStore.getInstance().warehouses.add(w);
			stocksChanged = true;
		}
		return w;
	}

	static VatRate vatRate(double rate) {
		// Both sides are normalized, so 19 and 0.19 find the same stored rate. A new rate is
		// stored as the fraction, here 0.19.
		rate = NumberRounding.normalizeRate(rate);
		for (VatRate v : DataStore.getInstance().vatRates) {
			if (NumberRounding.normalizeRate(v.rate) == rate) {
				return v;
			}
		}
		VatRate v = new VatRate();
		v.id = DataStore.getInstance().nextId(DataStore.getInstance().vatRates);
		v.rate = rate;
		DataStore.getInstance().vatRates.add(v);
		return v;
	}

	static ClientPersJuridica client(String cui, boolean supplier) {
		ClientPersJuridica c = ConfigRegistry.getClientRegistry().findByCui(cui);
		if (c == null) {
			c = new ClientPersJuridica();
			// The id is computed over all registered clients, while the record is added to
			// legalPersons.
			c.id = DataStore.getInstance().nextId(ConfigRegistry.getClientRegistry().listAllClients());
			// Both cui and name start as the given key, and callers may overwrite the name.
			c.cui = c.name = cui;
			c.active = true;
			DataStore.getInstance().legalPersons.add(c);
		}
		if (supplier) {
			// Marking a client as supplier also sets it active again, even if it was found
			// inactive.
			c.supplier = c.active = true;
		}
		return c;
	}

	static Product product(String name, Vector<String> msgs) {
		Product p = RestLogic.getInstance().findProduct(name);
		if (p == null) {
			msgs.add("Produsul " + name + " nu exista");
		}
		return p;
	}

	static void finish(Component owner, Vector<String> msgs, boolean products) {
		// The store is saved first, so warnings appear only after the data is stored.
		DataStore.getInstance().save();
		if (products) {
			RestLogic.getInstance().fireChanged(RestLogic.PRODUCTS);
		}
		if (stocksChanged) {
			stocksChanged = false;
			StockLogic.getInstance().fireChanged(StockLogic.WAREHOUSES);
		}
		if (!msgs.isEmpty()) {
			Dialogs.showWarnings(owner, msgs, Messages.atentie);
		}
	}
}
