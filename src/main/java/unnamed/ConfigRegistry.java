/*
 * Gives one lazily created instance for group lookups, and a single ClientRegistry that all
 * callers share.
 */
package unnamed;

import java.util.List;
import java.util.Vector;

import ro.ixsanix.utils.Client;

// Client groups, such as the VAT payers, and the client registry.
public final class ConfigRegistry {
	private static ConfigRegistry instance;
	private static final ClientRegistry clientRegistry = new ClientRegistry();

	public static synchronized ConfigRegistry getInstance() {
		if (instance == null) {
			instance = new ConfigRegistry();
		}
		return instance;
	}

	public static ClientRegistry getClientRegistry() {
		return clientRegistry;
	}

	/**
	 * Returns the clients whose id appears in the named group's id list, in registry order. An
	 * unknown group gives an empty Vector rather than null.
	 */
	public Vector<Client> getList(String groupName, int limit) {
		Vector<Client> members = new Vector<>();
		List<Integer> ids = DataStore.getInstance().clientGroups.get(groupName);
		for (Client client : clientRegistry.listAllClients()) {
			if (ids != null && ids.contains(client.id)) {
				members.add(client);
			}
		}
		return members;
	}
}
