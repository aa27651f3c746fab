/*
 * On a click, runs the full SAGA export, then shows any collected warnings before the success
 * message.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ExportSagaDbfListener implements ActionListener {
	private Component owner;

	public ExportSagaDbfListener(Component owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Vector<String> msgs = new Vector<>();
		String folder = SagaFullExporter.getInstance().exportAll(owner, msgs);
		// Warnings are shown even when the export returned no folder.
		if (msgs.size() > 0) {
			Dialogs.showWarnings(owner, msgs, Messages.atentie);
		}
		// A null folder means no success message is shown.
		if (folder != null) {
			Dialogs.showMessage(owner, "Export SAGA realizat in folderul " + folder, "Export Saga DBF");
		}
	}
}
