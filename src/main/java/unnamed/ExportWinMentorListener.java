/*
 * Lays out a period's sales as tab-separated text with CRLF line ends and no header, one row per
 * invoice line made of the seven shared cells.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import ro.ixsanix.restaurant.gui.ActiuniPanel;

public class ExportWinMentorListener extends PeriodExportListener {

	public ExportWinMentorListener(Component owner, ActiuniPanel panel) {
		super(owner, ActiuniPanel.getLogic(panel), "winmentor", "txt");
	}

	@Override
	protected String layout(List<SalesInvoice> docs) {
		StringBuilder sb = new StringBuilder();
		for (SalesInvoice doc : docs) {
			for (InvoiceLine line : doc.lines) {
				sb.append(String.join("\t", cells(doc, line))).append("\r\n");
			}
		}
		return sb.toString();
	}
}
