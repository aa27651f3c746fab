/*
 * Plain holder for a loyalty card's code and creation time.
 */
package unnamed;

import java.util.Date;

public class LoyaltyCard {
	public String code;
	public Date created;
}
