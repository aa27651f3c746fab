/*
 * Exports the supplier receipts of a period to one DBF file of SAGA entry records, one record per
 * NIR entry, and returns the problems it found. exportIntrari loads the receipts itself and, for
 * each one, looks up the NIR, the supplier and the entries. It fills a map keyed by
 * SAGA_INTRARI_FIELDS and flattens it with toRecord, in the enum order that createWriter also uses
 * for the header. The file is written, and the shared file-name sequence stored back, only when no
 * message was collected.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import lombok.SneakyThrows;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.contabilitate.Nir;
import ro.ixsanix.contabilitate.NirEntryFull;
import ro.ixsanix.contabilitate.export.saganew.SAGA_INTRARI_FIELDS;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.stocks.TIP_STOCK_DEVER;
import ro.ixsanix.utils.Client;
import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;

public final class SagaIntrariExporter {
	private static SagaIntrariExporter instance;

	private SagaIntrariExporter() {
	}

	public static synchronized SagaIntrariExporter getInstance() {
		if (instance == null) {
			instance = new SagaIntrariExporter();
		}
		return instance;
	}

	@SneakyThrows
	public final Vector<String> exportIntrari(Date startDate, Date stopDate, String targetFolder, Map<Integer, Client> clientCache, Map<Integer, Stock> stockCache, CodeResolver codeResolverSaga) {
		Vector<SupplierDocument> docs = ReceiptService.getInstance().loadReceipts(startDate, stopDate);
		Logger.logDebugVerbose(this, "Export SAGA INTRARI -- START");
		Vector<String> errors = new Vector<String>();
		// SagaIesireExporter uses the same sequence key, so IN_ and IE_ files take their last
		// number from one counter.
		int uniqueId = SequenceRegistry.getInstance().getSequence("sagaexport_filename_id", "sagaexport_filename_id", false);
		String filename = AlephFormatter.str("IN_#{start}_#{stop}_#{unique}.DBF").arg("start", Formatters.DATE_FORMAT_RO.format(startDate)).arg("stop", Formatters.DATE_FORMAT_RO.format(stopDate)).arg("unique", uniqueId).fmt();
		new File(targetFolder).mkdirs();
		String filePath = targetFolder + File.separator + filename;
		DbfWriter writer = createWriter();
		for (SupplierDocument supplierDocument : docs) {
			Nir nirDoc = NirService.getInstance().findNir(supplierDocument.getNirId());
			Client client = clientCache.get(supplierDocument.idFurnizor);
			String cuiCnpTrim;
			// The supplier's fiscal code is the CUI for legal entities and, for any other client,
			// the CNP loaded through EntityLoader. A null result becomes "" before it is
			// normalized and passed to the resolver.
			if (client instanceof ClientPersJuridica) {
				cuiCnpTrim = ReceiptService.getCui((ClientPersJuridica) client);
			} else {
				cuiCnpTrim = (String) EntityLoader.getInstance().load(EntityKind.CNP, (ClientPersFizica) client);
			}
			if (cuiCnpTrim == null) {
				cuiCnpTrim = "";
			}
			String docType = "";
			DocumentType documentType = supplierDocument.tipFactura;
			// Fiscal receipts map to "B" and purchase slips to "O"; every other document type
			// leaves TIP as "".
			switch (documentType) {
				case BonFiscal:
					docType = "B";
					break;
				case BorderouAchizitii:
					docType = "O";
					break;
				default:
					break;
			}
			Vector<NirEntryFull> entries = NirService.getInstance().findEntries(nirDoc.getId());
			for (NirEntryFull nirFullItem : entries) {
				Map<SAGA_INTRARI_FIELDS, Object> record = new HashMap<SAGA_INTRARI_FIELDS, Object>();
				int warehouseId = nirFullItem.getIdMagazie();
				Warehouse warehouse = (Warehouse) EntityLoader.getInstance().load(EntityKind.WAREHOUSE, warehouseId);
				record.put(SAGA_INTRARI_FIELDS.NR_NIR, nirDoc.getNumarNir() + "");
				record.put(SAGA_INTRARI_FIELDS.NR_INTRARE, "D_" + supplierDocument.nrFactura);
				// The code is normalized again for each entry. A supplier the resolver cannot
				// match is exported as "-MISSING-" and no message is added.
				cuiCnpTrim = StringNormalizer.normalize(cuiCnpTrim);
				AccountCode saganewAccount = codeResolverSaga.resolveClient(cuiCnpTrim, client);
				record.put(SAGA_INTRARI_FIELDS.COD, saganewAccount != null ? saganewAccount.code : "-MISSING-");
				record.put(SAGA_INTRARI_FIELDS.DATA, supplierDocument.dataEmiterii);
				record.put(SAGA_INTRARI_FIELDS.SCADENT, supplierDocument.dataScadenta);
				record.put(SAGA_INTRARI_FIELDS.TIP, docType);
				// TVAI comes from the global setting, not from the supplier, so every record of a
				// run carries the same value.
				record.put(SAGA_INTRARI_FIELDS.TVAI, GlobalConfig.getInstance().vatIncluded ? 1.0 : 0.);
				record.put(SAGA_INTRARI_FIELDS.DEN_TIP, "NEDEFINIT");
				record.put(SAGA_INTRARI_FIELDS.UM, nirFullItem.getUm());
				record.put(SAGA_INTRARI_FIELDS.CANTITATE, nirFullItem.getCant());
				record.put(SAGA_INTRARI_FIELDS.VALOARE, nirFullItem.getValoareCumparare());
				record.put(SAGA_INTRARI_FIELDS.TVA, nirFullItem.getTvaFurnizorTotal());
				record.put(SAGA_INTRARI_FIELDS.GRUPA, warehouse.profitGroup);
				record.put(SAGA_INTRARI_FIELDS.DEN_ART, TextSanitizer.sanitize(nirFullItem.getDenumireProdus()));
				int idTva = nirFullItem.getIdTva();
				VatRate vatRate = (VatRate) EntityLoader.getInstance().load(EntityKind.VAT_RATE, Integer.valueOf(idTva));
				// The rate goes through normalizeRate, then is multiplied by 100 and rounded to a
				// whole percent, e.g. 19. That percent feeds both TVA_ART and the goods account.
				double rate = NumberRounding.normalizeRate(vatRate.rate);
				double taxRate = NumberRounding.round(rate * 100.0, 0);
				record.put(SAGA_INTRARI_FIELDS.TVA_ART, taxRate);
				// obtain account string
				int prodIdNir = nirFullItem.getIngredientId();
				Stock stockdDoc = stockCache.get(prodIdNir);
				int tipArticolId = stockdDoc.getIdTipArticol();
				TipArticolAccounts accounts = (TipArticolAccounts) EntityLoader.getInstance().load(EntityKind.TIP_ARTICOL, tipArticolId);
				String prefix = accounts.prefix;
				ExportValidator.checkStockAccounts(errors, accounts);
				prefix += ".";
				String account;
				// Goods build the account from the prefix, the goods warehouse code and the VAT
				// percent, e.g. "371", "01" and 19 give "371.01.19". Other items count as raw
				// material and use the prefix and the material code only, e.g. "301.02". Each
				// branch passes the error list to the check for its own stock kind.
				if (StockLogic.getInstance().isGoods(prodIdNir)) {
					// product is goods
					ExportValidator.checkCostCenter(errors, warehouse);
					account = prefix + warehouse.marfaCode + "." + NumberFormatter.format(taxRate, 0);
					ExportValidator.checkTipStock(errors, accounts, new TIP_STOCK_DEVER[]{TIP_STOCK_DEVER.MARFA}, stockdDoc.getLabel());
				} else {
					// product is raw material
					ExportValidator.checkWarehouse(errors, warehouse);
					account = prefix + warehouse.materialCode;
					ExportValidator.checkTipStock(errors, accounts, new TIP_STOCK_DEVER[]{TIP_STOCK_DEVER.MATERIE_PRIMA}, stockdDoc.getLabel());
				}
				record.put(SAGA_INTRARI_FIELDS.CONT, account);
				record.put(SAGA_INTRARI_FIELDS.PRET_VANZ, nirFullItem.getPpuvtva());
				// A record the writer rejects is reported with its NIR number and later entries
				// are still processed. Any message, from here or from the checks above, stops the
				// file from being written.
				try {
					writer.addRecord(toRecord(record));
				} catch (DbfException e) {
					e.printStackTrace();
					errors.add("NIR " + nirDoc.getNumarNir() + ": " + e.getMessage());
				}
			}
		}
		if (errors.size() == 0) {
			try (FileOutputStream fos = new FileOutputStream(filePath)) {
				writer.write(fos);
			}
			SequenceRegistry.getInstance().setSequence("sagaexport_filename_id", "sagaexport_filename_id", true, uniqueId);
		}
		Logger.logDebugVerbose(this, "Export SAGA INTRARI -- END");
		return errors;
	}

	/**
	 * Builds the header from SAGA_INTRARI_FIELDS in declaration order, with a length and decimals
	 * for 'N' and a length only for 'C'. The list is then checked by ExportValidator.validate.
	 */
	private static DbfWriter createWriter() {
		List<DbfField> dbfFields = new ArrayList<DbfField>();
		for (SAGA_INTRARI_FIELDS field : SAGA_INTRARI_FIELDS.values()) {
			DbfField dbfField = new DbfField();
			dbfField.setType(field.fieldType);
			dbfField.setName(field.name());
			switch (field.fieldType) {
				case 'N':
					dbfField.setLength(field.fieldLength);
					dbfField.setDecimalCount(field.decimalsCount);
					break;
				case 'C':
					dbfField.setLength(field.fieldLength);
					break;
				default:
					break;
			}
			dbfFields.add(dbfField);
		}
		DbfWriter writer = new DbfWriter();
		writer.setFields(ExportValidator.validate(dbfFields));
		return writer;
	}

	/**
	 * Builds the values in SAGA_INTRARI_FIELDS order. Missing numeric ('N') and date ('D') fields
	 * become null, while missing character fields become "".
	 */
	private static Object[] toRecord(Map<SAGA_INTRARI_FIELDS, Object> fieldValues) {
		List<Object> fields = new ArrayList<Object>();
		for (SAGA_INTRARI_FIELDS field : SAGA_INTRARI_FIELDS.values()) {
			if (fieldValues.get(field) != null) {
				fields.add(fieldValues.get(field));
			} else {
				switch (field.getFieldType()) {
					case 'N':
						fields.add(null);
						break;
					case 'C':
						fields.add("");
						break;
					case 'D':
						fields.add(null);
						break;
					default:
						break;
				}
			}
		}
		return fields.toArray();
	}
}
