/*
 * Reuses the sales import for bills. start creates a cash entry for each new document, and added
 * keeps that entry's amount equal to the running sum of the document's line values.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;
import ro.ixsanix.restaurant.gui.ActiuniPanel;

// Bills as receipts without CUI, each paid by one cash entry of its tip_plata.
public class ImportNoteListener extends ImportFacturiVanzareCielListener {
	/**
	 * Maps each document id to its cash entry. The map lives as long as the listener, across
	 * imports.
	 */
	private final Map<Integer, CashEntry> payments = new HashMap<>();

	public ImportNoteListener(Component owner, ActiuniPanel panel) {
		super(owner, "Import note", "csv");
	}

	@Override
	protected void start(SalesInvoice doc, Map<String, String> row) {
		doc.docType = FacturaEmisaTipDocument.BON_FISCAL_FARA_CUI;
		CashEntry c = new CashEntry();
		c.id = DataStore.getInstance().nextId(DataStore.getInstance().cashEntries);
		c.date = doc.date;
		c.documentTypeId = doc.id;
		c.location = doc.location.name = row.get("locatie");
		c.paymentType = row.get("tip_plata");
		DataStore.getInstance().cashEntries.add(c);
		payments.put(doc.id, c);
	}

	@Override
	protected void added(SalesInvoice doc, InvoiceLine line) {
		CashEntry c = payments.get(doc.id);
		// Each new line value is added to the total so far and rounded to cents: 2.5 then 3.25
		// give 5.75.
		c.amount = NumberRounding.round(c.amount + line.lineValue, 2);
	}
}
