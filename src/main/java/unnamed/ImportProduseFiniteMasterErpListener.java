/*
 * Finished-product import for MasterERP CSV files, using the logic object taken from the given
 * actions panel.
 */
package unnamed;

import java.awt.Component;

import ro.ixsanix.restaurant.gui.ActiuniPanel;

public class ImportProduseFiniteMasterErpListener extends ProductImportListener {

	public ImportProduseFiniteMasterErpListener(Component owner, ActiuniPanel panel) {
		super(owner, "Import produse finite MasterERP", "csv", ActiuniPanel.getLogic(panel));
	}
}
