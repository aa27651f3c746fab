/*
 * Drops unsaved edits on the printers screen. It asks the panel's logic to reload, then rebuilds,
 * lays out and repaints the panel so the table shows the reloaded values.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.print.gui.PrintersPanel;

public class ResetAction implements ActionListener {
	private PrintersPanel panel;

	public ResetAction(PrintersPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PrintersPanel.getLogic(panel).reload();
		PrintersPanel.rebuild(panel);
		panel.revalidate();
		panel.repaint();
	}
}
