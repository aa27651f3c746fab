/*
 * Recipe import for CSV files, tied to the shared RestLogic instance.
 */
package unnamed;

import java.awt.Component;

import ro.ixsanix.restaurant.logic.RestLogic;

public class ImportRetetarCsvListener extends ProductImportListener {

	public ImportRetetarCsvListener(Component owner) {
		super(owner, "Import retetar CSV", "csv", RestLogic.getInstance());
	}
}
