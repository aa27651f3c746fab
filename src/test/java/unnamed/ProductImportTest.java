/*
 * Tests TableReader, which turns CSV, XML and XLS files into lists of row maps with trimmed,
 * lowercase keys, and the importers for products and recipes built on it. setUp seeds the product
 * Pizza and the stock Faina in a fresh store and counts events: RestLogic.PRODUCTS in fired[0] and
 * StockLogic.WAREHOUSES in fired[1]. The importers take a File, return the number of rows they
 * accepted, and save to db.json, which the tests reread through DataStore.readFile.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.gui.ActiuniPanel;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;

public class ProductImportTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private DataStore db;
	/**
	 * An array lets the listener lambdas increment counters they capture; index 0 counts product
	 * events and index 1 warehouse events.
	 */
	private final int[] fired = new int[2];

	@Before
	public void setUp() {
		GlobalConfig.getInstance().dataDir = tmp.getRoot().getPath();
		DataStore.load();
		db = DataStore.getInstance();
		Product p = new Product();
		p.id = db.nextId(db.products);
		p.name = "Pizza";
		db.products.add(p);
		Stock s = new Stock();
		s.id = db.nextId(db.stocks);
		s.label = "Faina";
		db.stocks.add(s);
		RestLogic.getInstance().addListener(e -> fired[0]++, RestLogic.PRODUCTS);
		StockLogic.getInstance().addListener(e -> fired[1]++, StockLogic.WAREHOUSES);
	}

	private File file(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void readsCsvAndXml() throws Exception {
		// Headers and cells are trimmed and keys lowercased; the blank line and the line of blanks
		// are skipped, and the short row Apa has no pret key, so it reads as null.
		List<Map<String, String>> rows = TableReader.read(file("a.csv", " Denumire ;Pret\n Supa ;10,5\n\n ; \nApa\n"));
		assertEquals(2, rows.size());
		assertEquals("Supa", rows.get(0).get("denumire"));
		assertEquals("10,5", rows.get(0).get("pret"));
		assertEquals(null, rows.get(1).get("pret"));
		// Each child of the root element becomes a row, with tag names lowercased and text
		// trimmed.
		rows = TableReader.read(file("a.xml", "<produse>\n <produs><Denumire> Supa </Denumire><pret>10</pret></produs>\n <produs><denumire>Apa</denumire></produs>\n</produse>"));
		assertEquals(2, rows.size());
		assertEquals("Supa", rows.get(0).get("denumire"));
		assertEquals("10", rows.get(0).get("pret"));
		assertEquals("Apa", rows.get(1).get("denumire"));
	}

	@Test
	public void productsAddedOrUpdated() throws Exception {
		// PIZZA updates the existing Pizza ignoring case, Supa is added with its comma decimal,
		// and the nameless third row is skipped, so 2 rows are accepted.
		File f = file("p.csv", "denumire;pret;cod_bare;tva\nPIZZA;15;;9\nSupa;10,5;123;\n;5;;\n");
		assertEquals(2, new ImportProduseFiniteMasterErpListener(null, new ActiuniPanel()).importFile(f));
		List<Product> stored = DataStore.readFile().products;
		assertEquals(2, stored.size());
		assertEquals(15, stored.get(0).salePrice, 1e-9);
		// The tva text "9" becomes the rate 0.09.
		assertEquals(0.09, stored.get(0).vat, 1e-9);
		// The new product Supa takes the next id, 2, after Pizza.
		assertEquals(2, stored.get(1).id);
		assertEquals("123", stored.get(1).barcode);
		assertEquals(10.5, stored.get(1).salePrice, 1e-9);
		// The whole import fires a single product event and no warehouse event.
		assertEquals(1, fired[0]);
		assertEquals(0, fired[1]);
	}

	@Test
	public void recipesSkipUnknownProducts() throws Exception {
		// Pizza/faina matches the stock Faina ignoring case, at 0.2; Pizza/Branza creates a new
		// stock; the unknown Ciorba and the empty product are skipped, which leaves 2 rows.
		File f = file("r.csv", "produs;ingredient;cantitate\nPizza;faina;0,2\nPizza;Branza;0.1\nCiorba;Faina;1\n;Faina;1\n");
		assertEquals(2, new ImportRetetarCsvListener(null).importFile(f));
		DataStore stored = DataStore.readFile();
		assertEquals(1, stored.products.size());
		assertEquals(2, stored.stocks.size());
		assertEquals("Branza", stored.stocks.get(1).label);
		// The recipe map is keyed by stock id: Faina is 1 and the new Branza is 2.
		assertEquals(0.2, stored.products.get(0).recipe.get(1), 1e-9);
		assertEquals(0.1, stored.products.get(0).recipe.get(2), 1e-9);
		// Creating Branza fires one warehouse event.
		assertEquals(1, fired[1]);
	}

	@Test
	public void xlsProductsWithRecipes() throws Exception {
		File f = new File(tmp.getRoot(), "pr.xls");
		WritableWorkbook w = Workbook.createWorkbook(f);
		WritableSheet s = w.createSheet("produse", 0);
		String[][] cells = { { "Denumire", "pret", "ingredient", "cantitate" }, { "Supa", "", "Faina", "" }, { "Supa", "", "Apa", "" },
				{ "", "", "Sare", "" } };
		// Columns 0 and 2 (names) are labels; in data rows, columns 1 and 3 (pret, cantitate) get
		// the number r × 0.0125, that is 0.0125, 0.025 and 0.0375 for rows 1 to 3.
		for (int r = 0; r < cells.length; r++)
			for (int c = 0; c < 4; c++)
				s.addCell(r > 0 && c % 2 == 1 ? new jxl.write.Number(c, r, r * 0.0125) : new Label(c, r, cells[r][c]));
		s.addCell(new Label(4, 0, "data"));
		s.addCell(new jxl.write.DateTime(4, 1, new Date(1709596800000L)));
		s.addCell(new Label(5, 0, "cod_bare"));
		// A 13-digit whole number must come back as plain digits, not in exponent form or with
		// decimals.
		s.addCell(new jxl.write.Number(5, 1, 5941234567890d));
		w.write();
		w.close();
		// Date cells are read back as dd.MM.yyyy text.
		assertEquals("05.03.2024", TableReader.read(f).get(0).get("data"));
		// Numeric cells are read back as plain decimal text.
		assertEquals("0.0125", TableReader.read(f).get(0).get("pret"));
		// The two Supa rows are accepted; the third row has no product, so its ingredient Sare is
		// never created.
		assertEquals(2, new ImportProduseRetetarXlsListener(null).importFile(f));
		DataStore stored = DataStore.readFile();
		// Faina already existed and Apa is new, so there are 2 stocks.
		assertEquals(2, stored.stocks.size());
		Product supa = stored.products.get(1);
		assertEquals("Supa", supa.name);
		// The later Supa row's price, 0.025, wins; the recipe keeps Faina at 0.0125 and Apa at
		// 0.025.
		assertEquals(0.025, supa.salePrice, 0);
		assertEquals("5941234567890", supa.barcode);
		assertEquals(0.0125, supa.recipe.get(1), 0);
		assertEquals(0.025, supa.recipe.get(2), 0);
	}
}
