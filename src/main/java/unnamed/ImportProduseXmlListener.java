/*
 * Product import for xml files, using the logic object taken from the given actions panel.
 */
package unnamed;

import java.awt.Component;

import ro.ixsanix.restaurant.gui.ActiuniPanel;

public class ImportProduseXmlListener extends ProductImportListener {

	public ImportProduseXmlListener(Component owner, ActiuniPanel panel) {
		super(owner, "Import produse xml", "xml", ActiuniPanel.getLogic(panel));
	}
}
