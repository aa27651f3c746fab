/*
 * Runs the goods-receipt import unchanged on xls files, under its own title.
 */
package unnamed;

import java.awt.Component;

public class ImportIntrareMarfaCielListener extends ImportNiruriXmlListener {

	public ImportIntrareMarfaCielListener(Component owner) {
		super(owner, "Import intrare marfa Ciel", "xls");
	}
}
