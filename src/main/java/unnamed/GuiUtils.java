/*
 * Swing helpers: a modal dialog that asks for an export date range, and a routine that refills a
 * combo box.
 */
package unnamed;

import java.awt.Component;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import mseries.ui.MDateEntryField;

public class GuiUtils {

	public static DateRange exportDateConta(Component parent) {
		MDateEntryField from = new MDateEntryField(), to = new MDateEntryField();
		Calendar c = Calendar.getInstance();
		// The range defaults to the first day of the current month through today.
		c.set(Calendar.DAY_OF_MONTH, 1);
		from.setValue(c.getTime());
		to.setValue(new Date());
		JPanel p = new JPanel();
		p.add(new JLabel("De la"));
		p.add(from);
		p.add(new JLabel("Pana la"));
		p.add(to);
		// Any answer but OK, including closing the dialog, returns null. Callers such as the
		// period export treat that as a cancel.
		if (JOptionPane.showConfirmDialog(parent, p, "Perioada", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return null;
		}
		return new DateRange(DateUtils.normalizeDay(from.getValue()), DateUtils.normalizeDay(to.getValue()));
	}

	public static void replaceItemsForCombo(JComboBox combo, Vector items, boolean withEmpty) {
		combo.removeAllItems();
		if (withEmpty) {
			// A leading null item gives an empty choice, and the items follow in iteration order.
			combo.addItem(null);
		}
		for (Object item : items) {
			combo.addItem(item);
		}
	}
}
