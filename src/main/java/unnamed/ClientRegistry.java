/*
 * Reads clients from the DataStore, with legal persons first and natural persons after them.
 */
package unnamed;

import java.util.Vector;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.Client;

public final class ClientRegistry {

	// listClients(1, 1) gives the active suppliers.
	public Vector<Client> listClients(int supplier, int active) {
		Vector<Client> clients = new Vector<>();
		for (Client client : listAllClients()) {
			// 1 means true and any other value means false, so listClients(0, 1) gives the active
			// clients that are not suppliers.
			if (client.supplier == (supplier == 1) && client.active == (active == 1)) {
				clients.add(client);
			}
		}
		return clients;
	}

	public Vector<Client> listAllClients() {
		Vector<Client> clients = new Vector<>(DataStore.getInstance().legalPersons);
		clients.addAll(DataStore.getInstance().naturalPersons);
		return clients;
	}

	/**
	 * Compares normalized cui values and returns the first legal person that matches, or null.
	 */
	public ClientPersJuridica findByCui(String cui) {
		for (ClientPersJuridica client : DataStore.getInstance().legalPersons) {
			if (StringNormalizer.normalize(cui).equals(StringNormalizer.normalize(client.cui))) {
				return client;
			}
		}
		return null;
	}
}
