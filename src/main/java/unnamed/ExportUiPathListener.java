/*
 * Lays out a period's sales as semicolon-separated text, one row per invoice line, which the
 * export base class then writes to a file.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import ro.ixsanix.restaurant.logic.RestLogic;

public class ExportUiPathListener extends PeriodExportListener {

	public ExportUiPathListener(Component owner) {
		super(owner, RestLogic.getInstance(), "uipath", "csv");
	}

	@Override
	protected String layout(List<SalesInvoice> docs) {
		// The header has eight columns. Each row fills them with the document type's code plus the
		// seven cells built for a line, and documents with no lines add no rows.
		StringBuilder sb = new StringBuilder("tip;numar;data;cui;produs;cantitate;valoare;tva\n");
		for (SalesInvoice doc : docs) {
			for (InvoiceLine line : doc.lines) {
				sb.append(doc.docType.getCod()).append(';').append(String.join(";", cells(doc, line))).append('\n');
			}
		}
		return sb.toString();
	}
}
