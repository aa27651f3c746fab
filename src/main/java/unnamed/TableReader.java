/*
 * Reads an import file into one map per row, keyed by lower-cased column name. An .xml file gives
 * one row per child element of the root, keyed by that element's own child names. The first sheet
 * of an .xls file, or any other file read as semicolon-separated UTF-8 text, is first read into a
 * grid. The grid's first line names the columns, and each later line that is not blank becomes a
 * row.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

import jxl.Cell;
import jxl.DateCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

public final class TableReader {

	private TableReader() {
	}

	public static List<Map<String, String>> read(File f) throws IOException {
		List<Map<String, String>> rows = new ArrayList<>();
		List<List<String>> grid = new ArrayList<>();
		String name = f.getName().toLowerCase();
		try {
			if (name.endsWith(".xml")) {
				for (Node r = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement().getFirstChild(); r != null; r = r.getNextSibling()) {
					// Text and comment nodes between elements are skipped; if a child name
					// repeats, the last value wins.
					if (r.getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					Map<String, String> row = new HashMap<>();
					for (Node c = r.getFirstChild(); c != null; c = c.getNextSibling()) {
						if (c.getNodeType() == Node.ELEMENT_NODE) {
							row.put(c.getNodeName().trim().toLowerCase(), c.getTextContent().trim());
						}
					}
					rows.add(row);
				}
				return rows;
			}
			if (name.endsWith(".xls")) {
				Workbook w = Workbook.getWorkbook(f);
				Sheet s = w.getSheet(0);
				// a date cell is read as the dd.MM.yyyy text the imports parse; jxl gives its date in UTC;
				// a number cell as its whole value in plain digits
				SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy");
				day.setTimeZone(TimeZone.getTimeZone("UTC"));
				for (int r = 0; r < s.getRows(); r++) {
					List<String> row = new ArrayList<>();
					for (int c = 0; c < s.getColumns(); c++) {
						Cell cell = s.getCell(c, r);
						// Number cells are cut to their digits: 12.50 gives 12.5 and 1000.0 gives
						// 1000.
						row.add(cell instanceof DateCell ? day.format(((DateCell) cell).getDate())
								: cell instanceof NumberCell ? BigDecimal.valueOf(((NumberCell) cell).getValue()).stripTrailingZeros().toPlainString()
								: cell.getContents());
					}
					grid.add(row);
				}
				w.close();
			} else {
				for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
					// The -1 limit keeps trailing empty fields, so "a;b;" gives three cells.
					grid.add(Arrays.asList(line.split(";", -1)));
				}
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			// Parser and workbook errors are wrapped, so callers handle a single exception type.
			throw new IOException(e);
		}
		// Row 0 is the header, so data starts at 1; a file with only a header gives no rows.
		for (int r = 1; r < grid.size(); r++) {
			if (String.join("", grid.get(r)).trim().isEmpty()) {
				continue;
			}
			Map<String, String> row = new HashMap<>();
			// Only the columns present in both the header and the row are read; cells past the
			// header are dropped, and a short row just has fewer keys.
			for (int c = 0; c < Math.min(grid.get(0).size(), grid.get(r).size()); c++) {
				// A byte-order mark on the header text is removed, so the first column still
				// matches its name.
				row.put(grid.get(0).get(c).replace("\uFEFF", "").trim().toLowerCase(), grid.get(r).get(c).trim());
			}
			rows.add(row);
		}
		return rows;
	}
}
