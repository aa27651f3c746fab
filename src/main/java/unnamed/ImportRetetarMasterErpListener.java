/*
 * Recipe import for MasterERP CSV files, using the logic object taken from the given actions
 * panel.
 */
package unnamed;

import java.awt.Component;

import ro.ixsanix.restaurant.gui.ActiuniPanel;

public class ImportRetetarMasterErpListener extends ProductImportListener {

	public ImportRetetarMasterErpListener(Component owner, ActiuniPanel panel) {
		super(owner, "Import retetar MasterERP", "csv", ActiuniPanel.getLogic(panel));
	}
}
