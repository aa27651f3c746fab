/*
 * On a click, deletes the production being edited and then clears the panel's edit state. With no
 * production loaded, it only resets the item rows.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.gui.AddProductiePanel;

public class DeleteListener implements ActionListener {
	private final AddProductiePanel panel;

	public DeleteListener(AddProductiePanel owner, AddProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Production p = AddProductiePanel.getToEdit(panel);
		// With no production being edited there is nothing to delete, so only the item rows are
		// cleared.
		if (p == null) {
			AddProductiePanel.resetItems(panel);
			return;
		}
		AddProductiePanel.getLogic(panel).deleteProduction(p);
		panel.loadForEdit(null);
	}
}
