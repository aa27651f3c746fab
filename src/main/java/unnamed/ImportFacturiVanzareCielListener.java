/*
 * Imports sales rows into invoices, grouped by numar. The first row of a new number opens the
 * invoice, and every accepted row adds a line to it. Subclasses change how an invoice is opened
 * through start, and react to each new line through added. Rows with unknown products are reported
 * through finish, which also saves the store.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;
import ro.ixsanix.nomenclatura.Product;

// Sales documents: one per numar, one line per row of a stored product.
public class ImportFacturiVanzareCielListener extends ImportListener {

	public ImportFacturiVanzareCielListener(Component owner) {
		this(owner, "Import facturi vanzare Ciel", "xls");
	}

	protected ImportFacturiVanzareCielListener(Component owner, String title, String ext) {
		super(owner, title, ext);
	}

	@Override
	protected int importRows(List<Map<String, String>> rows) {
		DataStore ds = DataStore.getInstance();
		Vector<String> msgs = new Vector<>();
		Map<String, SalesInvoice> docs = new HashMap<>();
		for (Map<String, String> row : rows) {
			// An unknown product skips the row before any invoice is made, so a number whose rows
			// all fail creates no invoice.
			Product p = ImportLookup.product(row.get("produs"), msgs);
			if (p == null) {
				continue;
			}
			SalesInvoice doc = docs.get(row.get("numar"));
			if (doc == null) {
				doc = new SalesInvoice();
				doc.id = ds.nextId(ds.salesInvoices);
				doc.number = row.get("numar");
				// Both the date and the due date come from the first row of that number, and later
				// rows' dates are ignored.
				doc.date = doc.dueDate = ImportLookup.date(row);
				start(doc, row);
				ds.salesInvoices.add(doc);
				docs.put(doc.number, doc);
			}
			InvoiceLine line = new InvoiceLine();
			line.productId = p.id;
			line.amount = ImportLookup.num(row, "cantitate");
			line.lineValue = ImportLookup.num(row, "valoare");
			// Without a tva column the product's own rate is used. Otherwise 19 becomes 0.19,
			// while 0.19 stays as it is.
			line.vatRate = row.get("tva") == null ? p.vat : NumberRounding.normalizeRate(ImportLookup.num(row, "tva"));
			doc.lines.add(line);
			added(doc, line);
		}
		ImportLookup.finish(owner, msgs, false);
		// Counts invoices, not rows.
		return docs.size();
	}

	protected void start(SalesInvoice doc, Map<String, String> row) {
		doc.docType = FacturaEmisaTipDocument.FACTURA_FARA_BON_FISCAL;
		doc.clientId = ImportLookup.client(row.get("client"), false).id;
		doc.clientName = row.get("client");
	}

	protected void added(SalesInvoice doc, InvoiceLine line) {
	}
}
