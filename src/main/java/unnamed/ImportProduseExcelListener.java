/*
 * Product import for Excel files, using the logic object taken from the given actions panel.
 */
package unnamed;

import java.awt.Component;

import ro.ixsanix.restaurant.gui.ActiuniPanel;

public class ImportProduseExcelListener extends ProductImportListener {

	public ImportProduseExcelListener(Component owner, ActiuniPanel panel) {
		super(owner, "Import produse excel", "xls", ActiuniPanel.getLogic(panel));
	}
}
