/*
 * Turns a list of sales invoices into one DBF file of SAGA exit records, one record per invoice
 * line, and returns the problems it found as readable messages. For each line, exportIesiri fills
 * a map keyed by SAGA_IESIRE_FIELDS with the partner code, the account string, the warehouse code
 * and the value split. toRecord then flattens that map in enum order, which matches the header
 * that createWriter built from the same enum. The file is written after the loop even when
 * messages were collected, and the file-name sequence is stored back only after that write
 * returns.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import lombok.SneakyThrows;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.contabilitate.export.saganew.SAGA_IESIRE_FIELDS;
import ro.ixsanix.contabilitate.export.uipath.FacturaEmisaTipDocument;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.TIP_STOCK_DEVER;
import ro.ixsanix.utils.Client;
import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;
import ro.deversoft.utils.noarch.Validators;

public final class SagaIesireExporter {
	private static SagaIesireExporter instance;

	private SagaIesireExporter() {
	}

	public static synchronized SagaIesireExporter getInstance() {
		if (instance == null) {
			instance = new SagaIesireExporter();
		}
		return instance;
	}

	@SneakyThrows
	public final Vector<String> exportIesiri(List<SalesInvoice> invoices, Date startDate, Date stopDate, String targetFolder, Map<Integer, Client> clientCache, Map<Integer, Stock> stockCache, Map<Integer, Integer> stockProductTipArticolCache, Map<Integer, Product> productCache, Map<Integer, Integer> productIdStockIdCache, CodeResolver codeResolverSaga, Map<Integer, String> invalidReceiptsCache) {
		Logger.logDebugVerbose(this, "Export SAGA IESIRI -- START");
		Vector<String> errors = new Vector<String>();
		// SagaIntrariExporter uses the same sequence key, so IE_ and IN_ files take their last
		// number from one counter.
		int uniqueId = SequenceRegistry.getInstance().getSequence("sagaexport_filename_id", "sagaexport_filename_id", false);
		String filename = AlephFormatter.str("IE_#{start}_#{stop}_#{unique}.DBF").arg("start", Formatters.DATE_FORMAT_RO.format(startDate)).arg("stop", Formatters.DATE_FORMAT_RO.format(stopDate)).arg("unique", uniqueId).fmt();
		new File(targetFolder).mkdirs();
		String filePath = targetFolder + File.separator + filename;
		Vector<Client> cfgTvaIncasareGroup = ConfigRegistry.getInstance().getList("pers_juridice_groups_tvaincasare", -1);
		DbfWriter writer = createWriter();
		Client client;
		Iterator<SalesInvoice> iterator = invoices.iterator();
		while (iterator.hasNext()) {
			SalesInvoice invoice = iterator.next();
			for (InvoiceLine item : invoice.lines) {
				Map<SAGA_IESIRE_FIELDS, Object> record = new HashMap<SAGA_IESIRE_FIELDS, Object>();
				record.put(SAGA_IESIRE_FIELDS.NR_IESIRE, "D_" + invoice.number);
				record.put(SAGA_IESIRE_FIELDS.DATA, invoice.date);
				record.put(SAGA_IESIRE_FIELDS.SCADENT, invoice.dueDate);
				FacturaEmisaTipDocument tipDoc = invoice.docType;
				record.put(SAGA_IESIRE_FIELDS.TIP, tipDoc.getCod());
				// Only fiscal receipts without a CUI carry the receipt count, e.g. "NrBonuri=12";
				// every other type sends an empty string.
				record.put(SAGA_IESIRE_FIELDS.INF_SUPLM, invoice.docType == FacturaEmisaTipDocument.BON_FISCAL_FARA_CUI ? ("NrBonuri=" + invoice.receiptCount) : "");
				switch (tipDoc) {
					case FACTURA_FARA_BON_FISCAL:
					case FACTURA_CU_BON_FISCAL: {
						int clientId = invoice.clientId;
						// TVAI is set only for invoice types with a known client: 1.0 when the
						// client is in the configured VAT-on-collection group, 0.0 otherwise. If
						// the client id is missing or not cached, the field stays unset and
						// toRecord writes 0.0. The break on a missing client only leaves this
						// switch, so the line is still exported.
						if (clientId > 0) {
							final boolean isTvaIncasareClient;
							client = clientCache.get(clientId);
							if (client == null) {
								errors.add("ExportSagaNew: Nu am gasit clientul cu id-ul " + clientId);
								break;
							}
							isTvaIncasareClient = cfgTvaIncasareGroup.contains(client);
							record.put(SAGA_IESIRE_FIELDS.TVAI, isTvaIncasareClient ? 1.0 : 0.);
						} else {
							errors.add("ExportSagaNew: Pentru factura " + invoice.number + " nu exista un client asociat ");
						}
					}
					break;
					default:
						break;
				}
				switch (tipDoc) {
					case FACTURA_CU_BON_FISCAL:
					case BON_FISCAL_CU_CUI:
						// The put runs once per line, but each put for the same invoice stores the
						// same id and number pair.
						invalidReceiptsCache.put(invoice.id, invoice.number);
						break;
					default:
						break;
				}
				switch (tipDoc) {
					case FACTURA_CU_BON_FISCAL:
					case FACTURA_FARA_BON_FISCAL:
						// The resolver is asked only when the client id is positive and cached;
						// otherwise COD stays unset and a message asks for a restart and retry.
						String clientName2 = StringNormalizer.normalize(invoice.clientName);
						AccountCode saganewAccount = null;
						int clientId = invoice.clientId;
						if (clientId > 0) {
							client = clientCache.get(clientId);
							if (client != null) {
								saganewAccount = codeResolverSaga.resolveClient(clientName2, client);
							}
						}
						if (saganewAccount == null) {
							errors.add("ExportSagaNew: Pentru factura " + invoice.number + " nu exista un client asociat. REPORNITI PROGRAMUL SI REPETATI OPERATIA ! ");
						} else {
							record.put(SAGA_IESIRE_FIELDS.COD, saganewAccount.code);
						}
						break;
					case BON_FISCAL_CU_CUI:
						String clientName3 = StringNormalizer.normalize(invoice.clientName);
						// The last argument is true when the raw client name starts with "ro" in
						// any letter case, e.g. "RO123456".
						AccountCode saganewAccount2 = codeResolverSaga.resolveCui(clientName3, clientName3, "RO", invoice.clientName.toLowerCase().startsWith("ro"));
						record.put(SAGA_IESIRE_FIELDS.COD, saganewAccount2.code);
						break;
					default:
						// Other document types use the location's client code and fall back to the
						// global generic code. If neither is a correct string, a message is added
						// and the location value is still written as COD.
						String clientCode = invoice.location.clientCode;
						if (!Validators.correctString(clientCode)) {
							String exportIesiriCodClientGeneric = GlobalConfig.getInstance().genericClientCode;
							if (!Validators.correctString(exportIesiriCodClientGeneric)) {
								errors.add("ExportSagaNew : Cod client generic neconfigurat nici pe locatie ( " + invoice.location.name + " ) nici global . vezi config contaSagaExportIesiriCodClientGeneric");
							} else {
								clientCode = exportIesiriCodClientGeneric;
							}
						}
						record.put(SAGA_IESIRE_FIELDS.COD, clientCode);
						break;
				}
				int productId = item.productId;
				Product product = productCache.get(productId);
				// The rate is rounded to two decimals, multiplied by 100 and rounded to a whole
				// number, e.g. 0.19 gives 19 and the text "19". The same value feeds the account
				// string and TVA_ART.
				double taxRate = NumberRounding.round(NumberRounding.round(item.vatRate.doubleValue(), 2) * 100.0, 0);
				String taxRateStr = NumberFormatter.format(taxRate, 0);
				String um = "buc";
				String warehouseCode;
				String cont;
				Integer stockIdCache = productIdStockIdCache.get(Integer.valueOf(product.getId()));
				int idStock = stockIdCache != null ? stockIdCache.intValue() : -1;
				// Lines whose product maps to a stock item build the account from the debit
				// account, the warehouse code and the VAT percent, e.g. "707", "01" and 19 give
				// "707.01.19", and take the unit code from the stock. Other lines use the item
				// type from stockProductTipArticolCache, leave out the VAT part and keep the unit
				// "buc".
				if (idStock > 0) {
					String contGenerator = "%%cont%%.%%codmagazie%%.%%cotatva%%";
					Stock stock = stockCache.get(idStock);
					int tipArticolId = stock.getIdTipArticol();
					TipArticolAccounts tipArticol = (TipArticolAccounts) EntityLoader.getInstance().load(EntityKind.TIP_ARTICOL, tipArticolId);
					String debitAccount = tipArticol.debitAccount;
					ExportValidator.checkAccounts(errors, tipArticol);
					ExportValidator.checkTipStock(errors, tipArticol, new TIP_STOCK_DEVER[]{TIP_STOCK_DEVER.MARFA}, stock.getLabel());
					cont = contGenerator.replace("%%cotatva%%", taxRateStr);
					// A missing debit account is logged and replaced by "", so the account string
					// then starts with a dot.
					if (debitAccount == null) {
						Logger.logError(this, "Cont debit null pt produsul " + stock + " tip articol " + tipArticol.typeName);
						debitAccount = "";
					}
					cont = cont.replace("%%cont%%", debitAccount);
					int umId = stock.getIdUnit();
					UnitOfMeasure saganewExportUm = (UnitOfMeasure) EntityLoader.getInstance().load(EntityKind.UNIT, umId);
					um = saganewExportUm.code;
				} else {
					String contGenerator = "%%cont%%.%%codmagazie%%";
					Integer tipArticolId = stockProductTipArticolCache.get(productId);
					TipArticolAccounts saganewExportAccounts = (TipArticolAccounts) EntityLoader.getInstance().load(EntityKind.TIP_ARTICOL, tipArticolId);
					cont = saganewExportAccounts.debitAccount;
					ExportValidator.checkAccounts(errors, saganewExportAccounts);
					ExportValidator.checkTipStock(errors, saganewExportAccounts, new TIP_STOCK_DEVER[]{TIP_STOCK_DEVER.SERVICIU, TIP_STOCK_DEVER.PRODUS_FINIT}, product.getName());
					cont = contGenerator.replace("%%cont%%", cont);
				}
				// warehouse code and profit group of the line
				int warehouseId = item.warehouseId;
				// The warehouse code follows the branch above: marfaCode for stock items and
				// materialCode for the rest. Without a warehouse, the configured default cost
				// center is used and GRUPA is left for toRecord to fill with "".
				if (warehouseId > 0) {
					Warehouse warehouse = (Warehouse) EntityLoader.getInstance().load(EntityKind.WAREHOUSE, warehouseId);
					if (idStock > 0) {
						ExportValidator.checkCostCenter(errors, warehouse);
						warehouseCode = warehouse.marfaCode;
					} else {
						ExportValidator.checkWarehouse(errors, warehouse);
						warehouseCode = warehouse.materialCode;
					}
					String profitCenter = warehouse.profitGroup;
					if (!Validators.correctString(profitCenter)) {
						Logger.logWarning(this, "SAGA - CENTRU PROFIT (GRUPA) Necomplatat pt magazia " + warehouse.name + " si document " + invoice + " , LINIE document " + item);
					}
					record.put(SAGA_IESIRE_FIELDS.GRUPA, profitCenter);
				} else {
					warehouseCode = GlobalConfig.getInstance().defaultCostCenter;
				}
				cont = cont.replace("%%codmagazie%%", warehouseCode);
				record.put(SAGA_IESIRE_FIELDS.CONT, cont);
				record.put(SAGA_IESIRE_FIELDS.DEN_ART, TextSanitizer.sanitize(product.getName().toUpperCase()));
				record.put(SAGA_IESIRE_FIELDS.UM, TextSanitizer.sanitize(um));
				record.put(SAGA_IESIRE_FIELDS.CANTITATE, item.amount);
				record.put(SAGA_IESIRE_FIELDS.DEN_TIP, "NEDEFINIT");
				record.put(SAGA_IESIRE_FIELDS.TVA_ART, taxRate);
				// TVA is what remains of the line value after VALOARE, rounded to two decimals, so
				// the two fields add up to the line value within that rounding.
				double vat = NumberRounding.computeValue(item.lineValue.doubleValue(), item.vatRate.doubleValue());
				record.put(SAGA_IESIRE_FIELDS.VALOARE, vat);
				record.put(SAGA_IESIRE_FIELDS.TVA, NumberRounding.round(item.lineValue.doubleValue() - vat, 2));
				writer.addRecord(toRecord(record));
			}
		}
		try (FileOutputStream fos = new FileOutputStream(filePath)) {
			writer.write(fos);
		}
		SequenceRegistry.getInstance().setSequence("sagaexport_filename_id", "sagaexport_filename_id", true, uniqueId);
		Logger.logDebugVerbose(this, "Export SAGA IESIRI -- END");
		return errors;
	}

	/**
	 * Builds the header from SAGA_IESIRE_FIELDS in declaration order. Numeric fields get a length
	 * and a decimal count, character fields get a length only, and other types get neither. The
	 * list passes through ExportValidator.validate before the writer receives it.
	 */
	private static DbfWriter createWriter() {
		List<DbfField> dbfFields = new ArrayList<DbfField>();
		for (SAGA_IESIRE_FIELDS field : SAGA_IESIRE_FIELDS.values()) {
			DbfField dbfField = new DbfField();
			dbfField.setType(field.fieldType);
			dbfField.setName(field.name());
			switch (field.fieldType) {
				// Type 'N' is a numeric field with length and decimals. Type 'C' is a character
				// field with length only.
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
	 * Builds the values in enum order so they line up with the header. Missing numeric fields
	 * become 0.0, missing character fields become "" and missing date ('D') fields stay empty.
	 */
	private static Object[] toRecord(Map<SAGA_IESIRE_FIELDS, Object> fieldValues) {
		List<Object> fields = new ArrayList<Object>();
		for (SAGA_IESIRE_FIELDS field : SAGA_IESIRE_FIELDS.values()) {
			// A value present in the map is always used as given, including 0.0 or "". A field of
			// a type other than N, C or D with no value adds no entry.
			if (fieldValues.get(field) != null) {
				fields.add(fieldValues.get(field));
			} else {
				switch (field.getFieldType()) {
					case 'N':
						fields.add(Double.valueOf(0.0));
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
