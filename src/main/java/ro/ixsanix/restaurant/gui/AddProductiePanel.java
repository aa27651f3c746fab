/*
 * Lets a user compose a production. The user picks a warehouse, a date and a time, then adds lines
 * for products that have a recipe. Each line's sale value is summed into a total label. The
 * constructor builds the whole form, fills the product, warehouse and production combos, and
 * registers listeners holding the panel with the stock and restaurant logic objects. Picking an
 * existing production calls loadForEdit, which copies its warehouse, date and lines into the form
 * and relabels the buttons for save and delete; the empty choice returns to a new production.
 * Every change to itemsTm.data is followed by a table update and recalculateTotal, so the label
 * tracks the table. The static methods taking _this expose private fields and actions to code
 * outside the instance.
 */
package ro.ixsanix.restaurant.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import mseries.Calendar.MDefaultPullDownConstraints;
import mseries.ui.MDateEntryField;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.StockLogic;
import ro.deversoft.utils.noarch.Validators;

import unnamed.Warehouse;
import unnamed.GuiUtils;
import unnamed.DateUtils;
import unnamed.Panel;
import unnamed.BasePanel;
import unnamed.NumberFormatter;
import unnamed.Dialogs;
import unnamed.PrinterTableModel;
import unnamed.ProductionAction;
import unnamed.Messages;
import unnamed.StringNormalizer;
import unnamed.ProductionLine;
import unnamed.Production;
import unnamed.AddButtonListener;
import unnamed.StockChangeListener;
import unnamed.RestLogicChangeListener;
import unnamed.ProductComparator;
import unnamed.CreateConsumptionListener;
import unnamed.SaveListener;
import unnamed.DeleteListener;
import unnamed.RowValueProvider;
import unnamed.ItemsTableMouseListener;

public class AddProductiePanel extends BasePanel implements Panel {
    /**
     * Set from RestLogic.getInstance() in the constructor. It is public and is also returned by
     * getLogic.
     */
    public RestLogic logic;
    private StockLogic stockLogic;
    private JComboBox produse = new JComboBox();
    private JComboBox magazie;
    private JComboBox productii = new JComboBox();
    private JTextField time;
    private JTextField cantitate;
    private JButton adauga;
    private MDateEntryField data;
    private JLabel totalFacturaCuTva;
    /**
     * Holds the production lines. Its data Vector must contain only ProductionLine objects,
     * because recalculateTotal casts every element.
     */
    public PrinterTableModel itemsTm;
    /**
     * This is the sum of line totals. recalculateTotal zeroes it and sums it again from the table,
     * so any other increment is replaced on the next recalculation.
     */
    public double totalGeneral;
    ProductionAction action;
    /**
     * Null while a new production is being composed. loadForEdit assigns it after it has updated
     * the form, and the productii listener and getToEdit read it.
     */
    private Production toEdit = null;
    private JButton salveaza;
    private JButton sterge;
    /**
     * The third column is each line's sale value, computed as quantity times sale price in
     * createConsumption.
     */
    private static String[] columnNames = new String[] { Messages.produs, Messages.cantitate, "Valoare la vanzare" };
    /**
     * Kept so loadForEdit can switch salveaza between the add and save labels, and sterge between
     * delete and "Golire".
     */
    private static String adaugaLabel = Messages.adauga;
    private static String salveazaLabel = Messages.salveaza;
    private static String stergeLabel = Messages.sterge;

    public AddProductiePanel() {
        stockLogic = StockLogic.getInstance();
        logic = RestLogic.getInstance();
        setLayout(new GridBagLayout());
        GridBagConstraints gbi = new GridBagConstraints();
        gbi.fill = GridBagConstraints.BOTH;
        gbi.anchor = GridBagConstraints.CENTER;
        gbi.insets = new Insets(1, 1, 1, 1);
        gbi.weightx = 1;
        gbi.weighty = 1;
        gbi.gridx = 0;
        // The top area fills row 1 across two columns. The total panel and the actions panel sit
        // side by side below it, at columns 0 and 1.
        gbi.gridy = 1;
        gbi.gridwidth = 2;
        JPanel topPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.5;
        // The client panel has three rows: warehouse at row 0, date and time at row 1, and
        // production at row 2. The combos at rows 0 and 2 span two columns.
        JPanel clientPanel = new JPanel();
        clientPanel.setLayout(new GridBagLayout());
        clientPanel.setBorder(new TitledBorder("Date productie"));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.anchor = GridBagConstraints.CENTER;
        gridBagConstraints1.insets = new Insets(1, 1, 1, 1);
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        clientPanel.add(new JLabel("Magazie"), gridBagConstraints1);
        gridBagConstraints1.gridx++;
        magazie = new JComboBox();
        gridBagConstraints1.gridwidth = 2;
        clientPanel.add(magazie, gridBagConstraints1);
        gridBagConstraints1.gridwidth = 1;
        gridBagConstraints1.gridy++;
        gridBagConstraints1.gridx = 0;
        clientPanel.add(new JLabel(Messages.data), gridBagConstraints1);
        gridBagConstraints1.gridx++;
        data = new MDateEntryField();
        data.setValue(new Date());
        data.setEditable(false);
        MDefaultPullDownConstraints sdc = new MDefaultPullDownConstraints();
        sdc.firstDay = 2;
        sdc.changerStyle = 3;
        data.setConstraints(sdc);
        data.setToolTipText("Alege data");
        clientPanel.add(data, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        time = new JTextField();
        // The field starts as "00:00" until loadForEdit writes a formatted value into it.
        // createConsumption passes it to DateUtils.readDateTime together with the date field.
        time.setText("00:00");
        clientPanel.add(time, gridBagConstraints1);
        gridBagConstraints1.gridy++;
        gridBagConstraints1.gridx = 0;
        clientPanel.add(new JLabel("Productie"), gridBagConstraints1);
        gridBagConstraints1.gridx++;
        gridBagConstraints1.gridwidth = 2;
        clientPanel.add(productii, gridBagConstraints1);
        // The combo is filled before the listener below is attached, so this first fill cannot
        // call loadForEdit.
        loadProductions();
        // Selecting a Production object opens it for editing.
        productii.addActionListener(e -> {
            if (productii.getSelectedItem() instanceof Production)
                loadForEdit((Production) productii.getSelectedItem());
            // the empty item goes back to a new production; the refill empties the combo first, which is no choice
            else if (toEdit != null && productii.getItemCount() > 0)
                loadForEdit(null);
        });
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        topPanel.add(clientPanel, gridBagConstraints);
        gridBagConstraints.weightx = 1;
        JPanel productPanel = new JPanel();
        productPanel.setLayout(new GridBagLayout());
        productPanel.setBorder(new TitledBorder("Date produse"));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 0;
        gridBagConstraints2.anchor = GridBagConstraints.CENTER;
        gridBagConstraints2.insets = new Insets(1, 1, 1, 1);
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridx = 0;
        productPanel.add(new JLabel(Messages.produs), gridBagConstraints2);
        gridBagConstraints2.gridx++;
        gridBagConstraints2.weightx = 1;
        productPanel.add(produse, gridBagConstraints2);
        gridBagConstraints2.gridy++;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.weightx = 0;
        productPanel.add(new JLabel(Messages.cantitate), gridBagConstraints2);
        gridBagConstraints2.gridx++;
        gridBagConstraints2.weightx = 1;
        cantitate = new JTextField(10);
        productPanel.add(cantitate, gridBagConstraints2);
        gridBagConstraints2.gridy++;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.gridwidth = 2;
        adauga = new JButton(Messages.adauga);
        // The listener receives the panel. The checks for adding a line are in createConsumption.
        adauga.addActionListener(new AddButtonListener(this));
        productPanel.add(adauga, gridBagConstraints2);
        loadProducts();
        clearQuantity();
        gridBagConstraints.gridx++;
        topPanel.add(productPanel, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy++;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weighty = 1;
        JPanel dataPanel = new JPanel();
        dataPanel.setLayout(new GridBagLayout());
        dataPanel.setBorder(new TitledBorder("Date productie"));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = GridBagConstraints.CENTER;
        gridBagConstraints4.weightx = 1;
        gridBagConstraints4.weighty = 1;
        gridBagConstraints4.insets = new Insets(1, 1, 1, 1);
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        // The table model takes the three column names, a number format created with argument 3
        // and a RowValueProvider.
        itemsTm = new PrinterTableModel(columnNames,
                NumberFormatter.createFormat(3),
                new RowValueProvider());
        JTable itemsTable = new JTable(itemsTm);
        itemsTable.addMouseListener(new ItemsTableMouseListener(this, this));
        JScrollPane itemsScroll = new JScrollPane(itemsTable);
        dataPanel.add(itemsScroll, gridBagConstraints4);
        topPanel.add(dataPanel, gridBagConstraints);
        // Registers listeners holding this panel with the stock logic and the restaurant logic.
        stockLogic.addListener(new StockChangeListener(this), 27);
        logic.addListener(new RestLogicChangeListener(this), 2);
        loadWarehouses();

        add(topPanel, gbi);
        gbi.gridy++;
        gbi.gridx = 0;
        gbi.weighty = 0;
        gbi.gridwidth = 1;
        JPanel totalPanel = new JPanel();
        totalPanel.setLayout(new GridBagLayout());
        totalPanel.setBorder(new TitledBorder(Messages.total));
        GridBagConstraints gbc4 = new GridBagConstraints();
        gbc4.fill = GridBagConstraints.BOTH;
        gbc4.anchor = GridBagConstraints.CENTER;
        gbc4.insets = new Insets(1, 1, 1, 1);
        gbc4.gridy = 0;
        gbc4.gridx = 0;
        totalPanel.add(new JLabel(Messages.total), gbc4);
        gbc4.gridx++;
        // The label shows "0" until recalculateTotal writes the formatted sum.
        totalFacturaCuTva = new JLabel("0");
        totalPanel.add(totalFacturaCuTva, gbc4);
        add(totalPanel, gbi);
        gbi.gridx++;
        JPanel actionsPanel = new JPanel();
        actionsPanel.setLayout(new GridBagLayout());
        actionsPanel.setBorder(new TitledBorder(Messages.actiuni));
        GridBagConstraints gbc3 = new GridBagConstraints();
        gbc3.fill = GridBagConstraints.BOTH;
        gbc3.anchor = GridBagConstraints.CENTER;
        gbc3.weightx = 1;
        gbc3.weighty = 1;
        gbc3.insets = new Insets(1, 1, 1, 1);
        // A new GridBagConstraints starts with gridx RELATIVE, which is -1. This first increment
        // makes it 0, so the three buttons take columns 0, 1 and 2.
        gbc3.gridx++;
        JButton btnAdd = new JButton("Creare bon consum");
        btnAdd.addActionListener(new CreateConsumptionListener(this, this));
        actionsPanel.add(btnAdd, gbc3);
        gbc3.gridx++;
        salveaza = new JButton(Messages.salveaza);
        salveaza.addActionListener(new SaveListener(this, this));
        actionsPanel.add(salveaza, gbc3);
        gbc3.gridx++;
        sterge = new JButton(Messages.sterge);
        sterge.addActionListener(new DeleteListener(this, this));
        actionsPanel.add(sterge, gbc3);
        add(actionsPanel, gbi);
    }

    /**
     * Fetches products with argument true and sorts them with ProductComparator before replacing
     * the combo items. The combo order therefore follows the comparator.
     */
    private void loadProducts() {
        Vector<Product> prodList = logic.getProducts(true);
        Collections.sort(prodList, new ProductComparator());
        GuiUtils.replaceItemsForCombo(produse, prodList, false);
    }

    /**
     * This call passes true where the product and warehouse loaders pass false. The productii
     * listener handles a selected item that is not a Production as the empty choice.
     */
    private void loadProductions() {
        GuiUtils.replaceItemsForCombo(productii, logic.getProductions(), true);
    }

    /**
     * The combo receives whatever objects getWarehouses returns. loadForEdit later selects among
     * them using the object from getWarehouse.
     */
    private void loadWarehouses() {
        Vector warehouses = StockLogic.getInstance().getWarehouses();
        GuiUtils.replaceItemsForCombo(magazie, warehouses, false);
    }

    /**
     * This only empties the product and warehouse combos. They fill again through loadProducts and
     * loadWarehouses, which run from the constructor or the static reload methods.
     */
    @Override
    public final void refresh() {
        produse.removeAllItems();
        magazie.removeAllItems();
    }

    /**
     * Empty, because this panel is built entirely in its constructor.
     */
    @Override
    public void doStuff() {}

    public final void clearQuantity() {
        cantitate.setText("");
    }

    /**
     * Only this method null-checks itemsTm.data; loadForEdit, createConsumption and removeItem use
     * it directly. It ends with recalculateTotal, which sets the label to the formatted value of
     * 0.
     */
    private void clearItems() {
        clearQuantity();
        Vector data;
        if ((data = itemsTm.data) != null) {
            data.removeAllElements();
        }
        itemsTm.fireTableDataChanged();
        totalGeneral = 0;
        recalculateTotal();
    }

    /**
     * A non-null production fills warehouse, date, time and lines and uses the save and delete
     * labels. Null resets to a new production dated now, with no lines and the add and "Golire"
     * labels. In the null case, the warehouse selection stays as it was.
     */
    public final void loadForEdit(Production bon) {
        if (bon != null) {
            Warehouse magazie = stockLogic.getWarehouse(bon.warehouseId);
            // On a non-editable combo, JComboBox.setSelectedItem leaves the selection unchanged
            // when the object is not in the list. A warehouse that is missing from the combo
            // therefore keeps the previous choice.
            this.magazie.setSelectedItem(magazie);
            data.setValue(bon.date);
            time.setText(DateUtils.formatDateTime(bon.date));
            Vector<ProductionLine> consumptionItems = logic.getProductionLines(bon.id);
            // The lines are replaced, not appended. Without this clear, the lines of the
            // previously shown production would stay in the table.
            itemsTm.data.removeAllElements();
            itemsTm.data.addAll(consumptionItems);
            itemsTm.fireTableDataChanged();
            recalculateTotal();
            salveaza.setText(salveazaLabel);
            sterge.setText(stergeLabel);
        } else {
            // A new production takes the current moment for both the date field and the time text.
            Timestamp date = DateUtils.now();
            data.setValue(date);
            time.setText(DateUtils.formatDateTime(date));
            clearItems();
            loadProductions();
            salveaza.setText(adaugaLabel);
            sterge.setText("Golire");
        }
        // toEdit is assigned last, so it still holds the previous production while either branch
        // runs.
        toEdit = bon;
    }

    /**
     * Sums every line's total into totalGeneral and shows the formatted sum. For example, lines
     * with totals 31.0 and 8.0 give 39.0; an empty table gives 0.
     */
    public final void recalculateTotal() {
        totalGeneral = 0;
        Vector data = itemsTm.data;
        ProductionLine line;
        for (int i = 0; i < data.size(); i++) {
            line = (ProductionLine) data.elementAt(i);
            totalGeneral += line.total;
        }
        totalFacturaCuTva.setText(NumberFormatter.format(totalGeneral));
    }

    public static void reloadWarehouses(AddProductiePanel _this) {
        _this.loadWarehouses();
    }

    public static void reloadProducts(AddProductiePanel _this) {
        _this.loadProducts();
    }

    /**
     * Adds one line for the selected product. It rejects products without a recipe, quantities
     * that are not numeric or not above 0, and an unreadable date or time; each failure shows an
     * error and adds nothing; so does a press with no product selected.
     */
    public static void createConsumption(AddProductiePanel _this) {
        // A null selection, such as an empty combo, fails this check the same way as a product
        // without a recipe.
        Product ritem = (Product) _this.produse.getSelectedItem();
        if (ritem == null || !_this.logic.hasRecipe(ritem.getId())) {
            Dialogs.showError(_this, "Nu puteti prepara decat produse cu reteta", Messages.nuPotContinua);
            return;
        }
        String quantitystr = _this.cantitate.getText();
        if (!Validators.correctDouble(quantitystr)) {
            Dialogs.showError(_this, "Cantitatea trebuie sa fie un numar", Messages.nuPotContinua);
            _this.cantitate.requestFocus();
            return;
        }
        double quantity = StringNormalizer.toDouble(quantitystr);
        // "0" passes the numeric check but stops here, and negative values stop here too.
        if (quantity <= 0d) {
            Dialogs.showError(_this, "Cantitatea trebuie sa fie > 0", Messages.nuPotContinua);
            _this.cantitate.requestFocus();
            return;
        }
        // The date read here is not stored on the line. A null result stops the add with no line
        // added.
        if (DateUtils.readDateTime(_this, _this.data, _this.time) == null)
            return;
        ProductionLine pi = new ProductionLine();
        // Although it is named unitCost, this is the sale price. For example, 2.5 at 12.0 gives a
        // total of 30.0, the value shown in "Valoare la vanzare". cost comes separately from
        // getCost and is not multiplied by quantity.
        double unitCost = _this.logic.getSalePrice(ritem.getId());
        pi.quantity = quantity;
        pi.name = ritem.getName();
        pi.total = quantity * unitCost;
        pi.cost = _this.logic.getCost(ritem.getId());
        _this.totalGeneral += pi.total;
        _this.itemsTm.data.add(pi);
        _this.itemsTm.fireTableDataChanged();
        // Only the quantity is cleared, so the same product stays selected for the next line.
        _this.clearQuantity();
        _this.recalculateTotal();
    }

    /**
     * Each static accessor below returns the named field of the given panel and throws
     * NullPointerException when _this is null.
     */
    public static PrinterTableModel getItemsTm(AddProductiePanel _this) {
        return _this.itemsTm;
    }

    public static RestLogic getLogic(AddProductiePanel _this) {
        return _this.logic;
    }

    public static MDateEntryField getData(AddProductiePanel _this) {
        return _this.data;
    }

    public static JTextField getTime(AddProductiePanel _this) {
        return _this.time;
    }

    public static StockLogic getStockLogic(AddProductiePanel _this) {
        return _this.stockLogic;
    }

    public static JComboBox getMagazie(AddProductiePanel _this) {
        return _this.magazie;
    }

    /**
     * Returns null while a new production is being composed.
     */
    public static Production getToEdit(AddProductiePanel _this) {
        return _this.toEdit;
    }

    /**
     * Same as clearItems: it empties the lines, blanks the quantity and resets the total to 0.
     */
    public static void resetItems(AddProductiePanel _this) {
        _this.clearItems();
    }

    public static ProductionAction getAction(AddProductiePanel _this) {
        return _this.action;
    }

    /**
     * selectedRow is an index into itemsTm.data. Vector.removeElementAt throws
     * ArrayIndexOutOfBoundsException for -1 or for an index at or above the size.
     */
    public static void removeItem(AddProductiePanel _this, int selectedRow) {
        _this.itemsTm.data.removeElementAt(selectedRow);
        _this.itemsTm.fireTableDataChanged();
        _this.recalculateTotal();
    }
}
