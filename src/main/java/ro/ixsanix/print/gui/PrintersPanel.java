/*
 * Builds a printer configuration screen: a checkbox table with one column per printer, a combo box
 * per printer for choosing its type, and Save and Reset buttons. rebuildPanel reads the printers,
 * stations, value options and parameters from the PrintersManager singleton and turns them into
 * table rows. It then discards and recreates every child component, and hands the rows to the
 * table model last. The static accessors give the save and reset listeners the panel's printers
 * and manager, and let them trigger a fresh rebuild.
 */
package ro.ixsanix.print.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import unnamed.ValueOption;
import unnamed.BasePanel;
import unnamed.Dialogs;
import unnamed.PrinterTableModel;
import unnamed.Messages;
import unnamed.Station;
import unnamed.Parameter;
import unnamed.PrintersManager;
import unnamed.Printer;
import unnamed.PrinterRow;
import unnamed.RowFactory;
import unnamed.SaveAction;
import unnamed.ResetAction;
import unnamed.PrinterTypeListener;

public class PrintersPanel extends BasePanel
{
    /**
     * Replaced by the manager's printers vector on every rebuild; printer k fills index k of each
     * row's arrays and appears in table column k+1.
     */
    private Vector<Printer> currentPrinters = new Vector<>();
    private PrintersManager logic;
    private JTable tabel;
    private JButton salveazaButton;
    private JButton resetButton;
    /**
     * Table rows in display order: station/option rows, then note rows, then parameter rows. It is
     * cleared and refilled on each rebuild and then passed to the model.
     */
    private Vector data = new Vector();

    public PrintersPanel()
    {
        logic = PrintersManager.getInstance();
        rebuildPanel();

    }

    private void rebuildPanel()
    {
        // The warnings dialog appears on every rebuild while the manager reports warnings, before
        // any component is built.
        Vector validate = PrintersManager.getInstance().getWarnings();
        if (validate.size() > 0)
        {
            Dialogs.showWarnings(this, validate, Messages.atentie);
        }
        // A plain field assignment, so the panel and the manager share the same vector instance.
        currentPrinters = PrintersManager.getInstance().printers;
        data.clear();
        Vector vopts = logic.valueOptionManager.getValueOptions();
        Vector stations = logic.stationManager.getStations();
        // Station-major order: with stations S1 and S2 and options A, B and C this adds six rows
        // labelled S1-A, S1-B, S1-C, S2-A, S2-B, S2-C.
        for (int i = 0; i < stations.size(); i++)
        {
            Station station = (Station) stations.elementAt(i);

            for (int j = 0; j < vopts.size(); j++)
            {
                ValueOption valueOption = (ValueOption) vopts.elementAt(j);
                // Each row is sized to the printer count and gets one checkbox value and one
                // printer reference per printer.
                PrinterRow row = new PrinterRow(currentPrinters.size());
                row.label = station.name + "-" + valueOption.name;

                for (int k = 0; k < currentPrinters.size(); k++)
                {
                    Printer printer = currentPrinters.elementAt(k);
                    boolean checked = printer.checkOption(station.id.intValue(), valueOption.code);
                    row.values[k] = checked;
                    row.printers[k] = printer;
                }
                // Station rows set both valueId and stationId; note rows set only valueId, and
                // parameter rows only parameterKey.
                row.valueId = valueOption.code;
                row.stationId = station.id;
                data.add(row);
            }

        }
        // Note rows give one row per value option, independent of station, so checkNoteOption
        // takes no station id.
        for (int i = 0; i < vopts.size(); i++)
        {
            ValueOption valueOption = (ValueOption) vopts.elementAt(i);

            PrinterRow row = new PrinterRow(currentPrinters.size());
            row.label = "Note-" + valueOption.name;
            for (int k = 0; k < currentPrinters.size(); k++)
            {
                Printer printer = currentPrinters.elementAt(k);
                boolean checked = printer.checkNoteOption(valueOption.code);
                row.values[k] = checked;
                row.printers[k] = printer;
            }
            row.valueId = valueOption.code;
            data.add(row);
        }

        // Parameter rows give one row per parameter, checked per printer by its key.
        Vector parameters = logic.getParameters();
        for (int i = 0; i < parameters.size(); i++)
        {
            PrinterRow row = new PrinterRow(currentPrinters.size());
            Parameter parameter = (Parameter) parameters.elementAt(i);
            row.label = parameter.label;

            for (int k = 0; k < currentPrinters.size(); k++)
            {

                Printer printer = currentPrinters.elementAt(k);
                boolean checked = printer.checkParameter(parameter.key);
                row.values[k] = checked;
                row.printers[k] = printer;
            }
            row.parameterKey = parameter.key;
            data.add(row);
        }

        // Column 0 is the unnamed label column and the remaining columns are printers, so names
        // and classes must have the same length.
        model = new PrinterTableModel(getPrinterNames(), getColumnClasses(), new RowFactory());
        tabel = new JTable(model);
        tabel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Commits a pending checkbox edit when the table loses focus, for example when the user
        // clicks Save, so the edited value reaches the model.
        tabel.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        String salveazaLabel = Messages.salveaza;
        String resetLabel = "Valori initiale";


        salveazaButton = new JButton(salveazaLabel);
        salveazaButton.addActionListener(new SaveAction(this));

        resetButton = new JButton(resetLabel);
        resetButton.addActionListener(new ResetAction(this));

        // Clears the previous components so a rebuild replaces the layout instead of stacking a
        // second copy under the first.
        removeAll();
        setLayout(new GridBagLayout());

        // The outer grid has a single column: title at row 0, printer types at row 1, the table at
        // row 2 and the actions at row 3.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 0.5d;
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridy = 0;
        gbc.insets = new Insets(2, 2, 2, 2);
        String title = "Configurare imprimanta";
        GridBagConstraints gb2 = new GridBagConstraints();
        gb2.anchor = GridBagConstraints.CENTER;
        gb2.fill = GridBagConstraints.NONE;
        gb2.insets = new Insets(5, 5, 5, 5);
        gb2.gridx = 0;
        gb2.gridy = 0;
        JPanel tp = new JPanel(new GridBagLayout());
        tp.add(new JLabel(title), gb2);
        add(tp, gbc);
        gbc.gridy++;

        gbc.weighty = 0;
        add(buildPrinterTypePanel(currentPrinters), gbc);

        gbc.gridy++;
        gbc.anchor = GridBagConstraints.CENTER;

        // Only the table row gets vertical weight, so it absorbs any extra height while the other
        // rows keep their preferred size.
        gbc.weighty = 1;
        gbc.insets = new Insets(2, 2, 2, 2);

        JPanel tablePanel = new JPanel(new GridBagLayout());
        gb2 = new GridBagConstraints();
        gb2.anchor = GridBagConstraints.CENTER;
        gb2.fill = GridBagConstraints.NONE;
        gb2.insets = new Insets(5, 5, 0, 0);

        gb2.gridx = 0;
        gb2.gridy = 0;
        gb2.weightx = 1;
        gb2.weighty = 1;
        gb2.anchor = GridBagConstraints.CENTER;
        gb2.fill = GridBagConstraints.BOTH;

        tablePanel.add(new JScrollPane(tabel), gb2);

        tablePanel.setBorder(new TitledBorder("Imprimante"));

        add(tablePanel, gbc);

        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.gridy++;
        // Weight goes back to 0 so the action buttons do not compete with the table for height.
        gbc.weighty = 0;
        gbc.insets = new Insets(2, 2, 2, 2);
        JPanel actions = new JPanel(new GridBagLayout());
        gb2 = new GridBagConstraints();
        gb2.fill = GridBagConstraints.BOTH;
        gb2.insets = new Insets(5, 10, 5, 10);
        gb2.gridx = 0;
        gb2.gridy = 0;
        gb2.anchor = GridBagConstraints.CENTER;

        actions.add(salveazaButton, gb2);
        gb2.gridx++;
        gb2.anchor = GridBagConstraints.CENTER;
        actions.add(resetButton, gb2);

        actions.setBorder(new TitledBorder(Messages.actiuni));
        add(actions, gbc);

        // Rows are given to the model only after the table and layout are in place.
        model.setRows(data);
    }

    /**
     * Lays out one grid row per printer, with its name at column 0 and a type combo box at column
     * 1. gridx goes back to 0 after each pair.
     */
    private static JPanel buildPrinterTypePanel(Vector printers)
    {
        JPanel types = new JPanel(new GridBagLayout());
        GridBagConstraints gb1 = new GridBagConstraints();
        gb1.weightx = 1;
        gb1.weighty = 0;
        gb1.gridheight = 1;
        gb1.gridwidth = 1;
        gb1.fill = GridBagConstraints.NONE;
        gb1.anchor = GridBagConstraints.CENTER;
        gb1.insets = new Insets(2, 0, 2, 0);

        gb1.gridx = 0;
        gb1.gridy = 0;
        for (int i = 0; i < printers.size(); i++)
        {
            Printer printer = (Printer) printers.elementAt(i);
            types.add(new JLabel(printer.name), gb1);
            gb1.gridx++;

            JComboBox type = new JComboBox();
            type.addItem("AsciiPrinter");
            type.addItem("SlipPrinter");
            type.addItem("LaserPrinter");
            type.addItem("InkjetPrinter");

            type.addItem("star.TSP600");
            type.addItem("star.SP212");
            type.addItem("epson.TMU220");
            type.addItem("epson.ChineseTMU220");
            type.addItem("epson.NewTMU220");
            type.addItem("epson.TMT70");
            type.addItem("PdfPrinter");
            type.addItem("NewAsciiPrinter");
            type.addItem("GuiAsciiPrinter");
            type.addItem("GenericLabelPrinter");
            type.addItem("datecs.EP50");
            type.addItem("datecs.LP50");
            type.addItem("DirectNewAsciiPrinter");
            type.addItem("FiscalWire");
            type.addItem("FreemarkerDirectPrinter");


            // On a non-editable JComboBox, a type missing from the list leaves the selection on
            // the first item, AsciiPrinter.
            type.setSelectedItem(printer.type);
            types.add(type, gb1);
            // The listener is attached after the initial selection, so setting the printer's
            // current type does not fire it.
            type.addActionListener(new PrinterTypeListener(type, printer));
            gb1.gridy++;
            gb1.gridx = 0;
        }
        types.setBorder(new TitledBorder("Tip imprimanta"));
        return types;
    }

    private PrinterTableModel model;

    @Override
    public void doStuff()
    {
    }

    /**
     * For printers P1 and P2 this returns {"", "P1", "P2"}: an empty header over the label column,
     * then one header per printer.
     */
    private String[] getPrinterNames()
    {
        String[] pNames = new String[currentPrinters.size() + 1];
        pNames[0] = "";
        for (int i = 0; i < currentPrinters.size(); i++)
        {
            Printer printer = currentPrinters.elementAt(i);
            pNames[i + 1] = printer.name;
        }
        return pNames;
    }

    /**
     * Boolean column classes make JTable render printer cells as checkboxes, while column 0 shows
     * the row label as text.
     */
    private Class[] getColumnClasses()
    {
        Class[] classes = new Class[currentPrinters.size() + 1];
        classes[0] = String.class;
        for (int i = 1; i < classes.length; i++)
        {
            classes[i] = Boolean.class;
        }
        return classes;
    }

    // Accessors used by the panel's action listeners
    public static Vector getCurrentPrinters(PrintersPanel panel)
    {
        return panel.currentPrinters;
    }

    public static PrintersManager getLogic(PrintersPanel panel)
    {
        return panel.logic;
    }

    /**
     * Rereads all manager state and rebuilds every component, so any unsaved checkbox changes in
     * the old table are discarded.
     */
    public static void rebuild(PrintersPanel panel)
    {
        panel.rebuildPanel();
    }
}
