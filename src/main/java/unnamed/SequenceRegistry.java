package unnamed;

import java.util.Map;

// Named counters kept in the data store.
public final class SequenceRegistry {
	private static SequenceRegistry instance;

	public static synchronized SequenceRegistry getInstance() {
		if (instance == null) {
			instance = new SequenceRegistry();
		}
		return instance;
	}

	// The next value of name; a name without a value yet continues from startFrom's value.
	public synchronized int getSequence(String name, String startFrom, boolean save) {
		Map<String, Integer> sequences = DataStore.getInstance().sequences;
		// For example, with base at 10 and no loc_A, loc_A gets 11. With neither name stored the
		// result is 1.
		int next = sequences.getOrDefault(name, sequences.getOrDefault(startFrom, 0)) + 1;
		if (save) {
			// Without save the value is only returned, so the next call gives the same number.
			setSequence(name, startFrom, true, next);
		}
		return next;
	}

	public synchronized void setSequence(String name, String startFrom, boolean save, int value) {
		DataStore.getInstance().sequences.put(name, value);
		if (save) {
			DataStore.getInstance().save();
		}
	}
}
