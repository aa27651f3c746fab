/*
 * Saves the printers as they are currently edited, handing the panel's list to the save method of
 * the panel's logic.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.print.gui.PrintersPanel;

public class SaveAction implements ActionListener {
	private PrintersPanel panel;

	public SaveAction(PrintersPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PrintersPanel.getLogic(panel).save(PrintersPanel.getCurrentPrinters(panel));
	}
}
