/*
 * Kinds of record that EntityLoader.load can look up by key.
 */
package unnamed;

public enum EntityKind {
	COUNTRY, PJ_GROUPS, TIP_ARTICOL, UNIT, WAREHOUSE, CNP, VAT_RATE
}
