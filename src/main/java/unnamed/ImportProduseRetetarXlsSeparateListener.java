/*
 * Imports products and recipes from two xls files chosen one after the other.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import ro.ixsanix.restaurant.logic.RestLogic;

public class ImportProduseRetetarXlsSeparateListener extends ProductImportListener {

	public ImportProduseRetetarXlsSeparateListener(Component owner) {
		super(owner, "Import produse si retetar XLS - fisiere separate", "xls", RestLogic.getInstance());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String products = FileChooser.choose(owner, "Fisierul de produse", ext);
		// Cancelling the first dialog skips the second, and cancelling either one imports nothing.
		String recipes = products == null ? null : FileChooser.choose(owner, "Fisierul de retetar", ext);
		if (recipes != null) {
			// Products are imported before recipes and the two counts are summed. A failure in one
			// file does not stop the other; it only adds 0.
			int n = importFile(new File(products)) + importFile(new File(recipes));
			Dialogs.showMessage(owner, "Au fost importate " + n + " inregistrari", title);
		}
	}
}
