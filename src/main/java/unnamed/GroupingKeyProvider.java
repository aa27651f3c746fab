/*
 * Yields the key that groups a cash entry; callers skip null keys.
 */
package unnamed;

interface GroupingKeyProvider {
	MonetarKey getGroupingKey(CashEntry entry);
}
