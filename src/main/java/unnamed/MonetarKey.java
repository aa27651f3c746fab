/*
 * Value key that groups cash entries into one ledger row. Two keys are equal when all six fields
 * match, and hashCode covers the same fields.
 */
package unnamed;

import java.util.Date;
import java.util.Objects;

final class MonetarKey {
	String debitAccount;
	String creditAccount;
	String location;
	String paymentType;
	Date date;
	String document;

	public MonetarKey(String debitAccount, String creditAccount, Date date, String location, String paymentType, String document) {
		this.debitAccount = debitAccount;
		this.creditAccount = creditAccount;
		// The date is stored after DateUtils.normalizeDay, so entries group when their normalized
		// dates match rather than their raw values.
		this.date = DateUtils.normalizeDay(date);
		this.location = location;
		this.paymentType = paymentType;
		this.document = document;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		MonetarKey key = (MonetarKey) o;
		return Objects.equals(debitAccount, key.debitAccount) && Objects.equals(creditAccount, key.creditAccount) && Objects.equals(location, key.location)
				&& Objects.equals(paymentType, key.paymentType) && Objects.equals(document, key.document) && Objects.equals(date, key.date);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(debitAccount, creditAccount, location, paymentType, document, date);
	}
}
