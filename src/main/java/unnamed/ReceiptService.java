package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;
import ro.ixsanix.utils.Client;
import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Validators;

// Supplier documents and sales documents of a period.
public final class ReceiptService {
	private static ReceiptService instance;

	public static synchronized ReceiptService getInstance() {
		if (instance == null) {
			instance = new ReceiptService();
		}
		return instance;
	}

	// A date on the period's last day belongs to the period.
	public static boolean inPeriod(Date date, Date start, Date stop) {
		// date must be non-null. start and stop go through normalizeDay; date goes through it only
		// for the stop test.
		return !date.before(DateUtils.normalizeDay(start)) && !DateUtils.normalizeDay(date).after(DateUtils.normalizeDay(stop));
	}

	public static String getCui(ClientPersJuridica client) {
		return client.getCui();
	}

	public Vector<SupplierDocument> loadReceipts(Date start, Date stop) {
		Vector<SupplierDocument> docs = new Vector<>();
		for (SupplierDocument doc : DataStore.getInstance().supplierDocuments) {
			if (inPeriod(doc.dataEmiterii, start, stop)) {
				docs.add(doc);
			}
		}
		return docs;
	}

	public Vector<SalesInvoice> listSales(Date start, Date stop) {
		Vector<SalesInvoice> docs = new Vector<>();
		for (SalesInvoice doc : DataStore.getInstance().salesInvoices) {
			if (inPeriod(doc.date, start, stop)) {
				docs.add(doc);
			}
		}
		return docs;
	}

	// Invoices go to purch and receipts to sales; receipts without CUI of one day and location are merged,
	// through cache, into one document that counts them. The ids of the documents with a client go to clientIds.
	public void collectReceipts(Date start, Date stop, Map cache, Map<Integer, Client> clients, Vector<String> msgs, Vector sales, Vector purch, Set<Integer> clientIds) {
		for (SalesInvoice doc : listSales(start, stop)) {
			// Any document with a client id or client name is recorded, whatever its type.
			if (doc.clientId > 0 || Validators.correctString(doc.clientName)) {
				clientIds.add(doc.id);
			}
			if (doc.docType == FacturaEmisaTipDocument.FACTURA_FARA_BON_FISCAL || doc.docType == FacturaEmisaTipDocument.FACTURA_CU_BON_FISCAL) {
				purch.add(doc);
			} else if (doc.docType == FacturaEmisaTipDocument.BON_FISCAL_FARA_CUI) {
				// Key is the day plus the location name. Receipts of one day at two locations stay
				// apart; two locations sharing a name merge.
				String key = Formatters.DATE_FORMAT_RO.format(doc.date) + "|" + doc.location.name;
				SalesInvoice merged = (SalesInvoice) cache.get(key);
				if (merged == null) {
					merged = new SalesInvoice();
					// The merged document takes the id and number of the first receipt met for its
					// key.
					merged.id = doc.id;
					merged.number = doc.number;
					merged.date = DateUtils.normalizeDay(doc.date);
					merged.dueDate = merged.date;
					merged.docType = doc.docType;
					merged.location = doc.location;
					// A new list, so adding lines never changes the first receipt's own list.
					merged.lines = new ArrayList<>();
					// A key already in cache from an earlier call is merged into without being
					// added to sales again.
					cache.put(key, merged);
					sales.add(merged);
				}
				// Starts at 0 and counts every receipt merged, the first one included.
				merged.receiptCount++;
				merged.lines.addAll(doc.lines);
			} else {
				sales.add(doc);
			}
		}
	}
}
