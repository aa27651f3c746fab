/*
 * Product import for ASSCON CSV files, tied to the shared RestLogic instance.
 */
package unnamed;

import java.awt.Component;

import ro.ixsanix.restaurant.logic.RestLogic;

public class ImportAssconListener extends ProductImportListener {

	public ImportAssconListener(Component owner) {
		super(owner, "Import ASSCON", "csv", RestLogic.getInstance());
	}
}
