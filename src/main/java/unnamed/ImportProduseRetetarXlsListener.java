/*
 * Product and recipe import from a single xls file, tied to the shared RestLogic instance.
 */
package unnamed;

import java.awt.Component;

import ro.ixsanix.restaurant.logic.RestLogic;

public class ImportProduseRetetarXlsListener extends ProductImportListener {

	public ImportProduseRetetarXlsListener(Component owner) {
		super(owner, "Import produse si retetar XLS", "xls", RestLogic.getInstance());
	}
}
