/*
 * Base for period exports. actionPerformed asks for a date range, and export fills the product
 * name map, creates a folder named after the target under the data directory, and writes the text
 * that the subclass's layout builds from that period's sales. cells gives subclasses the shared
 * per-line columns and relies on export having filled the names first.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;

public abstract class PeriodExportListener implements ActionListener {

	final Component owner;
	final RestLogic logic;
	final String target;
	final String ext;
	/**
	 * Maps product id to name. It is refilled on each export but never cleared, so names from
	 * earlier runs stay until overwritten.
	 */
	Map<Integer, String> names = new HashMap<>();

	PeriodExportListener(Component owner, RestLogic logic, String target, String ext) {
		this.owner = owner;
		this.logic = logic;
		this.target = target;
		this.ext = ext;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DateRange range = GuiUtils.exportDateConta(owner);
		if (range == null) {
			return;
		}
		try {
			Dialogs.showMessage(owner, "Fisier exportat: " + export(range.from, range.to).getPath(), target);
		} catch (IOException ex) {
			Logger.logException(this, ex);
			Dialogs.showError(owner, ex.getMessage(), target);
		}
	}

	public File export(Date start, Date stop) throws IOException {
		for (Product p : logic.getProducts(true)) {
			names.put(p.getId(), p.getName());
		}
		File dir = new File(GlobalConfig.getInstance().dataDir, target);
		dir.mkdirs();
		// The name joins target and both Romanian-format dates, so exporting the same range again
		// overwrites the earlier file.
		File file = new File(dir, target + "_" + Formatters.DATE_FORMAT_RO.format(start) + "_" + Formatters.DATE_FORMAT_RO.format(stop) + "." + ext);
		Files.writeString(file.toPath(), layout(ReceiptService.getInstance().listSales(start, stop)));
		return file;
	}

	// number, date, client CUI (only these when line is null), product, quantity, value without VAT, VAT
	String[] cells(SalesInvoice doc, InvoiceLine line) {
		String[] head = {doc.number, Formatters.DATE_FORMAT_RO.format(doc.date), Objects.toString(doc.clientName, "")};
		if (line == null) {
			return head;
		}
		// lineValue includes VAT: 119 at 0.19 gives a value of 100.00, and the VAT is the
		// difference, 19.00.
		double value = NumberRounding.computeValue(line.lineValue, line.vatRate);
		return new String[]{head[0], head[1], head[2], names.get(line.productId), NumberFormatter.format(line.amount, 3),
				NumberFormatter.format(value), NumberFormatter.format(line.lineValue - value)};
	}

	protected abstract String layout(List<SalesInvoice> docs);
}
