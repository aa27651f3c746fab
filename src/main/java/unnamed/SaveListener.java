/*
 * Builds a Production from the production panel's fields, saves it through the panel's logic, then
 * clears the form for a new entry.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import ro.ixsanix.restaurant.gui.AddProductiePanel;

public class SaveListener implements ActionListener {
	private final AddProductiePanel owner, panel;

	public SaveListener(AddProductiePanel owner, AddProductiePanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Date date = DateUtils.readDateTime(owner, AddProductiePanel.getData(panel), AddProductiePanel.getTime(panel));
		// An unreadable date stops here, before anything is built or saved.
		if (date == null)
			return;
		Production p = new Production();
		Production old = AddProductiePanel.getToEdit(panel);
		// Editing keeps the old id; a new record keeps the default id 0.
		if (old != null)
			p.id = old.id;
		p.warehouseId = ((Warehouse) AddProductiePanel.getMagazie(panel).getSelectedItem()).id;
		p.date = date;
		// The lines are copied into a new vector, so later table edits do not change the saved
		// record's list.
		p.lines = new Vector<ProductionLine>(AddProductiePanel.getItemsTm(panel).data);
		AddProductiePanel.getLogic(panel).saveProduction(p);
		panel.loadForEdit(null);
	}
}
