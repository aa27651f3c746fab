/*
 * Mutable counter. next increments it and returns the same holder for chaining.
 */
package unnamed;

final class MaxValueHolder {
	int value;

	MaxValueHolder next() {
		value++;
		return this;
	}
}
