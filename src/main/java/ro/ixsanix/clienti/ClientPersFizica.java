/*
 * A client kept among the natural persons, adding its cnp to the common client fields.
 */
package ro.ixsanix.clienti;

import ro.ixsanix.utils.Client;

public class ClientPersFizica extends Client {
	public String cnp;
}
