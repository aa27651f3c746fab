/*
 * Builds cash ledger notes for the period as two DBF files. The accounts come from two JSON
 * matrices keyed by payment type and then location, each level falling back to '*'. Entries are
 * sorted by date and split by whether their document type id is in the given set. Entries in the
 * set take the client's 4111 analytic as credit account; all others take the credit matrix. Each
 * split groups its entries by MonetarKey, sums each group into one row and writes a file named
 * after the split.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import lombok.SneakyThrows;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.contabilitate.export.saganew.SAGA_NOTE_CONTABILE_FIELDS;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.Client;
import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;
import ro.deversoft.utils.noarch.Validators;

public final class SagaMonetarExporter {

	private static SagaMonetarExporter instance;

	private SagaMonetarExporter() {
	}

	public static synchronized SagaMonetarExporter getInstance() {
		if (instance == null) {
			instance = new SagaMonetarExporter();
		}
		return instance;
	}

	public final Vector<String> exportMonetar(Date start, Date stop, String baseFolder, Set<Integer> clientsReceipts, Map<Integer, Client> clientsMap,
			CodeResolver cliResolver, Map<Integer, String> documentTypes) throws IOException {
		Logger.logDebugVerbose(this, "Export SAGA MONETAR -- START");
		// Gson needs this Type to build the nested generic map.
		Type mapType = new MonetarMapTypeToken().getType();
		String configPath = "conf" + File.separator + "export_saga";
		Map<String, Map<String, String>> debitMap, creditMap;
		// Both configuration files are read before any query; a missing file throws IOException
		// out of the method.
		try (FileReader debitIn = new FileReader(configPath + File.separator + "sagaMonetarContDebit.json");
				FileReader creditIn = new FileReader(configPath + File.separator + "sagaMonetarContCredit.json")) {
			debitMap = new Gson().fromJson(debitIn, mapType);
			creditMap = new Gson().fromJson(creditIn, mapType);
		}
		Vector<String> errors = new Vector<String>();
		Hashtable<String, Object> table = new Hashtable<>();
		table.put(ReportParams.START_DATE, start);
		table.put(ReportParams.END_DATE, stop);
		Vector<CashEntry> cashEntries = RestLogic.getInstance().queryEntries(table, 2);
		// Sorting before grouping makes rows follow the earliest entry of each key, because the
		// grouping map keeps insertion order.
		Collections.sort(cashEntries, new DateComparator());
		List<CashEntry> clientEntries = new ArrayList<>();
		List<CashEntry> cashAutoEntries = new ArrayList<>();
		for (CashEntry cashEntrie : cashEntries) {
			// Entries whose documentTypeId is in the given set go to the client split, all others
			// to the cash split.
			if (clientsReceipts.contains(cashEntrie.documentTypeId)) {
				clientEntries.add(cashEntrie);
			} else {
				cashAutoEntries.add(cashEntrie);
			}
		}
		
		GroupingKeyProvider clientKeyProvider = entry -> {
			int clientId = entry.clientId;
			String clientAccount = null;
			// A positive clientId resolves only a ClientPersJuridica found in clientsMap; any
			// other client type, or an id not in the map, leaves no account.
			if (clientId > 0) {
				Client client = clientsMap.get(clientId);
				if (client instanceof ClientPersJuridica) {
					ClientPersJuridica pj = (ClientPersJuridica) client;
					AccountCode resolved = cliResolver.resolveClient(pj.getCui(), pj);
					if (resolved != null) {
						clientAccount = "4111." + resolved.analytic;
					}
				}
			} else if (Validators.correctString(entry.clientName)) {
				// With no client id, the normalized name serves as both tax id and name, so it
				// resolves only if it passes correctLong. A name starting with "ro", in any case,
				// sets the VAT-payer flag.
				boolean withRO = entry.clientName.toLowerCase().startsWith("ro");
				String normalizedName = StringNormalizer.normalize(entry.clientName);
				AccountCode resolved = cliResolver.resolveCui(normalizedName, normalizedName, "RO", withRO);
				if (resolved != null) {
					clientAccount = "4111." + resolved.analytic;
				}
			}

			// An unresolved client logs a warning and yields a null key, which drops the entry
			// from the client file.
			if (clientAccount == null) {
				Logger.logWarning(this, "Nu am putut determina contul de credit pt : " + entry);
				return null;
			}
			String location = entry.location;
			String paymentType = entry.paymentType;
			String debitAccount = resolveAccount(debitMap, paymentType, location);
			String creditAccount = clientAccount;
			Integer docTypeId = entry.documentTypeId;
			String documentType = documentTypes.get(docTypeId);
			// A document type missing from documentTypes gives empty text in both the key and the
			// explanation.
			if (documentType == null) {
				documentType = "";
			}
			return new MonetarKey(debitAccount, creditAccount, entry.date, location, paymentType, documentType);
		};
		
		errors.addAll(exportMonetarSplit(clientEntries, start, stop, baseFolder, "MonetarClientCunoscut", clientKeyProvider));
		
		// Cash-split keys take both accounts from the matrices and leave the document empty.
		// Entries with the same accounts, normalized date, location and payment type therefore
		// merge.
		GroupingKeyProvider cashKeyProvider = entry -> {
			String location = entry.location;
			String paymentType = entry.paymentType;
			String debitAccount = resolveAccount(debitMap, paymentType, location);
			String creditAccount = resolveAccount(creditMap, paymentType, location);
			return new MonetarKey(debitAccount, creditAccount, entry.date, location, paymentType, "");
		};
		
		errors.addAll(exportMonetarSplit(cashAutoEntries, start, stop, baseFolder, "MonetarClientCasa", cashKeyProvider));
		
		return errors;
	}

	/**
	 * Finds the row for the payment type, falling back to the '*' row, then the location within
	 * that row, falling back to '*'. Example: a missing payment type "card" and a missing location
	 * "A" yield matrix["*"]["*"].
	 */
	private static String resolveAccount(Map<String, Map<String, String>> contMatrix, String paymentType, String location) {
		Map<String, String> typeMap = contMatrix.get(paymentType);
		if (typeMap == null) {
			typeMap = contMatrix.get("*");

			String byLocation = typeMap.get(location);
			if (byLocation == null) {
				byLocation = typeMap.get("*");
			}

			return byLocation;
		}

		String account = typeMap.get(location);
		if (account == null) {
			account = typeMap.get("*");
		}
		return account;
	}

	@SneakyThrows
	private Vector<String> exportMonetarSplit(List<CashEntry> cashEntries, Date start, Date stop, String baseFolder, String name, GroupingKeyProvider keyProvider) {
		Logger.logDebugVerbose(this, "Export SAGA MONETAR SPLIT " + name + " -- START");
		Vector<String> errors = new Vector<>();
		String exportFileName = AlephFormatter.str("NC_#{start}_#{stop}_#{unique}.DBF").arg("start", Formatters.DATE_FORMAT_RO.format(start)).arg("stop",
				Formatters.DATE_FORMAT_RO.format(stop)).arg("unique", name).fmt();
		new File(baseFolder).mkdirs();
		String fullName = baseFolder + File.separator + exportFileName;

		DbfWriter writer = buildTableDefinition();

		Map<MonetarKey, List<CashEntry>> rezult = Collections.synchronizedMap(new LinkedHashMap<>());
		for (CashEntry cashEntry : cashEntries) {
			MonetarKey key = keyProvider.getGroupingKey(cashEntry);

			if (key != null) {
				// Appends the entry to its key's list, creating the list the first time the key
				// appears.
				List<CashEntry> list = rezult.getOrDefault(key, new ArrayList<>());
				list.add(cashEntry);
				rezult.put(key, list);
			}

		}

		for (MonetarKey key : rezult.keySet()) {
			// Amounts are summed as doubles and rounded with 2 decimals. Example: 10.25 and 4.75
			// under one key give one row of 15.0.
			double sum = NumberRounding.round(rezult.get(key).stream().map(CashEntry::getAmount).mapToDouble(Double::doubleValue).sum(), 2);

			// Each location has its own sequence name, and its value becomes the unique part of
			// the note number.
			int sequence = SequenceRegistry.getInstance().getSequence("sagaexport_monetar_id_" + key.location, "sagaexport_monetar_id",
					true);
			String ndp = AlephFormatter.str("MON_#{locatie}_#{unique}").arg("locatie", key.location).arg("unique", String.valueOf(sequence))
					.fmt();
			String explicatie = AlephFormatter.str("Incasare #{tipplata} #{document}").arg("tipplata", key.paymentType).arg("document", key.document).fmt();
			Map<SAGA_NOTE_CONTABILE_FIELDS, Object> row = new HashMap<>();
			row.put(SAGA_NOTE_CONTABILE_FIELDS.NDP, ndp);
			row.put(SAGA_NOTE_CONTABILE_FIELDS.CONT_D, key.debitAccount);
			row.put(SAGA_NOTE_CONTABILE_FIELDS.CONT_C, key.creditAccount);
			row.put(SAGA_NOTE_CONTABILE_FIELDS.SUMA, sum);
			// The exchange rate and the foreign-currency amount are always zero.
			row.put(SAGA_NOTE_CONTABILE_FIELDS.CURS, 0.0);
			row.put(SAGA_NOTE_CONTABILE_FIELDS.SUMA_VAL, 0.0);
			row.put(SAGA_NOTE_CONTABILE_FIELDS.DATA, key.date);
			row.put(SAGA_NOTE_CONTABILE_FIELDS.EXPLICATIE, explicatie);

			Object[] record = buildRow(row);

			// A row whose debit and credit accounts are equal is built but not written.
			if (key.creditAccount.equals(key.debitAccount)) {
				Logger.logDebugVerbose(this, "Skipping monetar line because of same account debit and credit : " + key.creditAccount);
				continue;
			}

			writer.addRecord(record);
		}
		// The file is written even when no row was added.
		try (FileOutputStream fos = new FileOutputStream(fullName)) {
			writer.write(fos);
		}
		Logger.logDebugVerbose(this, "Export SAGA MONETAR SPLIT " + name + " -- END");

		return errors;
	}

	/**
	 * Creates one DBF column per field of the field enum, in declaration order. Character columns
	 * get a length and numeric ones a length and a decimal count. The list passes through
	 * ExportValidator.validate before it is set.
	 */
	private static DbfWriter buildTableDefinition() {
		List<DbfField> fields = new ArrayList<>();

		for (SAGA_NOTE_CONTABILE_FIELDS field : SAGA_NOTE_CONTABILE_FIELDS.values()) {
			DbfField dbfField = new DbfField();
			dbfField.setType(field.fieldType);
			dbfField.setName(field.name());

			// Set length based on field type and configuration
			switch (field.fieldType) {
			case 'C':
				dbfField.setLength(field.fieldLength);
				break;
			case 'N':
				dbfField.setLength(field.fieldLength);
				dbfField.setDecimalCount(field.decimalsCount);
				break;
			}

			fields.add(dbfField);
		}

		DbfWriter writer = new DbfWriter();

		writer.setFields(ExportValidator.validate(fields));

		return writer;
	}

	private static Object[] buildRow(Map<SAGA_NOTE_CONTABILE_FIELDS, Object> data) {
		List<Object> row = new ArrayList<>();
		SAGA_NOTE_CONTABILE_FIELDS[] fields = SAGA_NOTE_CONTABILE_FIELDS.values();

		// Values follow the same enum order as the columns, so each position lines up with
		// buildTableDefinition.
		for (SAGA_NOTE_CONTABILE_FIELDS field : fields) {
			Object value = data.get(field);
			if (value != null) {
				switch (field.getFieldType()) {
				case 'C':
					String strValue = (String) value;
					// Truncate strings if they exceed field length
					int maxLength = field.getFieldLength();
					if (strValue.length() > maxLength) {
						strValue = StringNormalizer.pad(maxLength, strValue, Character.valueOf(' '), false);
					}
					row.add(strValue);
					break;
				default:
					row.add(value);
					break;
				}
			} else {
				// Provide default values based on field type
				switch (field.getFieldType()) {
				case 'C':
					row.add("");
					break;
				case 'N':
					row.add(0.0);
					break;
				}
			}
		}

		return row.toArray();
	}
}
