/*
 * Finished-product import for Ciel xls files, tied to the shared RestLogic instance.
 */
package unnamed;

import java.awt.Component;

import ro.ixsanix.restaurant.logic.RestLogic;

public class ImportProduseFiniteCielListener extends ProductImportListener {

	public ImportProduseFiniteCielListener(Component owner) {
		super(owner, "Import produse finite Ciel", "xls", RestLogic.getInstance());
	}
}
