/*
 * Tests that ReceiptService.collectReceipts splits a period's sales documents into invoices and
 * receipts, and merges same-day receipts without a CUI at one location. The doc helper stores a
 * one-line SalesInvoice with a given id, number "N"+id, date, type, client, CUI and location name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;
import ro.deversoft.utils.noarch.Formatters;

public class ReceiptServiceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private SalesInvoice doc(int id, String date, FacturaEmisaTipDocument type, int clientId, String cui, String location) throws Exception {
		SalesInvoice doc = new SalesInvoice();
		doc.id = id;
		doc.number = "N" + id;
		doc.date = Formatters.DATE_FORMAT_RO.parse(date);
		doc.docType = type;
		doc.clientId = clientId;
		doc.clientName = cui;
		doc.location.name = location;
		InvoiceLine line = new InvoiceLine();
		line.productId = id;
		doc.lines.add(line);
		DataStore.getInstance().salesInvoices.add(doc);
		return doc;
	}

	@Test
	public void splitsInvoicesFromReceiptsAndMergesReceiptsWithoutCui() throws Exception {
		GlobalConfig.getInstance().dataDir = tmp.getRoot().getPath();
		DataStore.load();
		SalesInvoice invoice = doc(1, "31.01.2026", FacturaEmisaTipDocument.FACTURA_FARA_BON_FISCAL, 5, null, "Bar");
		SalesInvoice withCui = doc(2, "10.01.2026", FacturaEmisaTipDocument.BON_FISCAL_CU_CUI, 0, "RO123", "Bar");
		// Receipts 3 and 4 are at Bar on the same day at different hours; 4 has an empty CUI
		// rather than null, and both count as receipts without a CUI.
		doc(3, "10.01.2026", FacturaEmisaTipDocument.BON_FISCAL_FARA_CUI, 0, null, "Bar").date.setHours(9);
		doc(4, "10.01.2026", FacturaEmisaTipDocument.BON_FISCAL_FARA_CUI, 0, "", "Bar").date.setHours(20);
		doc(5, "10.01.2026", FacturaEmisaTipDocument.BON_FISCAL_FARA_CUI, 0, null, "Terasa");
		// Document 6 is dated in February, outside the period.
		doc(6, "01.02.2026", FacturaEmisaTipDocument.FACTURA_FARA_BON_FISCAL, 5, null, "Bar");

		Vector<SalesInvoice> sales = new Vector<>();
		Vector<SalesInvoice> purch = new Vector<>();
		TreeSet<Integer> clientIds = new TreeSet<>();
		// The two maps and the vector passed in are empty; sales, purch and clientIds are filled
		// as outputs.
		ReceiptService.getInstance().collectReceipts(Formatters.DATE_FORMAT_RO.parse("01.01.2026"), Formatters.DATE_FORMAT_RO.parse("31.01.2026"),
				new HashMap(), new HashMap<>(), new Vector<>(), sales, purch, clientIds);

		// Only the invoice ends up in purch; it is dated on the end date and included, while
		// document 6 is left out.
		assertEquals(Arrays.asList(invoice), purch);
		// Sales holds the receipt with a CUI, then the merged Bar receipts 3 and 4 (two receipts,
		// two lines), then the Terasa receipt, which stays separate because its location differs.
		assertEquals(3, sales.size());
		assertEquals(withCui, sales.get(0));
		SalesInvoice merged = sales.get(1);
		assertEquals(2, merged.receiptCount);
		assertEquals(2, merged.lines.size());
		assertEquals(FacturaEmisaTipDocument.BON_FISCAL_FARA_CUI, merged.docType);
		assertEquals(1, sales.get(2).receiptCount);
		assertEquals("Terasa", sales.get(2).location.name);
		assertEquals(new TreeSet<>(Arrays.asList(1, 2)), clientIds);
	}
}
