/*
 * Printer settings: option codes per station, note option codes and parameter keys. Each is kept
 * as a set that the set methods switch on or off and the check methods query.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Printer {
	public String name;
	public String type;
	public Map<Integer, Set<Integer>> options = new HashMap<>();
	public Set<Integer> noteOptions = new HashSet<>();
	public Set<String> parameters = new HashSet<>();

	public boolean checkOption(int stationId, int code) {
		// A station with no entry reports every option as off.
		return options.containsKey(stationId) && options.get(stationId).contains(code);
	}

	public boolean checkNoteOption(int code) {
		return noteOptions.contains(code);
	}

	public boolean checkParameter(String key) {
		return parameters.contains(key);
	}

	public void setOption(int stationId, int code, boolean on) {
		// The station's set is created on first use, even when switching an option off, which
		// leaves an empty set.
		tick(options.computeIfAbsent(stationId, k -> new HashSet<>()), code, on);
	}

	public void setNoteOption(int code, boolean on) {
		tick(noteOptions, code, on);
	}

	public void setParameter(String key, boolean on) {
		tick(parameters, key, on);
	}

	private static <T> void tick(Collection<T> c, T value, boolean on) {
		if (on) {
			c.add(value);
		} else {
			c.remove(value);
		}
	}
}
