/*
 * Removes the clicked row from the given production panel on a double click.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import ro.ixsanix.restaurant.gui.AddProductiePanel;

public class ItemsTableMouseListener extends MouseAdapter {
	private final AddProductiePanel panel;

	public ItemsTableMouseListener(AddProductiePanel owner, AddProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int row = ((JTable) e.getSource()).rowAtPoint(e.getPoint());
		// rowAtPoint gives -1 outside any row, so double clicks below the last row are ignored.
		if (e.getClickCount() == 2 && row >= 0)
			AddProductiePanel.removeItem(panel, row);
	}
}
