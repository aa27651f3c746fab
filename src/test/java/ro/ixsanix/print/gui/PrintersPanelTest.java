/*
 * Tests the printers screen against a store in a temporary folder. The store holds two printers
 * (one without a type), two stations, two value options and one cut parameter, all saved before
 * the panel is built. Each test finds the table and combo boxes by walking the panel's components,
 * edits cells or runs the save and reset actions, then checks the printers read back from the file
 * or held by the manager.
 */
package ro.ixsanix.print.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.*;

public class PrintersPanelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PrintersPanel panel;

    @Before
    public void setUp() {
        // Pointing the data folder at the temporary root before loading gives each test a fresh
        // store.
        GlobalConfig.getInstance().dataDir = tmp.getRoot().getPath();
        DataStore.load();
        DataStore s = DataStore.getInstance();
        s.printers.add(printer("Bar", "SlipPrinter"));
        s.printers.add(printer("Bucatarie", null));
        s.stations.add(station(1, "Sala"));
        s.stations.add(station(2, "Terasa"));
        s.valueOptions.add(option("Pizza", 10));
        s.valueOptions.add(option("Bauturi", 20));
        Parameter p = new Parameter();
        p.label = "Taie hartia";
        p.key = "cut";
        s.parameters.add(p);
        // Saving before the panel is built lets the manager's file read see these printers.
        s.save();
        panel = new PrintersPanel();
    }

    @Test
    public void tickAndTypeAreSaved() {
        PrinterTableModel model = model();
        // Seven rows: 2 stations times 2 options gives 4 station rows, then 2 note rows, then 1
        // parameter row.
        assertEquals(7, model.getRowCount());
        // Row 1 is Sala-Bauturi and column 1 is the first printer, Bar, so this ticks station 1,
        // option 20 on Bar.
        model.setValueAt(Boolean.TRUE, 1, 1);
        ((JComboBox) find(panel, JComboBox.class, 1)).setSelectedItem("PdfPrinter");
        new SaveAction(panel).actionPerformed(null);
        Printer bar = DataStore.readFile().printers.get(0);
        // Only the ticked station gets the option; station 2 with the same value stays off.
        assertTrue(bar.checkOption(1, 20));
        assertFalse(bar.checkOption(2, 20));
        assertEquals("PdfPrinter", DataStore.readFile().printers.get(1).type);
    }

    @Test
    public void rowKindsSetTheirOwnOption() {
        PrinterTableModel model = model();
        assertEquals("Terasa-Bauturi", model.getValueAt(3, 0));
        assertEquals("Note-Pizza", model.getValueAt(4, 0));
        assertEquals("Taie hartia", model.getValueAt(6, 0));
        // Column 2 is the second printer; each row kind must reach its own setter.
        model.setValueAt(Boolean.TRUE, 3, 2);
        model.setValueAt(Boolean.TRUE, 4, 2);
        model.setValueAt(Boolean.TRUE, 6, 2);
        // The manager's list holds the objects the table edited, so the ticks show without saving.
        Printer p = PrintersManager.getInstance().printers.get(1);
        assertTrue(p.checkOption(2, 20) && p.checkNoteOption(10) && p.checkParameter("cut"));
        // Nearby cells stay off: station 1 with option 10, and the Bauturi note option.
        assertFalse(p.checkOption(1, 10) || p.checkNoteOption(20));
        assertEquals(Boolean.TRUE, model.getValueAt(4, 2));
    }

    @Test
    public void resetShowsStoredValue() {
        // Row 0 is Sala-Pizza on Bar.
        model().setValueAt(Boolean.TRUE, 0, 1);
        DataStore.getInstance().save();
        // Saving the store alone does not write the screen's tick, because the screen edits its
        // own copy.
        assertFalse(DataStore.readFile().printers.get(0).checkOption(1, 10));
        new ResetAction(panel).actionPerformed(null);
        // After reset, the table shows the stored false value again.
        assertEquals(Boolean.FALSE, model().getValueAt(0, 1));
        assertFalse(DataStore.getInstance().printers.get(0).checkOption(1, 10));
    }

    @Test
    public void printerWithoutTypeWarns() {
        // Only Bucatarie has no type, so there is exactly one warning.
        assertEquals(1, PrintersManager.getInstance().getWarnings().size());
        assertTrue(PrintersManager.getInstance().getWarnings().get(0).contains("Bucatarie"));
    }

    private PrinterTableModel model() {
        return (PrinterTableModel) ((JTable) find(panel, JTable.class, 0)).getModel();
    }

    /**
     * Matches are collected depth-first, so index picks the nth match in that order.
     */
    private static Component find(Container c, Class<?> type, int index) {
        java.util.List<Component> all = new java.util.ArrayList<>();
        collect(c, type, all);
        return all.get(index);
    }

    private static void collect(Container c, Class<?> type, java.util.List<Component> all) {
        for (Component k : c.getComponents()) {
            // A matching component is not searched further, so matches nested inside it are not
            // counted.
            if (type.isInstance(k)) {
                all.add(k);
            } else if (k instanceof Container) {
                collect((Container) k, type, all);
            }
        }
    }

    private static Printer printer(String name, String type) {
        Printer p = new Printer();
        p.name = name;
        p.type = type;
        return p;
    }

    private static Station station(int id, String name) {
        Station s = new Station();
        s.id = id;
        s.name = name;
        return s;
    }

    private static ValueOption option(String name, int code) {
        ValueOption o = new ValueOption();
        o.name = name;
        o.code = code;
        return o;
    }
}
