/*
 * Runs the legal-person import unchanged on xls files, under its own title.
 */
package unnamed;

import java.awt.Component;

public class ImportPersoaneJuridiceCielListener extends ImportPersoaneJuridiceCsvListener {

	public ImportPersoaneJuridiceCielListener(Component owner) {
		super(owner, "Import persoane juridice Ciel", "xls");
	}
}
