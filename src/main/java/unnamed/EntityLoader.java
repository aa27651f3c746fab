/*
 * Dispatches on the record kind. Countries come from a map, groups come from ConfigRegistry, four
 * kinds come from an id search over DataStore lists, and CNP is read straight from the client
 * passed in.
 */
package unnamed;

import java.util.List;
import java.util.function.ToIntFunction;

import ro.ixsanix.clienti.ClientPersFizica;

// Loads one record of a kind by its key.
public final class EntityLoader {
	private static EntityLoader instance;

	public static synchronized EntityLoader getInstance() {
		if (instance == null) {
			instance = new EntityLoader();
		}
		return instance;
	}

	/**
	 * The key's type depends on the kind: an Integer id for the list kinds and countries, a group
	 * name String for PJ_GROUPS, and a ClientPersFizica for CNP. A wrong type throws
	 * ClassCastException for the kinds that cast.
	 */
	public Object load(EntityKind kind, Object key) {
		DataStore store = DataStore.getInstance();
		switch (kind) {
		case COUNTRY:
			return store.countries.get(key);
		case PJ_GROUPS:
			return ConfigRegistry.getInstance().getList((String) key, -1);
		case TIP_ARTICOL:
			return byId(store.tipArticol, t -> t.id, key);
		case UNIT:
			return byId(store.units, u -> u.id, key);
		case WAREHOUSE:
			return byId(store.warehouses, w -> w.id, key);
		case VAT_RATE:
			return byId(store.vatRates, v -> v.id, key);
		case CNP:
			return ((ClientPersFizica) key).cnp;
		default:
			return null;
		}
	}

	private static <T> T byId(List<T> list, ToIntFunction<T> id, Object key) {
		for (T item : list) {
			// A null key matches nothing. The comparison unboxes key, so it must be an Integer.
			if (key != null && id.applyAsInt(item) == (Integer) key) {
				return item;
			}
		}
		return null;
	}
}
