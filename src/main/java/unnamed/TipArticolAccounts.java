/*
 * Links an article type to its debit account, prefix and stock kind.
 */
package unnamed;

import ro.ixsanix.stocks.TIP_STOCK_DEVER;

public class TipArticolAccounts {
	public int id;
	public String typeName;
	public String debitAccount;
	public String prefix;
	public TIP_STOCK_DEVER tipStock;
}
