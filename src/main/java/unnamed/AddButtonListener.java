/*
 * Button handler that passes its panel to AddProductiePanel.createConsumption on each click. The
 * panel is fixed when the listener is built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.gui.AddProductiePanel;

public class AddButtonListener implements ActionListener {
	private final AddProductiePanel panel;

	public AddButtonListener(AddProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddProductiePanel.createConsumption(panel);
	}
}
