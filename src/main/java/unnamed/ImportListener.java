/*
 * Base for file imports. actionPerformed asks for a file and importFile reads it into rows that
 * map column names to values. Each subclass turns those rows into stored records and returns the
 * count shown to the user.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;
import java.util.Map;

import ro.deversoft.utils.noarch.Logger;

public abstract class ImportListener implements ActionListener {

	protected final Component owner;
	protected final String title;
	protected final String ext;

	public ImportListener(Component owner, String title, String ext) {
		this.owner = owner;
		this.title = title;
		this.ext = ext;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String path = FileChooser.choose(owner, title, ext);
		if (path != null) {
			Dialogs.showMessage(owner, "Au fost importate " + importFile(new File(path)) + " inregistrari", title);
		}
	}

	public int importFile(File f) {
		try {
			return importRows(TableReader.read(f));
		} catch (Exception e) {
			Logger.logException(this, e);
			// Any exception, including one thrown by a subclass partway through, ends here.
			// DataStore.load runs before the error dialog, and the count reported is 0.
			DataStore.load();
			Dialogs.showError(owner, "Fisierul nu poate fi importat: " + f.getName() + "\n" + e, title);
			return 0;
		}
	}

	protected abstract int importRows(List<Map<String, String>> rows);
}
