/*
 * Checks that the data store writes products, recipes and productions to the temporary folder and
 * reads them back, and how named sequences count and persist.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ro.ixsanix.nomenclatura.Product;

public class DataStoreTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void emptyStore() {
		GlobalConfig.getInstance().dataDir = tmp.getRoot().getPath();
		DataStore.load();
	}

	@Test
	public void changeIsWrittenAndReadBack() {
		DataStore store = DataStore.getInstance();
		assertTrue(store.products.isEmpty());
		Product product = new Product();
		product.id = 7;
		product.name = "Pizza";
		product.recipe.put(7, 0.25);
		store.products.add(product);
		Production production = new Production();
		production.date = new Date(1700000000000L);
		store.productions.add(production);
		store.save();

		// Loading again reads the file, so the assertions below see only what save wrote.
		DataStore.load();
		DataStore read = DataStore.getInstance();
		assertEquals("Pizza", read.products.get(0).name);
		assertEquals(0.25, read.products.get(0).recipe.get(7), 0);
		assertEquals(production.date, read.productions.get(0).date);
		// With one product of id 7, the next id is 8.
		assertEquals(8, read.nextId(read.products));
	}

	@Test
	public void sequenceContinuesFromItsStartAndIsSavedOnlyWhenAsked() {
		SequenceRegistry seq = SequenceRegistry.getInstance();
		seq.setSequence("base", "base", true, 10);
		// loc_A has no value yet, so it continues from base: 10 + 1; without save, nothing is
		// stored.
		assertEquals(11, seq.getSequence("loc_A", "base", false));
		// Still 11, since the first call stored nothing; this call stores it.
		assertEquals(11, seq.getSequence("loc_A", "base", true));
		assertEquals(12, seq.getSequence("loc_A", "base", true));
		DataStore.load();
		// Saved values survive the reload, so loc_A continues at 12 + 1.
		assertEquals(13, seq.getSequence("loc_A", "base", false));
		// Counting loc_A never changed base itself, which is still 10.
		assertEquals(11, seq.getSequence("base", "base", false));
	}
}
