/*
 * Loads every record list of the program from one Gson-serialized file under the configured data
 * directory, on first use. Callers read and change the public lists directly and then call save;
 * nothing reaches the disk until then. Dates are stored as text with second precision, and NaN and
 * infinite doubles are allowed in the file.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.contabilitate.Nir;
import ro.ixsanix.contabilitate.NirEntryFull;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.stocks.Stock;

// All the program's data, kept in one JSON file, <dataDir>/db.json, and written back whole after each change.
public final class DataStore {
	private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeSpecialFloatingPointValues().setPrettyPrinting().create();
	private static DataStore instance;

	public Vector<Product> products = new Vector<>();
	public Vector<Stock> stocks = new Vector<>();
	public Vector<TipArticolAccounts> tipArticol = new Vector<>();
	public Vector<UnitOfMeasure> units = new Vector<>();
	public Vector<VatRate> vatRates = new Vector<>();
	public Vector<Warehouse> warehouses = new Vector<>();
	public Map<Integer, String> countries = new HashMap<>();
	public Vector<ClientPersJuridica> legalPersons = new Vector<>();
	public Vector<ClientPersFizica> naturalPersons = new Vector<>();
	public Map<String, List<Integer>> clientGroups = new HashMap<>();
	public Vector<SupplierDocument> supplierDocuments = new Vector<>();
	public Vector<Nir> nirs = new Vector<>();
	public Vector<NirEntryFull> nirEntries = new Vector<>();
	public Vector<SalesInvoice> salesInvoices = new Vector<>();
	public Vector<CashEntry> cashEntries = new Vector<>();
	public Vector<Production> productions = new Vector<>();
	public Vector<ConsumptionNote> consumptionNotes = new Vector<>();
	public Vector<Printer> printers = new Vector<>();
	public Vector<Station> stations = new Vector<>();
	public Vector<ValueOption> valueOptions = new Vector<>();
	public Vector<Parameter> parameters = new Vector<>();
	public Vector<User> users = new Vector<>();
	public Map<String, Integer> sequences = new HashMap<>();
	public Vector<LoyaltyCard> loyaltyCards = new Vector<>();
	public Vector<Transfer> transfers = new Vector<>();

	/**
	 * The first call reads the file. Later calls return the same object until load replaces it.
	 */
	public static synchronized DataStore getInstance() {
		if (instance == null) {
			load();
		}
		return instance;
	}

	/**
	 * Rereads the file from disk and replaces the instance. Objects taken from the old instance
	 * are no longer the ones that get saved.
	 */
	public static synchronized void load() {
		instance = readFile();
	}

	private static File file() {
		return new File(GlobalConfig.getInstance().dataDir, "db.json");
	}

	/**
	 * A missing file gives an empty store. Because Gson calls the no-argument constructor, lists
	 * absent from the JSON keep their empty defaults. A file that cannot be read throws
	 * IllegalStateException.
	 */
	public static DataStore readFile() {
		File f = file();
		if (!f.exists()) {
			return new DataStore();
		}
		try (Reader reader = new FileReader(f)) {
			return GSON.fromJson(reader, DataStore.class);
		} catch (IOException e) {
			throw new IllegalStateException("Nu pot citi " + f, e);
		}
	}

	/**
	 * Overwrites the whole file, and an IO failure throws IllegalStateException. Being
	 * synchronized keeps two saves on this instance from interleaving.
	 */
	public synchronized void save() {
		File f = file();
		// Creates the data directory when it is missing.
		f.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(f)) {
			GSON.toJson(this, writer);
		} catch (IOException e) {
			throw new IllegalStateException("Nu pot scrie " + f, e);
		}
	}

	// One more than the highest id of the records, so hand-written records keep their ids.
	public int nextId(List<?> records) {
		int id = 0;
		for (Object record : records) {
			try {
				// Reads a public int field named id by reflection, so every record type passed
				// here needs one; without it the call fails with IllegalArgumentException. For ids
				// 2, 9 and 4 the result is 10, and an empty list gives 1.
				id = Math.max(id, record.getClass().getField("id").getInt(record));
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
		}
		return id + 1;
	}
}
