/*
 * Writes invoices as XML. Each invoice gets a header holding all of its cells and a details list
 * with one element per invoice line, and each cell is wrapped in the tag at the same index in
 * TAGS.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import ro.ixsanix.restaurant.gui.ActiuniPanel;

public class ExportSagaXmlListener extends PeriodExportListener {

	/**
	 * Tag names are matched to cells by position, so cells must give at most seven values, in this
	 * order.
	 */
	static final String[] TAGS = {"Numar", "Data", "ClientCUI", "Produs", "Cantitate", "Valoare", "TVA"};

	public ExportSagaXmlListener(Component owner, ActiuniPanel panel) {
		super(owner, ActiuniPanel.getLogic(panel), "sagaxml", "xml");
	}

	@Override
	protected String layout(List<SalesInvoice> docs) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Facturi>\n");
		for (SalesInvoice doc : docs) {
			// The header takes the cells from index 0 with no line. Each line starts at index 3,
			// which skips number, date and CUI, since the header already holds them.
			tags(sb.append("<Factura>\n<Antet>"), cells(doc, null), 0).append("</Antet>\n<Detalii>\n");
			for (InvoiceLine line : doc.lines) {
				tags(sb.append("<Linie>"), cells(doc, line), 3).append("</Linie>\n");
			}
			sb.append("</Detalii>\n</Factura>\n");
		}
		return sb.append("</Facturi>\n").toString();
	}

	static StringBuilder tags(StringBuilder sb, String[] cells, int from) {
		for (int i = from; i < cells.length; i++) {
			// & is replaced first, so the & inside each &lt; added afterwards is not escaped
			// again.
			sb.append('<').append(TAGS[i]).append('>').append(cells[i].replace("&", "&amp;").replace("<", "&lt;")).append("</").append(TAGS[i]).append('>');
		}
		return sb;
	}
}
