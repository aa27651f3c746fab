/*
 * Lays out invoices as semicolon-separated text, with a header row and then one row per invoice
 * line. The cells come from the inherited cells method.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import ro.ixsanix.restaurant.gui.ActiuniPanel;

public class ExportPlatphormaListener extends PeriodExportListener {

	public ExportPlatphormaListener(Component owner, ActiuniPanel panel) {
		super(owner, ActiuniPanel.getLogic(panel), "platphorma", "csv");
	}

	@Override
	protected String layout(List<SalesInvoice> docs) {
		StringBuilder sb = new StringBuilder("numar;data;cui;produs;cantitate;valoare;tva\n");
		for (SalesInvoice doc : docs) {
			for (InvoiceLine line : doc.lines) {
				sb.append(String.join(";", cells(doc, line))).append('\n');
			}
		}
		return sb.toString();
	}
}
