/*
 * Starts the back office. It reads the data on the main thread, builds the frame on the Swing
 * event thread, and fills three tabbed panels, calling each panel's doStuff before the panel is
 * added.
 */
package ro.ixsanix.restaurant.gui;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import unnamed.BasePanel;
import unnamed.DataStore;
import unnamed.UserContext;

// The start: loads the data store, sets the user context and opens one window with the three screens.
public class MainFrame {

    /**
     * Titles and panels are paired by index, so both arrays must keep the same order and length.
     */
    public static JTabbedPane buildTabs() {
        JTabbedPane tabs = new JTabbedPane();
        String[] titles = { "Administrare", "Actiuni", "Productie" };
        BasePanel[] panels = { new AdminPanel(), new ActiuniPanel(), new AddProductiePanel() };
        for (int i = 0; i < panels.length; i++) {
            panels[i].doStuff();
            tabs.add(titles[i], panels[i]);
        }
        return tabs;
    }

    public static void main(String[] args) {
        // Called only for its side effect: it reads the data file now, so a read failure stops
        // start-up before any window appears.
        DataStore.getInstance();
        UserContext.current().userName = System.getProperty("user.name");
        // Swing components are created on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Back office restaurant");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(buildTabs());
            frame.setSize(1280, 800);
            frame.setVisible(true);
        });
    }
}
