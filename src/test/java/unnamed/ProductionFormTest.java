/*
 * Drives the production form AddProductiePanel without displaying it, reading its private combo
 * boxes and text field by reflection and calling its add, save, delete, table-click and
 * consumption listeners directly. setUp seeds three priced products, whose recipes use ingredients
 * 5 and 6, and warehouse 7 before building the panel, so the panel loads that store. The tests
 * check the panel's lines, its running total totalGeneral, and what is saved to db.json.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.gui.AddProductiePanel;

public class ProductionFormTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private AddProductiePanel panel;

	@Before
	public void setUp() {
		GlobalConfig.getInstance().dataDir = tmp.getRoot().getPath();
		DataStore.load();
		DataStore db = DataStore.getInstance();
		db.products.add(product(1, "Pizza", 12.5, 0.2, 1));
		db.products.add(product(2, "Supa", 10, 0.1, 0));
		db.products.add(product(3, "Apa", 5, 0, 0));
		Warehouse w = new Warehouse();
		w.id = 7;
		w.name = "Bucatarie";
		db.warehouses.add(w);
		panel = new AddProductiePanel();
	}

	/**
	 * Only positive amounts go into the recipe: flour under ingredient 5 and cheese under
	 * ingredient 6.
	 */
	private static Product product(int id, String name, double price, double flour, double cheese) {
		Product p = new Product();
		p.id = id;
		p.name = name;
		p.salePrice = price;
		if (flour > 0)
			p.recipe.put(5, flour);
		if (cheese > 0)
			p.recipe.put(6, cheese);
		return p;
	}

	/**
	 * Reads a private field by name, so renaming a panel field breaks these tests.
	 */
	private Object field(String name) throws Exception {
		Field f = AddProductiePanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(panel);
	}

	/**
	 * Selects the item whose text matches the name, leaving the selection unchanged if none does,
	 * types the quantity and clicks add with a null event.
	 */
	private void add(String name, String qty) throws Exception {
		JComboBox c = (JComboBox) field("produse");
		for (int i = 0; i < c.getItemCount(); i++)
			if (c.getItemAt(i).toString().equals(name))
				c.setSelectedIndex(i);
		((JTextField) field("cantitate")).setText(qty);
		new AddButtonListener(panel).actionPerformed(null);
	}

	private Vector lines() {
		return AddProductiePanel.getItemsTm(panel).data;
	}

	@Test
	public void addRefusesAndRemoves() throws Exception {
		// Apa is listed first although it was added last.
		assertEquals("Apa", ((JComboBox) field("produse")).getItemAt(0).toString());
		add("Pizza", "2");
		add("Supa", "1,5");
		add("Apa", "1");
		// Apa, quantity 0 and the empty selection below are refused; "1,5" is accepted, so the
		// total is 2 × 12.5 + 1.5 × 10 = 40.
		add("Pizza", "0");
		((JComboBox) field("produse")).setSelectedIndex(-1);
		new AddButtonListener(panel).actionPerformed(null);
		assertEquals(2, lines().size());
		assertEquals(40, panel.totalGeneral, 1e-9);
		JTable t = new JTable(AddProductiePanel.getItemsTm(panel));
		// A double click one pixel below the first row's height hits the second row, Supa, and
		// removes it: 40 − 15 = 25.
		new ItemsTableMouseListener(panel, panel).mouseClicked(
				new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, t.getRowHeight() + 1, 2, false));
		assertEquals(1, lines().size());
		assertEquals(25, panel.totalGeneral, 1e-9);
	}

	@Test
	public void openSaveOverDeleteThroughCombo() throws Exception {
		add("Pizza", "2");
		// Saving stores the production and clears the form's lines.
		new SaveListener(panel, panel).actionPerformed(null);
		// "NaN" is accepted as a quantity and saved as NaN.
		add("Supa", "NaN");
		new SaveListener(panel, panel).actionPerformed(null);
		assertEquals(0, lines().size());
		Vector<Production> stored = DataStore.readFile().productions;
		assertEquals(2, stored.size());
		// Warehouse 7, the only one in the store, is the one the production is stored under.
		assertEquals(7, stored.get(0).warehouseId);
		assertTrue(Double.isNaN(stored.get(1).lines.get(0).quantity));
		JComboBox combo = (JComboBox) field("productii");
		// The combo has three entries: index 0 loads no lines, and each saved production has its
		// own entry.
		assertEquals(3, combo.getItemCount());
		combo.setSelectedIndex(1);
		assertEquals(25, panel.totalGeneral, 1e-9);
		// With production 1 open, this swaps its Pizza line for Supa and saves over it, so there
		// are still two stored productions.
		add("Supa", "1");
		AddProductiePanel.removeItem(panel, 0);
		new SaveListener(panel, panel).actionPerformed(null);
		stored = DataStore.readFile().productions;
		assertEquals(2, stored.size());
		assertEquals(1, stored.get(1).id);
		assertEquals("Supa", stored.get(1).lines.get(0).name);
		// Index 2 now opens production 1 with its single Supa line; deleting it removes it from
		// the file and the combo and clears the lines.
		combo.setSelectedIndex(2);
		assertEquals(1, lines().size());
		new DeleteListener(panel, panel).actionPerformed(null);
		assertEquals(1, DataStore.readFile().productions.size());
		assertEquals(2, combo.getItemCount());
		assertEquals(0, lines().size());
		// Index 0 is the empty entry, so selecting it after a saved production clears the lines.
		combo.setSelectedIndex(1);
		combo.setSelectedIndex(0);
		assertEquals(0, lines().size());
		add("Pizza", "1");
		new SaveListener(panel, panel).actionPerformed(null);
		stored = DataStore.readFile().productions;
		// The new production gets id 3, so the deleted id 1 is not reused.
		assertEquals(3, stored.get(1).id);
		assertTrue(Double.isNaN(stored.get(0).lines.get(0).quantity));
		assertEquals(3, combo.getItemCount());
	}

	@Test
	public void consumptionSumsRecipes() throws Exception {
		add("Pizza", "2");
		add("Supa", "1.5");
		// Consumption multiplies each recipe amount by the line quantity: ingredient 5 is 2 × 0.2
		// + 1.5 × 0.1 = 0.55, and ingredient 6 is 2 × 1 = 2, recorded against warehouse 7.
		new CreateConsumptionListener(panel, panel).actionPerformed(null);
		ConsumptionNote note = DataStore.readFile().consumptionNotes.get(0);
		assertEquals(7, note.warehouseId);
		assertEquals(0.55, note.quantities.get(5), 1e-9);
		assertEquals(2, note.quantities.get(6), 1e-9);
	}
}
