/*
 * Turns each row into one stock transfer between two warehouses. Missing warehouses and goods
 * stock items are created by name, and the row count is returned.
 */
package unnamed;

import java.awt.Component;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.stocks.TIP_STOCK_DEVER;

public class ImportTransferuriCielListener extends ImportListener {

	public ImportTransferuriCielListener(Component owner) {
		super(owner, "Import transferuri Ciel", "xls");
	}

	@Override
	protected int importRows(List<Map<String, String>> rows) {
		DataStore ds = DataStore.getInstance();
		for (Map<String, String> row : rows) {
			Transfer t = new Transfer();
			t.id = ds.nextId(ds.transfers);
			t.date = ImportLookup.date(row);
			// Creating a warehouse or stock sets the flag that makes finish fire the warehouse
			// change event.
			t.fromWarehouseId = ImportLookup.warehouse(row.get("din")).id;
			t.toWarehouseId = ImportLookup.warehouse(row.get("in")).id;
			t.stockId = ImportLookup.stock(row.get("produs"), TIP_STOCK_DEVER.MARFA).id;
			t.quantity = ImportLookup.num(row, "cantitate");
			ds.transfers.add(t);
		}
		ImportLookup.finish(owner, new Vector<>(), false);
		return rows.size();
	}
}
