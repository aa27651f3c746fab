/*
 * Each time the combo box fires, copies its selected text into the printer's type, so the printer
 * object is changed before any save.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class PrinterTypeListener implements ActionListener {
	private JComboBox combo;
	private Printer printer;

	public PrinterTypeListener(JComboBox combo, Printer printer) {
		this.combo = combo;
		this.printer = printer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		printer.type = (String) combo.getSelectedItem();
	}
}
