/*
 * Tests the row importers, which take maps from column name to cell text and turn them into NIRs,
 * supplier documents, legal persons, sales invoices, bills with cash entries, transfers, price and
 * barcode changes, and loyalty card codes. setUp points the data directory at a fresh temporary
 * folder and reloads DataStore, so every test starts from an empty store. It then seeds the
 * product Pizza at 9% VAT and counts StockLogic warehouse events. Each test calls importRows or
 * importFile on a listener built with null and checks the returned count and the in-memory store;
 * some also reread db.json through DataStore.readFile to check that the data was saved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.contabilitate.NirEntryFull;
import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.stocks.StockLogic;

public class DocumentImportTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private DataStore db;
	/**
	 * Incremented by the StockLogic listener registered in setUp; the receipts test expects
	 * exactly one event although two importers both name the warehouse Bar.
	 */
	private int fired;

	@Before
	public void setUp() {
		// The directory has to be set before DataStore.load so that db.json is read and saved
		// inside the temporary folder and tests do not share state.
		GlobalConfig.getInstance().dataDir = tmp.getRoot().getPath();
		DataStore.load();
		db = DataStore.getInstance();
		Product p = new Product();
		p.id = db.nextId(db.products);
		p.name = "Pizza";
		p.vat = 0.09;
		db.products.add(p);
		StockLogic.getInstance().addListener(e -> fired++, StockLogic.WAREHOUSES);
	}

	/**
	 * Pairs up alternating key and value arguments, so row("cui", "123") gives {cui=123}; a
	 * repeated key keeps its last value, and an odd argument count fails on the unpaired last key.
	 */
	private static Map<String, String> row(String... kv) {
		Map<String, String> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	/**
	 * Gives one NIR row from supplier RO123: 2 units at "10,5" (comma decimal), VAT 9, warehouse
	 * Bar, date in dd.MM.yyyy; only the invoice number and the product change.
	 */
	private static Map<String, String> receipt(String factura, String produs) {
		return row("furnizor", "RO123", "factura", factura, "data", "01.03.2024", "produs", produs, "cantitate", "2", "pret", "10,5", "tva", "9", "magazie", "Bar");
	}

	@Test
	public void receiptsMakeOneNirPerInvoiceOrPerSupplier() {
		// Two rows share invoice F1 and one is F2, all from the same supplier, so grouping by
		// invoice and grouping by supplier give different NIR counts.
		List<Map<String, String>> rows = Arrays.asList(receipt("F1", "Faina"), receipt("F1", "Sare"), receipt("F2", "Faina"));
		// Grouped by invoice number, F1 and F2 give 2 NIRs.
		assertEquals(2, new ImportNiruriXmlListener(null).importRows(rows));
		// This importer groups by supplier, so all three rows form 1 NIR.
		assertEquals(1, new ImportStocMagisterFurnizoriListener(null).importRows(rows));
		// NIR numbers continue across both importers, so 2 + 1 makes the last number 3.
		assertEquals(3, db.nirs.lastElement().numarNir);
		assertEquals(3, db.supplierDocuments.size());
		SupplierDocument doc = db.supplierDocuments.firstElement();
		ClientPersJuridica c = db.legalPersons.firstElement();
		// Supplier RO123 is created once, as an active supplier, and then reused by later rows and
		// by the second importer.
		assertTrue(db.legalPersons.size() == 1 && c.supplier && c.active);
		assertEquals(c.id, doc.idFurnizor);
		assertEquals(DocumentType.Factura, doc.tipFactura);
		assertEquals("F1", doc.nrFactura);
		// Index 1 is the Sare row of invoice F1, which shares the first NIR with the Faina row.
		NirEntryFull e = db.nirEntries.get(1);
		assertEquals(doc.nirId, e.nirId);
		// There is one entry per row for each import: 3 + 3 = 6.
		assertEquals(6, db.nirEntries.size());
		// Stocks are matched by name, so Faina and Sare are each created once across both imports.
		assertEquals(2, db.stocks.size());
		assertEquals(StockLogic.getInstance().findStock("Sare").id, e.ingredientId);
		assertEquals(StockLogic.getInstance().findWarehouse("Bar").id, e.idMagazie);
		// idTva is a 1-based index into vatRates, and the text "9" is stored as the rate 0.09.
		assertEquals(0.09, db.vatRates.get(e.idTva - 1).rate, 0);
		// The purchase value is 2 × 10.5 = 21.0, and the supplier VAT is 21.0 × 0.09 = 1.89.
		assertEquals(21.0, e.valoareCumparare, 0);
		assertEquals(1.89, e.tvaFurnizorTotal, 0);
		assertEquals(1, fired);
		// Rereading db.json shows that the entries were saved and not only held in memory.
		assertEquals(6, DataStore.readFile().nirEntries.size());
	}

	@Test
	public void aFailingNirFileLeavesTheStore() throws Exception {
		// The "nir" sequence is preset to 100 and saved, so the byte snapshot below includes it.
		db.sequences.put("nir", 100);
		db.save();
		byte[] before = Files.readAllBytes(tmp.getRoot().toPath().resolve("db.json"));
		// Builds a row template whose two %s fill the invoice suffix and the date.
		String row = "<r><furnizor>RO123</furnizor><factura>F%s</factura><data>%s</data><produs>Faina</produs><cantitate>1</cantitate><pret>1</pret>"
				+ "<tva>9</tva><magazie>Bar</magazie></r>";
		File f = new File(tmp.getRoot(), "n.xml");
		// The second row's date is in yyyy-MM-dd form, so the whole file is rejected: the count is
		// 0, db.json is byte-identical and even the valid first row leaves no NIR.
		Files.writeString(f.toPath(), "<n>" + String.format(row, 1, "01.03.2024") + String.format(row, 2, "2024-03-02") + "</n>");
		assertEquals(0, new ImportNiruriXmlListener(null).importFile(f));
		assertTrue(Arrays.equals(before, Files.readAllBytes(tmp.getRoot().toPath().resolve("db.json"))));
		assertTrue(DataStore.getInstance().nirs.isEmpty());
		// Writes the same two rows again, now with both dates in dd.MM.yyyy.
		Files.writeString(f.toPath(), "<n>" + String.format(row, 1, "01.03.2024") + String.format(row, 2, "02.03.2024") + "</n>");
		assertEquals(2, new ImportNiruriXmlListener(null).importFile(f));
		// The rejected attempt used up no numbers, so the two NIRs follow the preset 100 as 101
		// and 102, and the saved sequence ends at 102.
		assertEquals(102, DataStore.readFile().nirs.lastElement().numarNir);
		assertEquals(Integer.valueOf(102), DataStore.readFile().sequences.get("nir"));
	}

	@Test
	public void legalPersonsUpdateAStoredCui() {
		// Stores a legal person whose CUI is "123", without a prefix.
		new ImportPersoaneJuridiceCsvListener(null).importRows(Arrays.asList(row("denumire", "Vechi", "cui", "123")));
		// "RO123" matches the stored "123", so that person is renamed to Nou rather than added
		// again; "456" is new, which gives two persons.
		new ImportPersoaneJuridiceCielListener(null).importRows(Arrays.asList(row("denumire", "Nou", "cui", "RO123"), row("denumire", "Alt", "cui", "456")));
		assertEquals(2, db.legalPersons.size());
		assertEquals("Nou", db.legalPersons.get(0).name);
	}

	@Test
	public void invoicesAndBillsWithTheirPayment() {
		// Both rows carry numar 7 and form one invoice; "pizza" matches Pizza ignoring case, while
		// "Nimic" matches no product and its line is left out.
		assertEquals(1, new ImportFacturiVanzareCielListener(null).importRows(Arrays.asList(
				row("numar", "7", "data", "02.03.2024", "client", "RO456", "produs", "pizza", "cantitate", "1", "valoare", "30", "tva", "19"),
				row("numar", "7", "data", "02.03.2024", "client", "RO456", "produs", "Nimic", "cantitate", "1", "valoare", "5", "tva", "19"))));
		SalesInvoice inv = db.salesInvoices.get(0);
		assertEquals(FacturaEmisaTipDocument.FACTURA_FARA_BON_FISCAL, inv.docType);
		// Client RO456 is created as the first legal person, and the invoice keeps the raw CUI as
		// clientName.
		assertEquals(db.legalPersons.get(0).id, inv.clientId);
		assertEquals("RO456", inv.clientName);
		assertEquals(1, inv.lines.size());
		assertEquals(0.19, inv.lines.get(0).vatRate, 0);
		// Rows are grouped by numar, so bill 1 gets two Pizza lines and bill 2 gets one; the count
		// returned is the 2 bills.
		assertEquals(2, new ImportNoteListener(null, null).importRows(Arrays.asList(
				row("numar", "1", "data", "02.03.2024", "produs", "Pizza", "cantitate", "2", "valoare", "60", "tip_plata", "Card", "locatie", "Terasa"),
				row("numar", "2", "data", "02.03.2024", "produs", "Pizza", "cantitate", "1", "valoare", "30", "tip_plata", "Numerar"),
				row("numar", "1", "data", "02.03.2024", "produs", "Pizza", "cantitate", "1", "valoare", "30.5", "tip_plata", "Card"))));
		// Index 1 is bill 1, the document stored right after the invoice.
		SalesInvoice bill = db.salesInvoices.get(1);
		assertEquals(FacturaEmisaTipDocument.BON_FISCAL_FARA_CUI, bill.docType);
		assertEquals(2, bill.lines.size());
		// These rows have no tva column, so the line VAT comes from the product: Pizza's 0.09.
		assertEquals(0.09, bill.lines.get(0).vatRate, 0);
		// The first cash entry is the payment of bill 1, linked through documentTypeId to the
		// bill's id.
		CashEntry c = db.cashEntries.get(0);
		assertEquals(Integer.valueOf(bill.id), c.documentTypeId);
		assertEquals("Card", c.paymentType);
		// The location comes from bill 1's first row and is set both on the cash entry and on the
		// bill.
		assertEquals("Terasa", c.location);
		assertEquals("Terasa", bill.location.name);
		// The payment sums the bill's row values: 60 + 30.5 = 90.5.
		assertEquals(90.5, c.amount, 0);
		assertEquals(bill.date, c.date);
	}

	@Test
	public void transfersBetweenWarehouses() {
		// Neither the warehouses nor Faina exist beforehand; the transfer creates Depozit, Bar and
		// Faina by name, and the lookups below find them.
		new ImportTransferuriCielListener(null).importRows(Arrays.asList(row("data", "03.03.2024", "din", "Depozit", "in", "Bar", "produs", "Faina", "cantitate", "4")));
		Transfer t = db.transfers.get(0);
		assertEquals(StockLogic.getInstance().findWarehouse("Depozit").id, t.fromWarehouseId);
		assertEquals(StockLogic.getInstance().findWarehouse("Bar").id, t.toWarehouseId);
		assertEquals(StockLogic.getInstance().findStock("Faina").id, t.stockId);
		assertEquals(4, t.quantity, 0);
	}

	@Test
	public void priceChangeReportsAnUnknownProduct() {
		// Only Pizza is updated, so the count is 1; the unknown product Nimic is neither counted
		// nor added.
		assertEquals(1, new ModificaPreturiListener(null).importRows(Arrays.asList(row("produs", "Pizza", "pret", "31"), row("produs", "Nimic", "pret", "5"))));
		new ModificaCodBareListener(null).importRows(Arrays.asList(row("produs", "Pizza", "cod_bare", "594")));
		// The reread file still has one product, which shows the changes were saved without
		// creating Nimic.
		assertEquals(1, DataStore.readFile().products.size());
		assertEquals(31, db.products.get(0).salePrice, 0);
		assertEquals("594", db.products.get(0).barcode);
	}

	@Test
	public void cardCodesNeverRepeat() throws Exception {
		// The first batch writes 3 codes to a file.
		File first = new GenerareCarduriFidelitateListener(null).generate(3);
		// Reloading makes the second generator start from the saved store, so the first batch must
		// have been persisted for codes to stay unique.
		DataStore.load();
		File second = new GenerareCarduriFidelitateListener(null).generate(2);
		HashSet<String> codes = new HashSet<>(Files.readAllLines(first.toPath()));
		codes.addAll(Files.readAllLines(second.toPath()));
		// Both files together hold 6 distinct lines, and the store keeps 3 + 2 = 5 cards, with no
		// code repeated between the batches.
		assertEquals(6, codes.size());
		assertEquals(5, DataStore.getInstance().loyaltyCards.size());
	}
}
