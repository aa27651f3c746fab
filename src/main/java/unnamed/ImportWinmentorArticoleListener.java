/*
 * Article import for Winmentor CSV files, tied to the shared RestLogic instance.
 */
package unnamed;

import java.awt.Component;

import ro.ixsanix.restaurant.logic.RestLogic;

public class ImportWinmentorArticoleListener extends ProductImportListener {

	public ImportWinmentorArticoleListener(Component owner) {
		super(owner, "Import Winmentor Articole", "csv", RestLogic.getInstance());
	}
}
