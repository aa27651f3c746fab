/*
 * Checks that the main frame builds its three tabs over an empty temporary store: an admin panel
 * holding a three-tab pane, an actions panel with two components, and a production panel that is
 * not empty.
 */
package ro.ixsanix.restaurant.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTabbedPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.DataStore;
import unnamed.GlobalConfig;

public class MainFrameTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void buildsTheThreeScreens() {
        GlobalConfig.getInstance().dataDir = tmp.getRoot().getPath();
        DataStore.load();
        JTabbedPane tabs = MainFrame.buildTabs();
        assertEquals(3, tabs.getTabCount());
        // The admin panel's first child is itself a tabbed pane.
        assertEquals(3, ((JTabbedPane) ((AdminPanel) tabs.getComponentAt(0)).getComponent(0)).getTabCount());
        assertEquals(2, ((ActiuniPanel) tabs.getComponentAt(1)).getComponentCount());
        assertTrue(((AddProductiePanel) tabs.getComponentAt(2)).getComponentCount() > 0);
    }
}
