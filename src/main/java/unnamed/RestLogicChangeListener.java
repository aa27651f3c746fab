/*
 * Reloads the production panel's product list whenever the watched source reports a change, so its
 * choices stay current.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ro.ixsanix.restaurant.gui.AddProductiePanel;

public class RestLogicChangeListener implements ChangeListener {
	private final AddProductiePanel panel;

	public RestLogicChangeListener(AddProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		AddProductiePanel.reloadProducts(panel);
	}
}
