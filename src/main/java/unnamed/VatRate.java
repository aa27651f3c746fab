/*
 * A VAT rate record: an id and its rate.
 */
package unnamed;

public class VatRate {
	public int id;
	public double rate;
}
