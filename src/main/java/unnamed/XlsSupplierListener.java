/*
 * Receives spreadsheet cells row by row and turns each valid row into an imported AccountCode in
 * the shared map. setCell keeps the first four columns in fields, and finishRow checks them,
 * stores the bean and clears the fields. It also raises maxAnalitic and maxCode to the largest
 * numeric analytic suffix and code seen.
 */
package unnamed;

import java.util.Map;

import ro.deversoft.utils.noarch.Logger;
import ro.deversoft.utils.noarch.Validators;

final class XlsSupplierListener implements XlsRowListener {
	private String code;
	private String name;
	private String analytic;
	private String cui;
	private String prefix;
	private Map<Long, AccountCode> clientsById;
	private MaxValueHolder maxAnalitic;
	private MaxValueHolder maxCode;

	XlsSupplierListener(String prefix, Map<Long, AccountCode> clientsById, MaxValueHolder maxAnalitic, MaxValueHolder maxCode) {
		this.prefix = prefix;
		this.clientsById = clientsById;
		this.maxAnalitic = maxAnalitic;
		this.maxCode = maxCode;
	}

	@Override
	public void onStart(String sheetName) {
	}

	@Override
	public void onLabel(String label) {

	}

	@Override
	public void setCell(int row, int col, String data) {

		switch (col) {
		case 0:
			code = data;
			break;
		case 1:
			name = data;
			break;
		case 2:
			cui = StringNormalizer.normalize(data);
			break;
		case 3:
			analytic = data;
			break;
		default:
			break;

		}

	}

	@Override
	public void finishRow() {
		Logger.logDebugVerbose(getClass().getName(), " XLS import : code " + code + " cui " + cui + " denumire " + name + " analitic " + analytic);
		// A row needs a non-blank code and a tax id that passes correctLong; any other row is
		// skipped but still cleared.
		if (Validators.correctString(code) && Validators.correctLong(cui)) {

			AccountCode bean = new AccountCode();
			bean.imported = true;

			// Only analytics starting with the prefix are stored; the suffix is the text after the
			// first dot, or the whole text when there is no dot. Example: prefix 401 and analytic
			// 401.00012 store 00012 and raise maxAnalitic to at least 12.
			if (analytic != null && analytic.startsWith(prefix)) {
				int idx = analytic.indexOf(".");
				String newCode = analytic.substring(idx + 1);

				Logger.logDebugVerbose(this, "Analitic Original : " + analytic + " beginIndex : " + idx + " analiticNEW : " + newCode);
				bean.analytic = newCode;
				bean.code = code;
				bean.cui = cui;
				bean.name = name;

				// A repeated tax id replaces the earlier bean.
				clientsById.put(Long.parseLong(cui), bean);

				// A non-numeric analytic suffix or code keeps the partner but moves no maximum.
				try {
					int ccValue = Integer.parseInt(newCode);
					if (ccValue > maxAnalitic.value) {
						maxAnalitic.value = ccValue;
					}
				} catch (NumberFormatException e) {
					Logger.logDebugVerbose(this, "Analitic nenumeric : " + newCode);
				}

				try {
					int codeValue = Integer.parseInt(code);
					if (codeValue > maxCode.value) {
						maxCode.value = codeValue;
					}
				} catch (NumberFormatException e) {
					Logger.logDebugVerbose(this, "Cod nenumeric : " + code);
				}

			}

		}
		// Clearing stops a row with missing cells from keeping values from the previous row.
		code = null;
		cui = null;
		name = null;
		analytic = null;
	}

	@Override
	public void onSheetEnd() {
	}

}
