/*
 * A lazily created single service that scans the store for one NIR by id, or collects the entries
 * of a NIR.
 */
package unnamed;

import java.util.Vector;

import ro.ixsanix.contabilitate.Nir;
import ro.ixsanix.contabilitate.NirEntryFull;

public final class NirService {
	private static NirService instance;

	public static synchronized NirService getInstance() {
		if (instance == null) {
			instance = new NirService();
		}
		return instance;
	}

	public Nir findNir(int id) {
		for (Nir nir : DataStore.getInstance().nirs) {
			if (nir.id == id) {
				return nir;
			}
		}
		// Returns null when no NIR has that id.
		return null;
	}

	public Vector<NirEntryFull> findEntries(int nirId) {
		Vector<NirEntryFull> entries = new Vector<>();
		for (NirEntryFull entry : DataStore.getInstance().nirEntries) {
			if (entry.nirId == nirId) {
				entries.add(entry);
			}
		}
		// Returns a new vector on each call, in store order, empty when nothing matches.
		return entries;
	}
}
