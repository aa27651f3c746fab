/*
 * Runs the goods-receipt import on xls files but groups by normalized supplier alone, so each
 * supplier gets one NIR, numbered from its first row's invoice.
 */
package unnamed;

import java.awt.Component;
import java.util.Map;

public class ImportStocMagisterFurnizoriListener extends ImportNiruriXmlListener {

	public ImportStocMagisterFurnizoriListener(Component owner) {
		super(owner, "Import Stoc Magister pe Furnizori", "xls");
	}

	@Override
	protected String key(Map<String, String> row) {
		return StringNormalizer.normalize(row.get("furnizor"));
	}
}
