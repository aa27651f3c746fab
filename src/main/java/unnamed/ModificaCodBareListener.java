/*
 * Reuses the product update import to set each named product's barcode from the cod_bare column
 * instead of its price.
 */
package unnamed;

import java.awt.Component;
import java.util.Map;

import ro.ixsanix.nomenclatura.Product;

public class ModificaCodBareListener extends ModificaPreturiListener {

	public ModificaCodBareListener(Component owner) {
		super(owner, "Modifica cod bare", "csv");
	}

	@Override
	protected void change(Product p, Map<String, String> row) {
		p.barcode = row.get("cod_bare");
	}
}
