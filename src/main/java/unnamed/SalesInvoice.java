/*
 * A sales document with its type, client and lines. receiptCount counts receipts merged into it.
 * location and lines start as empty objects, so they are not null until replaced. Its text is the
 * type and the number.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;

public class SalesInvoice {
	public int id;
	public String number;
	public Date date;
	public Date dueDate;
	public FacturaEmisaTipDocument docType;
	public int receiptCount;
	public int clientId;
	public String clientName;
	public Location location = new Location();
	public List<InvoiceLine> lines = new ArrayList<>();

	@Override
	public String toString() {
		return docType + " " + number;
	}
}
