/*
 * Lists every stored user's id, name and role in a table. The table is filled at construction and
 * refilled on each doStuff.
 */
package ro.ixsanix.utils.users.gui;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import unnamed.BasePanel;
import unnamed.DataStore;
import unnamed.User;
import unnamed.UserContext;

public class UsersPanel extends BasePanel {
    private DefaultTableModel model = new DefaultTableModel(new Object[] { "Id", "Nume", "Rol" }, 0);

    public UsersPanel(UserContext context) {
        setLayout(new BorderLayout());
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        refresh();
    }

    @Override
    public void doStuff() {
        refresh();
    }

    public void refresh() {
        // Clearing the rows first keeps a refresh from showing each user twice.
        model.setRowCount(0);
        for (User u : DataStore.getInstance().users) {
            model.addRow(new Object[] { u.id, u.name, u.role });
        }
    }
}
