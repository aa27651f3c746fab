/*
 * Callbacks that XlsReader makes while walking a workbook, in the order declared here.
 */
package unnamed;

interface XlsRowListener {
	void onStart(String sheetName);

	void onLabel(String label);

	void setCell(int row, int col, String data);

	void finishRow();

	void onSheetEnd();
}
