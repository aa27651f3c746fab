/*
 * Package-private holder for an account code and its analytic part, together with the partner's
 * name, country, cui and VAT status. The full constructor leaves imported false.
 */
package unnamed;

final class AccountCode {
	String code;
	String analytic;
	String name;
	String country;
	String cui;
	boolean vatPayer;
	boolean imported;

	AccountCode() {
	}

	AccountCode(String code, String analytic, String name, String country, String cui, boolean vatPayer) {
		this.code = code;
		this.analytic = analytic;
		this.name = name;
		this.country = country;
		this.cui = cui;
		this.vatPayer = vatPayer;
	}
}
