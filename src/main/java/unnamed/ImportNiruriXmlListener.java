/*
 * Imports goods-receipt rows. Rows that share a key open one NIR with a numbered supplier invoice,
 * and each row adds one entry priced and taxed from its columns. Missing suppliers, stock items,
 * warehouses and VAT rates are created along the way. Subclasses change the grouping by overriding
 * key, and the number of NIRs is returned.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.contabilitate.Nir;
import ro.ixsanix.contabilitate.NirEntryFull;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.TIP_STOCK_DEVER;

// Goods receipts: one supplier invoice with its NIR per key(row), one NIR entry per row.
public class ImportNiruriXmlListener extends ImportListener {

	public ImportNiruriXmlListener(Component owner) {
		this(owner, "Import niruri xml", "xml");
	}

	protected ImportNiruriXmlListener(Component owner, String title, String ext) {
		super(owner, title, ext);
	}

	protected String key(Map<String, String> row) {
		// The supplier part goes through StringNormalizer.normalize, so rows group on that result
		// joined to the raw invoice number.
		return StringNormalizer.normalize(row.get("furnizor")) + ";" + row.get("factura");
	}

	@Override
	protected int importRows(List<Map<String, String>> rows) {
		DataStore ds = DataStore.getInstance();
		Map<String, Nir> nirs = new HashMap<>();
		for (Map<String, String> row : rows) {
			Nir nir = nirs.get(key(row));
			if (nir == null) {
				nir = new Nir();
				nir.id = ds.nextId(ds.nirs);
				// The NIR number is read from the nir sequence and written straight back before
				// use.
				nir.numarNir = SequenceRegistry.getInstance().getSequence("nir", "nir", false);
				SequenceRegistry.getInstance().setSequence("nir", "nir", false, nir.numarNir);
				SupplierDocument doc = new SupplierDocument();
				doc.id = ds.nextId(ds.supplierDocuments);
				doc.nirId = nir.id;
				doc.idFurnizor = ImportLookup.client(row.get("furnizor"), true).id;
				doc.tipFactura = DocumentType.Factura;
				doc.nrFactura = row.get("factura");
				// Both the issue date and the due date come from the first row of the group.
				doc.dataEmiterii = doc.dataScadenta = ImportLookup.date(row);
				ds.nirs.add(nir);
				ds.supplierDocuments.add(doc);
				nirs.put(key(row), nir);
			}
			Stock s = ImportLookup.stock(row.get("produs"), TIP_STOCK_DEVER.MARFA);
			VatRate v = ImportLookup.vatRate(ImportLookup.num(row, "tva"));
			UnitOfMeasure um = (UnitOfMeasure) EntityLoader.getInstance().load(EntityKind.UNIT, s.unitId);
			NirEntryFull e = new NirEntryFull();
			e.id = ds.nextId(ds.nirEntries);
			e.nirId = nir.id;
			e.idMagazie = ImportLookup.warehouse(row.get("magazie")).id;
			// Falls back to buc when the stock's unit does not load.
			e.um = um == null ? "buc" : um.code;
			e.cant = ImportLookup.num(row, "cantitate");
			// Example: cantitate 4 and pret 2.5 give 10.00. A tva of 19 then normalizes to 0.19,
			// which gives a supplier VAT of 1.90.
			e.valoareCumparare = NumberRounding.round(e.cant * ImportLookup.num(row, "pret"), 2);
			e.tvaFurnizorTotal = NumberRounding.round(e.valoareCumparare * NumberRounding.normalizeRate(v.rate), 2);
			e.denumireProdus = s.label;
			e.idTva = v.id;
			e.ingredientId = s.id;
			ds.nirEntries.add(e);
		}
		// No warnings are collected here, so finish only saves and fires events.
		ImportLookup.finish(owner, new Vector<>(), false);
		return nirs.size();
	}
}
