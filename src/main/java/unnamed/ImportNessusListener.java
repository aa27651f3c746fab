/*
 * Product import for Nessus CSV files, tied to the shared RestLogic instance.
 */
package unnamed;

import java.awt.Component;

import ro.ixsanix.restaurant.logic.RestLogic;

public class ImportNessusListener extends ProductImportListener {

	public ImportNessusListener(Component owner) {
		super(owner, "Import Nessus", "csv", RestLogic.getInstance());
	}
}
