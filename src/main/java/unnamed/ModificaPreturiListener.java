/*
 * Applies each row to the product named in produs through change. Here change sets the sale price,
 * and subclasses override it.
 */
package unnamed;

import java.awt.Component;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.nomenclatura.Product;

// Changes stored products named by produs; an unknown name is reported, never created.
public class ModificaPreturiListener extends ImportListener {

	public ModificaPreturiListener(Component owner) {
		this(owner, "Modifica preturi", "csv");
	}

	protected ModificaPreturiListener(Component owner, String title, String ext) {
		super(owner, title, ext);
	}

	@Override
	protected int importRows(List<Map<String, String>> rows) {
		Vector<String> msgs = new Vector<>();
		int n = 0;
		for (Map<String, String> row : rows) {
			Product p = ImportLookup.product(row.get("produs"), msgs);
			if (p != null) {
				change(p, row);
				n++;
			}
		}
		// Product listeners are notified only when at least one product changed. Unknown names are
		// shown as warnings.
		ImportLookup.finish(owner, msgs, n > 0);
		// Counts matched rows, so a product named twice counts twice and the last row wins.
		return n;
	}

	protected void change(Product p, Map<String, String> row) {
		p.salePrice = ImportLookup.num(row, "pret");
	}
}
