/*
 * Builds a tab set with printer, user and configuration panels. It passes this panel's
 * userLogInterface to each tab and colours the tab headers. Nothing exists until doStuff runs, and
 * refresh reaches only the users tab.
 */
package ro.ixsanix.restaurant.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

import ro.ixsanix.print.gui.PrintersPanel;
import ro.ixsanix.utils.config.gui.ConfigReport;
import ro.ixsanix.utils.users.gui.UsersPanel;

import unnamed.UserContext;
import unnamed.Panel;
import unnamed.ColorScheme;
import unnamed.BasePanel;
import unnamed.Messages;

public class AdminPanel extends BasePanel implements Panel {
    private JTabbedPane _tabbedPane = null;
    private PrintersPanel _printersPanel = null;
    private UsersPanel usersPanel;
    private ConfigReport configPanel;

    @Override
    public void doStuff() {
        _tabbedPane = new JTabbedPane();
        _printersPanel = new PrintersPanel();
        _tabbedPane.add(Messages.imprimante, _printersPanel);
        // The users tab receives the UserContext current at the time doStuff runs.
        UserContext uc = UserContext.current();
        usersPanel = new UsersPanel(uc);
        _tabbedPane.add(Messages.utilizatori, usersPanel);
        configPanel = new ConfigReport();
        _tabbedPane.add(Messages.configurare, configPanel);
        // Of the three tabs, only the configuration panel has doStuff called here.
        configPanel.doStuff();
        int tabCount = _tabbedPane.getTabCount();
        // Every tab component is cast to BasePanel, so a tab that is not one would throw
        // ClassCastException here.
        for (int i = 0; i < tabCount; i++) {
            ((BasePanel) _tabbedPane.getComponentAt(i)).userLogInterface = userLogInterface;
            _tabbedPane.setBackgroundAt(i, ColorScheme.TAB_BACKGROUND);
        }

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(_tabbedPane, gridBagConstraints);
    }

    @Override
    public final void refresh() {
        usersPanel.refresh();
    }
}
