package unnamed;

import java.util.Vector;

public final class PrintersManager {
	private static PrintersManager instance;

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
		instance.printers = DataStore.getInstance().printers;
		return instance;
	}

	public Vector<Parameter> getParameters() {
		return DataStore.getInstance().parameters;
	}

	public Vector<String> getWarnings() {
		Vector<String> msgs = new Vector<>();
		for (Printer p : DataStore.getInstance().printers) {
			if (p.type == null || p.type.isEmpty()) {
				msgs.add("Imprimanta " + p.name + " nu are tipul setat");
			}
		}
		return msgs;
	}

	public void save(Vector<Printer> printers) {
		DataStore.getInstance().printers = printers;
		DataStore.getInstance().save();
	}

	public void reload() {
		printers = DataStore.getInstance().printers = DataStore.readFile().printers;
	}
}
