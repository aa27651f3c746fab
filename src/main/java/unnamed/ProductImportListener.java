/*
 * Applies imported rows to the shared DataStore product list and counts each row that acted as a
 * product row, a recipe row or both.
 */
package unnamed;

import java.awt.Component;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.deversoft.utils.noarch.Validators;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.TIP_STOCK_DEVER;

// A row with denumire (pret, cod_bare, tva) adds or updates that product; a row with an ingredient (cantitate)
// puts it in the recipe of that product, or of the stored product named by produs.
public class ProductImportListener extends ImportListener {

	private final RestLogic logic;

	public ProductImportListener(Component owner, String title, String ext, RestLogic logic) {
		super(owner, title, ext);
		this.logic = logic;
	}

	@Override
	protected int importRows(List<Map<String, String>> rows) {
		DataStore ds = DataStore.getInstance();
		int n = 0;
		for (Map<String, String> row : rows) {
			String name = row.get("denumire");
			boolean isProduct = Validators.correctString(name);
			// Product rows look up their product by denumire, other rows by produs; the result may
			// be null.
			Product p = logic.findProduct(isProduct ? name : row.get("produs"));
			if (isProduct) {
				if (p == null) {
					p = new Product();
					// A new product gets the next free id among stored products and the
					// finished-product article type.
					p.id = ds.nextId(ds.products);
					p.name = name;
					p.tipArticolId = ImportLookup.tipArticol(TIP_STOCK_DEVER.PRODUS_FINIT);
					ds.products.add(p);
				}
				// Blank cells leave the existing price, barcode and VAT as they are, so a
				// re-import can update just some fields.
				if (Validators.correctString(row.get("pret"))) {
					p.salePrice = StringNormalizer.toDouble(row.get("pret"));
				}
				if (Validators.correctString(row.get("cod_bare"))) {
					p.barcode = row.get("cod_bare");
				}
				if (Validators.correctString(row.get("tva"))) {
					p.vat = NumberRounding.normalizeRate(StringNormalizer.toDouble(row.get("tva")));
				}
			}
			String ingredient = row.get("ingredient");
			// A recipe row whose product was not found changes nothing and is not counted.
			boolean isRecipe = p != null && Validators.correctString(ingredient);
			if (isRecipe) {
				Stock s = ImportLookup.stock(ingredient, TIP_STOCK_DEVER.MATERIE_PRIMA);
				// A blank quantity stores 0, and the recipe is keyed by stock id, so rows (Pizza,
				// faina, 0,2) then (Pizza, faina, 0,3) leave 0.3.
				p.recipe.put(s.id, Validators.correctString(row.get("cantitate")) ? StringNormalizer.toDouble(row.get("cantitate")) : 0);
			}
			if (isProduct || isRecipe) {
				n++;
			}
		}
		// Runs once after all rows, with an empty message list.
		ImportLookup.finish(owner, new Vector<>(), true);
		return n;
	}
}
