/*
 * Static checks that add a readable message to a shared error vector when an account, prefix,
 * allowed stock type or warehouse code is missing. None of them throws or stops, so a caller can
 * run several checks and then look at the vector once. validate only turns the field list into an
 * array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import ro.ixsanix.stocks.TIP_STOCK_DEVER;
import ro.deversoft.utils.noarch.Validators;

final class ExportValidator {

	static DbfField[] validate(List<DbfField> fields) {
		return fields.toArray(new DbfField[0]);
	}

	static void checkAccounts(Vector<String> errors, TipArticolAccounts accounts) {
		if (!Validators.correctString(accounts.debitAccount)) {
			errors.add("Cont debit necompletat pentru tipul de articol " + accounts.typeName);
		}
	}

	static void checkStockAccounts(Vector<String> errors, TipArticolAccounts accounts) {
		if (!Validators.correctString(accounts.prefix)) {
			errors.add("Prefix cont necompletat pentru tipul de articol " + accounts.typeName);
		}
	}

	/**
	 * Membership is tested with equals on a list view of allowed. A null tipStock fails unless
	 * allowed itself holds a null element.
	 */
	static void checkTipStock(Vector<String> errors, TipArticolAccounts accounts, TIP_STOCK_DEVER[] allowed, String label) {
		if (!Arrays.asList(allowed).contains(accounts.tipStock)) {
			errors.add("Articolul " + label + ": tipul de articol " + accounts.typeName + " nu este " + Arrays.toString(allowed));
		}
	}

	static void checkCostCenter(Vector<String> errors, Warehouse warehouse) {
		if (!Validators.correctString(warehouse.marfaCode)) {
			errors.add("Cod marfa necompletat pentru magazia " + warehouse.name);
		}
	}

	static void checkWarehouse(Vector<String> errors, Warehouse warehouse) {
		if (!Validators.correctString(warehouse.materialCode)) {
			errors.add("Cod materii prime necompletat pentru magazia " + warehouse.name);
		}
	}
}
