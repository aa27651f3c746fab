/*
 * Finds or creates one client per row by cui and sets its name from denumire.
 */
package unnamed;

import java.awt.Component;
import java.util.List;
import java.util.Map;
import java.util.Vector;

// Legal persons (denumire, cui): a stored cui gets the new name.
public class ImportPersoaneJuridiceCsvListener extends ImportListener {

	public ImportPersoaneJuridiceCsvListener(Component owner) {
		this(owner, "Import persoane juridice CSV", "csv");
	}

	protected ImportPersoaneJuridiceCsvListener(Component owner, String title, String ext) {
		super(owner, title, ext);
	}

	@Override
	protected int importRows(List<Map<String, String>> rows) {
		for (Map<String, String> row : rows) {
			// A later row with the same cui overwrites the name. The count returned is the number
			// of rows read, not clients created.
			ImportLookup.client(row.get("cui"), false).name = row.get("denumire");
		}
		ImportLookup.finish(owner, new Vector<>(), false);
		return rows.size();
	}
}
