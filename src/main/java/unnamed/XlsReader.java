/*
 * Walks every sheet of a workbook row by row and reports to the listener. For each sheet it calls
 * onStart, then for each cell it calls onLabel (text cells only) and setCell, then finishRow after
 * each row and onSheetEnd after the sheet. The workbook closes even if a listener throws.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import jxl.Cell;
import jxl.CellType;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

final class XlsReader {

	static void read(File file, XlsRowListener listener) throws IOException, BiffException {
		Workbook workbook = Workbook.getWorkbook(file);
		try {
			for (Sheet sheet : workbook.getSheets()) {
				listener.onStart(sheet.getName());
				for (int row = 0; row < sheet.getRows(); row++) {
					for (Cell cell : sheet.getRow(row)) {
						if (cell.getType() == CellType.LABEL) {
							listener.onLabel(cell.getContents());
						}
						listener.setCell(row, cell.getColumn(), cell.getContents());
					}
					listener.finishRow();
				}
				listener.onSheetEnd();
			}
		} finally {
			workbook.close();
		}
	}
}
