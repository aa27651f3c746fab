/*
 * A client kept among the legal persons, adding its cui, which ClientRegistry matches on.
 */
package ro.ixsanix.clienti;

import ro.ixsanix.utils.Client;

public class ClientPersJuridica extends Client {
	public String cui;

	public String getCui() {
		return cui;
	}
}
