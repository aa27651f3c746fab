/*
 * Holds one shared list of printers read from the data file, apart from the store's own list.
 * getInstance binds to the current DataStore and reads the file again whenever that store instance
 * changes. Value options, stations and parameters are read straight from the current store.
 */
package unnamed;

import java.util.Vector;

public final class PrintersManager {
	private static PrintersManager instance;
	private DataStore store;

	public Vector<Printer> printers;
	public ValueOptionManager valueOptionManager = new ValueOptionManager();
	public StationManager stationManager = new StationManager();

	public static class ValueOptionManager {
		public Vector<ValueOption> getValueOptions() {
			return DataStore.getInstance().valueOptions;
		}
	}

	public static class StationManager {
		public Vector<Station> getStations() {
			return DataStore.getInstance().stations;
		}
	}

	public static synchronized PrintersManager getInstance() {
		if (instance == null) {
			instance = new PrintersManager();
		}
		// the screen edits its own copy of the stored printers, so no other job's save stores unsaved ticks
		if (instance.store != DataStore.getInstance()) {
			instance.store = DataStore.getInstance();
			instance.reload();
		}
		return instance;
	}

	public Vector<Parameter> getParameters() {
		return DataStore.getInstance().parameters;
	}

	public Vector<String> getWarnings() {
		Vector<String> msgs = new Vector<>();
		for (Printer p : printers) {
			// A null or empty type counts as unset and gives one message per printer.
			if (p.type == null || p.type.isEmpty()) {
				msgs.add("Imprimanta " + p.name + " nu are tipul setat");
			}
		}
		return msgs;
	}

	public void save(Vector<Printer> printers) {
		store.printers = printers;
		store.save();
		// After writing the given list, the store gets a fresh read, so it shares no objects with
		// the list the screen keeps editing.
		store.printers = DataStore.readFile().printers;
	}

	public void reload() {
		printers = DataStore.readFile().printers;
	}
}
