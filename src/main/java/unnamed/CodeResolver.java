/*
 * Turns either a client or a raw cui, with name, country and VAT status, into an AccountCode.
 */
package unnamed;

import ro.ixsanix.utils.Client;

interface CodeResolver {
	AccountCode resolveClient(String cui, Client client);

	AccountCode resolveCui(String id, String name, String country, boolean vatPayer);
}
