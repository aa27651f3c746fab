/*
 * Reloads the production panel's warehouse list whenever the watched source reports a change.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ro.ixsanix.restaurant.gui.AddProductiePanel;

public class StockChangeListener implements ChangeListener {
	private final AddProductiePanel panel;

	public StockChangeListener(AddProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		AddProductiePanel.reloadWarehouses(panel);
	}
}
