/*
 * On a click, builds the date from the panel's date and time fields, creates a consumption note
 * for the selected warehouse from the item table's rows, and reports the note's number.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import ro.ixsanix.restaurant.gui.AddProductiePanel;

public class CreateConsumptionListener implements ActionListener {
	private final AddProductiePanel owner, panel;

	public CreateConsumptionListener(AddProductiePanel owner, AddProductiePanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Date date = DateUtils.readDateTime(owner, AddProductiePanel.getData(panel), AddProductiePanel.getTime(panel));
		// readDateTime has already shown the error when the time is invalid, so this only stops.
		if (date == null)
			return;
		// With no warehouse selected, w is null and w.id throws NullPointerException.
		Warehouse w = (Warehouse) AddProductiePanel.getMagazie(panel).getSelectedItem();
		ConsumptionNote note = AddProductiePanel.getLogic(panel).createConsumptionNote(w.id, date,
				AddProductiePanel.getItemsTm(panel).data);
		Dialogs.showMessage(owner, "A fost creat bonul de consum nr. " + note.number, "Bon consum");
	}
}
