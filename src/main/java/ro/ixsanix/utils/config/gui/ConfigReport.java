/*
 * Shows each public instance field of the GlobalConfig singleton, with its current value, in a
 * two-column table. The values are read by reflection when doStuff runs.
 */
package ro.ixsanix.utils.config.gui;

import java.awt.BorderLayout;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import lombok.SneakyThrows;

import unnamed.BasePanel;
import unnamed.GlobalConfig;

public class ConfigReport extends BasePanel {
    /**
     * SneakyThrows lets the checked IllegalAccessException from Field.get escape without a throws
     * clause.
     */
    @Override
    @SneakyThrows
    public void doStuff() {
        DefaultTableModel model = new DefaultTableModel(new Object[] { "Parametru", "Valoare" }, 0);
        for (Field f : GlobalConfig.class.getFields()) {
            // Static fields are skipped because they do not belong to the instance being read.
            if (!Modifier.isStatic(f.getModifiers())) {
                model.addRow(new Object[] { f.getName(), f.get(GlobalConfig.getInstance()) });
            }
        }
        setLayout(new BorderLayout());
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    }
}
