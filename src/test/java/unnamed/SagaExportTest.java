/*
 * Tests the exporters that write a period's NIRs, sales, cash movements and partner lists to DBF
 * files, read back with DBFReader. setUp writes a JSON store to db.json, turning single quotes
 * into double quotes and each @ into one March timestamp, then loads it; the period is March and
 * output goes to the folder out. SagaExporter.importXls reads XLS code lists into a map keyed by
 * numeric CUI, plus two MaxValueHolder counters, and createResolver continues those counters when
 * it assigns codes to new partners. Each exporter returns a Vector of error messages.
 */
package unnamed;

import static org.junit.Assert.*;

import com.linuxense.javadbf.DBFReader;
import com.linuxense.javadbf.DBFRow;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import jxl.Workbook;
import jxl.write.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import ro.deversoft.utils.noarch.Formatters;
import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.utils.Client;

public class SagaExportTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private Date start, stop;
	private String dir;

	/**
	 * VAT rate 1 is written as 9 and rate 2 as 0.19, and both come out as percentages (9 and 19)
	 * in the files. Persons 11 and 20 are in the VAT-payer group, and 20 also in tvaincasare.
	 */
	private static final String STORE = "{'vatRates':[{'id':1,'rate':9},{'id':2,'rate':0.19}],'units':[{'id':1,'code':'BUC'}],"
			+ "'tipArticol':[{'id':1,'typeName':'Marfa','debitAccount':'707','prefix':'371','tipStock':'MARFA'},{'id':2,'prefix':'301','tipStock':'MATERIE_PRIMA'},"
			+ "{'id':3,'debitAccount':'708','tipStock':'PRODUS_FINIT'}],'warehouses':[{'id':1,'marfaCode':'01','materialCode':'02','profitGroup':'G1'}],"
			+ "'stocks':[{'id':1,'tipArticolId':1,'unitId':1},{'id':2,'tipArticolId':2}],"
			+ "'products':[{'id':1,'name':'Bere','tipArticolId':1,'stockId':1},{'id':2,'name':'Pizza','tipArticolId':3}],"
			+ "'legalPersons':[{'id':10,'name':'a','cui':'RO111','supplier':true,'active':true},{'id':11,'name':'b','cui':'222','supplier':true,'active':true},"
			+ "{'id':20,'name':'c','cui':'333'}],'clientGroups':{'pers_juridice_groups_platitor_tva':[11,20],'pers_juridice_groups_tvaincasare':[20]},"
			+ "'supplierDocuments':[{'nirId':1,'idFurnizor':10,'tipFactura':'Factura','dataEmiterii':@},"
			+ "{'nirId':2,'idFurnizor':11,'tipFactura':'BonFiscal','dataEmiterii':@}],'nirs':[{'id':1,'numarNir':5},{'id':2,'numarNir':6}],"
			+ "'nirEntries':[{'nirId':1,'denumireProdus':'Făină albă 000','idMagazie':1,'cant':10,'valoareCumparare':100,'tvaFurnizorTotal':9,'idTva':1,'ingredientId':1},"
			+ "{'nirId':2,'idMagazie':1,'cant':5,'valoareCumparare':50,'tvaFurnizorTotal':9.5,'idTva':2,'ingredientId':2}],'salesInvoices':["
			+ "{'id':1,'date':@,'dueDate':@,'docType':'FACTURA_FARA_BON_FISCAL','clientId':20,'clientName':'333','lines':[{'productId':1,'vatRate':0.09,'warehouseId':1,'lineValue':21.8}]},"
			+ "{'id':2,'number':'B2','date':@,'dueDate':@,'docType':'BON_FISCAL_CU_CUI','clientName':'RO444','lines':[{'productId':2,'vatRate':0.09,'warehouseId':1,'lineValue':10.9}]},"
			+ "{'id':3,'date':@,'docType':'BON_FISCAL_FARA_CUI','location':{'name':'L1','clientCode':'C1'},'lines':[{'productId':2,'vatRate':0.09,'warehouseId':1,'lineValue':10.9}]},"
			+ "{'id':4,'date':@,'docType':'BON_FISCAL_FARA_CUI','location':{'name':'L1','clientCode':'C1'},'lines':[{'productId':1,'vatRate':0.19,'warehouseId':1,'lineValue':11.9}]}],"
			+ "'cashEntries':[{'date':@,'documentTypeId':1,'clientId':20,'location':'L1','paymentType':'CASH','amount':21.8},"
			+ "{'date':@,'documentTypeId':2,'clientName':'RO444','location':'L1','paymentType':'CARD','amount':10.9},{'date':@,'documentTypeId':3,'location':'L1','paymentType':'CASH','amount':10.9},"
			+ "{'date':@,'documentTypeId':4,'location':'L1','paymentType':'CASH','amount':11.9},{'date':@,'documentTypeId':3,'location':'L2','paymentType':'CARD','amount':5}]}";

	@Before
	public void setUp() throws Exception {
		GlobalConfig.getInstance().dataDir = tmp.getRoot().getPath();
		Files.writeString(tmp.getRoot().toPath().resolve("db.json"), STORE.replace('\'', '"').replace("@", "\"2024-03-05 10:00:00\""));
		DataStore.load();
		start = Formatters.DATE_FORMAT_RO.parse("01.03.2024");
		stop = Formatters.DATE_FORMAT_RO.parse("31.03.2024");
		dir = tmp.newFolder("out").getPath();
	}

	/**
	 * Builds a one-sheet workbook from rows whose cells are separated by |, all stored as text
	 * labels, and returns its path.
	 */
	private String xls(String... rows) throws Exception {
		File f = tmp.newFile();
		WritableWorkbook wb = Workbook.createWorkbook(f);
		WritableSheet sheet = wb.createSheet("p", 0);
		for (int r = 0; r < rows.length; r++) {
			String[] cells = rows[r].split("\\|");
			for (int c = 0; c < cells.length; c++) {
				sheet.addCell(new Label(c, r, cells[c]));
			}
		}
		wb.write();
		wb.close();
		return f.getPath();
	}

	/**
	 * For each output file whose name contains part, this appends every row's chosen columns, each
	 * followed by a space, and ends each row with ';'.
	 */
	private String dbf(String part, String cols) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (File f : new File(dir).listFiles()) {
			if (f.getName().contains(part)) {
				DBFReader reader = new DBFReader(new FileInputStream(f));
				for (DBFRow row; (row = reader.nextRow()) != null; sb.append(';')) {
					for (String col : cols.split(",")) {
						sb.append(row.getString(col)).append(' ');
					}
				}
				reader.close();
			}
		}
		return sb.toString();
	}

	/**
	 * If two items share an id, the later one overwrites the earlier in the map.
	 */
	private static <T> Map<Integer, T> byId(List<T> list, java.util.function.Function<T, Integer> id) {
		Map<Integer, T> map = new HashMap<>();
		list.forEach(t -> map.put(id.apply(t), t));
		return map;
	}

	private static Map<Integer, Client> clients() {
		return byId(ConfigRegistry.getClientRegistry().listAllClients(), Client::getId);
	}

	private static Map<Integer, Stock> stocks() {
		return byId(StockLogic.getInstance().getStocks(true), Stock::getId);
	}

	private static CodeResolver emptyResolver() {
		return SagaExporter.createResolver(new HashMap<>(), new MaxValueHolder(), new MaxValueHolder());
	}

	/**
	 * Collects every product with its stocks and passes them to the sales exporter; types is
	 * filled with document numbers keyed by document id.
	 */
	private Vector<String> exportIesiri(List invoices, CodeResolver resolver, Map<Integer, String> types) {
		Vector<Product> products = ProductRegistry.getInstance().listProducts(-1, -1);
		Integer[] ids = products.stream().map(Product::getId).toArray(Integer[]::new);
		return SagaIesireExporter.getInstance().exportIesiri(invoices, start, stop, dir, clients(), stocks(), RestLogic.getInstance().getStocksByIds(ids),
				byId(products, Product::getId), StockLogic.getInstance().getStocksByProducts(ids), resolver, types);
	}

	@Test
	public void exportAllJoinsTheExporters() throws Exception {
		Map<Long, AccountCode> sup = new LinkedHashMap<>(), cli = new LinkedHashMap<>();
		MaxValueHolder supDebit = new MaxValueHolder(), supCredit = new MaxValueHolder(), cliDebit = new MaxValueHolder(), cliCredit = new MaxValueHolder();
		// the 4111 row of the suppliers file is not a supplier: it moves no counter
		assertTrue(SagaExporter.importXls(xls("Cod|Denumire|CUI|Analitic", "00012|Vechi|RO111|401.00017", "00030|Altul|555|4111.00040"), "401", sup, supDebit, supCredit));
		// RO111 already has code 00012; supplier 222 (id 11) is new and gets 00013 and 401.00018,
		// continuing the counters.
		CodeResolver supResolver = SagaExporter.createResolver(sup, supDebit, supCredit);
		assertEquals(0, SagaIntrariExporter.getInstance().exportIntrari(start, stop, dir, byId(ConfigRegistry.getClientRegistry().listClients(1, 1), Client::getId), stocks(),
				supResolver).size());
		// Only 00013, the code created during this run, appears in the supplier file.
		SagaExporter.getInstance().exportRecords(dir, start, stop, new SupplierFormat(), new ArrayList<>(sup.values()));
		// This list has no header row; the RO111 row is not read as a client, which leaves the
		// counters at 00005 and 4111.00007.
		assertTrue(SagaExporter.importXls(xls("00005|Client|RO333|4111.00007", "00009|Vechi|RO111|401.00017"), "4111", cli, cliDebit, cliCredit));
		CodeResolver cliResolver = SagaExporter.createResolver(cli, cliDebit, cliCredit);
		Map<Integer, String> documentTypes = new HashMap<>();
		Map<Integer, Client> clients = clients();
		Vector sales = new Vector<>(), purch = new Vector<>();
		TreeSet<Integer> clientIds = new TreeSet<>();
		ReceiptService.getInstance().collectReceipts(start, stop, new HashMap(), clients, new Vector<>(), sales, purch, clientIds);
		// Receipts are appended to the invoices so that one call exports all sales.
		purch.addAll(sales);
		assertEquals(0, exportIesiri(purch, cliResolver, documentTypes).size());
		// The cash export uses the clientIds from collectReceipts and the documentTypes filled by
		// the sales export.
		assertEquals(0, SagaMonetarExporter.getInstance().exportMonetar(start, stop, dir, clientIds, clients, cliResolver, documentTypes).size());
		SagaExporter.getInstance().exportRecords(dir, start, stop, new ClientFormat(), new ArrayList<>(cli.values()));

		assertEquals(6, new File(dir).list().length);
		// The account joins the article type prefix and the warehouse code: 371.01.9 for goods and
		// 301.02 for raw material. The product name is written without diacritics.
		assertEquals("5 00012 371.01.9 9 100.00 G1 Faina alba 000 ;6 00013 301.02 19 50.00 G1  ;", dbf("IN_", "NR_NIR,COD,CONT,TVA_ART,VALOARE,GRUPA,DEN_ART"));
		// IS_TVA is 1 because person 11 is in the VAT-payer group.
		assertEquals("00013 401.00018 222 1 ;", dbf("FURNIZORI_", "COD,ANALITIC,COD_FISCAL,IS_TVA"));
		// Invoice 1 (client 333) uses code 00005 and account 707.01.9, with 21.8 at 0.09 split
		// into 20.00 and 1.80. B2 (RO444) gets new code 00006. Receipts without a CUI use their
		// location's client code, C1.
		assertEquals("00005 707.01.9 20.00 1.80 ;00006 708.02 10.00 0.90 ;C1 708.02 10.00 0.90 ;C1 707.01.19 10.00 1.90 ;", dbf("IE_", "COD,CONT,VALOARE,TVA"));
		// Cash entries of known clients are credited to each client's analytic account: 21.80 for
		// 333, and 10.90 by card for B2, which uses the new 4111.00008.
		assertEquals("5311 4111.00007 21.80 Incasare CASH ;5311 4111.00008 10.90 Incasare CARD B2 ;", dbf("Cunoscut", "CONT_D,CONT_C,SUMA,EXPLICATIE"));
		// Client-less entries are summed by location and payment type: L1 cash 10.9 + 11.9 =
		// 22.80, and L2 card 5.00.
		assertEquals("5311 4111 22.80 ;5311 4111 5.00 ;", dbf("Casa", "CONT_D,CONT_C,SUMA"));
		assertEquals("00006 4111.00008 444 1 ;", dbf("CLIENTI_", "COD,ANALITIC,COD_FISCAL,IS_TVA"));
	}

	@Test
	public void resolverCountsOnlyNewNumericCuis() throws Exception {
		Map<Long, AccountCode> map = new HashMap<>();
		MaxValueHolder code = new MaxValueHolder(), analytic = new MaxValueHolder();
		// A missing file makes importXls return false.
		assertFalse(SagaExporter.importXls(tmp.getRoot() + "/lipsa.xls", "4111", map, code, analytic));
		// no analytic: not a client; a non-numeric code or analytic moves no counter
		assertTrue(SagaExporter.importXls(xls("00004|A|111|4111.00009", "00007|B|112", "X8|C|113|4111.0002A"), "4111", map, code, analytic));
		// 112 has no analytic and is skipped; 113's non-numeric code and analytic are still mapped
		// under its CUI but move no counter.
		assertEquals("[111, 113]", new TreeSet<>(map.keySet()).toString());
		CodeResolver resolver = SagaExporter.createResolver(map, code, analytic);
		// A non-numeric CUI resolves to null.
		assertNull(resolver.resolveCui("abc", "X", "RO", false));
		// Person 20 (CUI 333) is in the VAT-payer group; its new code and analytic follow the
		// counters 00004 and 00009.
		AccountCode added = resolver.resolveClient("RO333", DataStore.getInstance().legalPersons.get(2));
		assertEquals("00005 00010 true", added.code + " " + added.analytic + " " + added.vatPayer);
		// Codes are keyed by the numeric CUI, so "333" finds the entry created for "RO333".
		assertSame(added, resolver.resolveCui("333", "Client", "RO", false));
	}

	@Test
	public void monetarMatrixFallbackGroupingAndSameAccountSkip() throws Exception {
		// the store's entries, all as cash sales: CASH at L1 (here Restaurant, its notes past 200) on day 5 and 31, CASH at L2, CARD at L1 and L2
		for (CashEntry c : DataStore.getInstance().cashEntries)
			if ("L1".equals(c.location))
				c.location = "Restaurant";
		// Restaurant's numbers continue from 200, so its first document is 201.
		DataStore.getInstance().sequences.put("sagaexport_monetar_id_Restaurant", 200);
		// Entry 2 (cash at Restaurant) moves to 31 March, so it forms a separate day.
		DataStore.getInstance().cashEntries.get(2).date = stop;
		// Entry 3, cash of 11.9, moves to L2.
		DataStore.getInstance().cashEntries.get(3).location = "L2";
		// The exporter reads these account matrices from the working directory; their bytes are
		// kept and restored in finally so the files stay unchanged.
		Path debit = Path.of("conf/export_saga/sagaMonetarContDebit.json"), credit = Path.of("conf/export_saga/sagaMonetarContCredit.json");
		byte[] debit0 = Files.readAllBytes(debit), credit0 = Files.readAllBytes(credit);
		try {
			// The outer key is the payment type and the inner key the location, with "*" as a
			// fallback: cash at L2 is 5312, card at L2 is 5126, and card anywhere else is 5125.
			Files.writeString(debit, "{\"*\":{\"*\":\"5311\",\"L2\":\"5312\"},\"CARD\":{\"*\":\"5125\",\"L2\":\"5126\"}}");
			Files.writeString(credit, "{\"*\":{\"*\":\"4111\"},\"CARD\":{\"*\":\"5125\"}}");
			// With empty clientIds and null client data, every entry is exported as a cash
			// movement without a client.
			SagaMonetarExporter.getInstance().exportMonetar(start, stop, dir, new TreeSet<>(), null, null, null);
		} finally {
			Files.write(debit, debit0);
			Files.write(credit, credit0);
		}
		// CARD at Restaurant is 5125 on both sides: skipped, its number MON_Restaurant_202 is spent
		assertEquals("MON_Restaurant_201 5311 4111 21.80 ;MON_L2_1 5312 4111 11.90 ;MON_L2_2 5126 5125 5.00 ;MON_Restaurant_203 5311 4111 10.90 ;",
				dbf("Casa", "NDP,CONT_D,CONT_C,SUMA"));
	}

	@Test
	public void iesiriDocumentTypes() throws Exception {
		// the store's F, BC and B; B4 turns into an FB without a client; FB and B have no due date
		List<SalesInvoice> invoices = DataStore.getInstance().salesInvoices;
		// fb is document 4 turned into FACTURA_CU_BON_FISCAL numbered FB; b is document 3, with
		// three receipts and an empty Location that has no client code.
		SalesInvoice fb = invoices.get(3), b = invoices.get(2);
		fb.docType = FacturaEmisaTipDocument.FACTURA_CU_BON_FISCAL;
		fb.number = "FB";
		b.receiptCount = 3;
		b.location = new Location();
		fb.dueDate = b.dueDate = null;
		GlobalConfig config = GlobalConfig.getInstance();
		// The generic client code is saved here and put back after the export.
		String generic = config.genericClientCode;
		config.genericClientCode = "GEN";
		Map<Integer, String> types = new HashMap<>();
		// An empty resolver has no known codes, so new partners are numbered from 00001.
		Vector<String> errors = exportIesiri(invoices, emptyResolver(), types);
		config.genericClientCode = generic;
		// FB: two messages, no COD; only F (client in the tvaincasare group) has TVAI 1
		assertEquals("F 00001 1  ;BC 00002 0  ;B GEN 0 NrBonuri=3 ;FB  0  ;", dbf("IE_", "TIP,COD,TVAI,INF_SUPLM"));
		// Only documents 2 and 4 appear, mapped to their numbers B2 and FB.
		assertEquals("{2=B2, 4=FB}", types.toString());
		assertTrue(errors.size() == 2 && errors.get(1).contains("factura FB nu exista un client asociat"));
	}

	@Test
	public void nirWithoutAccountPrefixStopsIntrari() throws Exception {
		// Article type 0, Marfa, belongs to stock 1 in NIR 5; without its prefix, exportIntrari
		// returns this single error and writes no file.
		DataStore.getInstance().tipArticol.get(0).prefix = null;
		Vector<String> errors = SagaIntrariExporter.getInstance().exportIntrari(start, stop, dir, clients(), stocks(), emptyResolver());
		assertEquals("[Prefix cont necompletat pentru tipul de articol Marfa]", errors.toString());
		assertEquals(0, new File(dir).list().length);
	}
}
