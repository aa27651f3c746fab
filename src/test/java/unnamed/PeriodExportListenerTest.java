/*
 * Tests the period exporters, which write the store's sales invoices between two dates to a text
 * file, each in its own layout. setUp seeds two products and three one-line documents: invoice F1
 * on 1 March, bill B2 on 31 March at 22:15, and invoice F3 on 1 April. Exports run from 1 March
 * 00:00 to 31 March 00:00; B2 is included and F3 is not, so the stop date covers the whole of its
 * day. L1 and L2 give the shared field order: number, date, CUI, product, quantity, net value,
 * VAT.
 */
package unnamed;

import static org.junit.Assert.*;
import static ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.gui.ActiuniPanel;

public class PeriodExportListenerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy HH:mm");
	/**
	 * The line value is gross: 23.8 at 0.19 splits into 20.00 net and 3.80 VAT, and 10.9 at 0.09
	 * into 10.00 and 0.90; quantities have three decimals, and a bill without a CUI leaves that
	 * field empty.
	 */
	static final String L1 = "F1;01.03.2024;RO123;Ciorba & paine;2.000;20.00;3.80\n", L2 = "B2;31.03.2024;;Bere;1.000;10.00;0.90\n";

	@Before
	public void setUp() throws Exception {
		GlobalConfig.getInstance().dataDir = tmp.getRoot().getPath();
		DataStore.load();
		product(1, "Ciorba & paine");
		product(2, "Bere");
		doc("F1", "01.03.2024 10:00", "RO123", FACTURA_FARA_BON_FISCAL, 1, 2, 23.8, 0.19);
		doc("B2", "31.03.2024 22:15", null, BON_FISCAL_FARA_CUI, 2, 1, 10.9, 0.09);
		doc("F3", "01.04.2024 08:00", "RO123", FACTURA_FARA_BON_FISCAL, 2, 5, 59.5, 0.19);
	}

	void product(int id, String name) {
		Product p = new Product();
		p.id = id;
		p.name = name;
		DataStore.getInstance().products.add(p);
	}

	/**
	 * Builds a one-line SalesInvoice; clientName carries the CUI, or null for a bill.
	 */
	void doc(String nr, String date, String cui, FacturaEmisaTipDocument type, int product, double qty, double value, double vat) throws Exception {
		SalesInvoice d = new SalesInvoice();
		d.number = nr;
		d.date = fmt.parse(date);
		d.clientName = cui;
		d.docType = type;
		InvoiceLine l = new InvoiceLine();
		l.productId = product;
		l.amount = qty;
		l.lineValue = value;
		l.vatRate = vat;
		d.lines.add(l);
		DataStore.getInstance().salesInvoices.add(d);
	}

	String export(PeriodExportListener l) throws Exception {
		// Every export here covers March, and the returned File is read back as text.
		return Files.readString(l.export(fmt.parse("01.03.2024 00:00"), fmt.parse("31.03.2024 00:00")).toPath());
	}

	@Test
	public void collectsThePeriodIntoOneFileUnderTheTarget() throws Exception {
		new ExportUiPathListener(null).export(fmt.parse("01.03.2024 00:00"), fmt.parse("31.03.2024 00:00"));
		// The listener writes exactly one file under the uipath folder, named after the period's
		// two dates.
		assertEquals(1, new File(tmp.getRoot(), "uipath").list().length);
		assertTrue(new File(tmp.getRoot(), "uipath/uipath_01.03.2024_31.03.2024.csv").exists());
	}

	@Test
	public void winMentorWritesTabbedLines() throws Exception {
		// Has the same fields as the CSV, but separated by tabs, with CRLF line ends and no
		// header.
		assertEquals((L1 + L2).replace(";", "\t").replace("\n", "\r\n"), export(new ExportWinMentorListener(null, new ActiuniPanel())));
	}

	@Test
	public void platphormaWritesCsv() throws Exception {
		assertEquals("numar;data;cui;produs;cantitate;valoare;tva\n" + L1 + L2, export(new ExportPlatphormaListener(null, new ActiuniPanel())));
	}

	@Test
	public void uiPathWritesTheDocumentCode() throws Exception {
		// Each line starts with the document type's code, followed by the common fields.
		assertEquals("tip;numar;data;cui;produs;cantitate;valoare;tva\n" + FACTURA_FARA_BON_FISCAL.getCod() + ";" + L1 + BON_FISCAL_FARA_CUI.getCod() + ";" + L2,
				export(new ExportUiPathListener(null)));
	}

	@Test
	public void sagaXmlWritesInvoicesWithLines() throws Exception {
		String xml = export(new ExportSagaXmlListener(null, new ActiuniPanel()));
		// Special characters in product names are escaped, so & becomes &amp;.
		assertTrue(xml.contains("<Factura>\n<Antet><Numar>F1</Numar><Data>01.03.2024</Data><ClientCUI>RO123</ClientCUI></Antet>\n<Detalii>\n"
				+ "<Linie><Produs>Ciorba &amp; paine</Produs><Cantitate>2.000</Cantitate><Valoare>20.00</Valoare><TVA>3.80</TVA></Linie>\n</Detalii>\n</Factura>"));
		assertTrue(xml.contains("<Numar>B2</Numar><Data>31.03.2024</Data>"));
		assertTrue(xml.contains("<TVA>0.90</TVA>"));
		assertFalse(xml.contains("F3"));
		// Splitting on the tag gives one part more than there are matches, so this counts exactly
		// two documents, F1 and B2.
		assertEquals(2, xml.split("<Factura>").length - 1);
	}
}
