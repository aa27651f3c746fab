package ro.ixsanix.restaurant.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.BasePanel;
import unnamed.Panel;
import unnamed.ExportWinMentorListener;
import unnamed.ImportWinmentorArticoleListener;
import unnamed.ExportPlatphormaListener;
import unnamed.ExportSagaDbfListener;
import unnamed.ExportSagaXmlListener;
import unnamed.ExportUiPathListener;
import unnamed.ImportProduseXmlListener;
import unnamed.ImportNoteListener;
import unnamed.ImportProduseExcelListener;
import unnamed.ImportNiruriXmlListener;
import unnamed.GenerareCarduriFidelitateListener;
import unnamed.ModificaCodBareListener;
import unnamed.ModificaPreturiListener;
import unnamed.ImportRetetarCsvListener;
import unnamed.ImportProduseRetetarXlsListener;
import unnamed.ImportPersoaneJuridiceCsvListener;
import unnamed.ImportProduseFiniteCielListener;
import unnamed.ImportPersoaneJuridiceCielListener;
import unnamed.ImportIntrareMarfaCielListener;
import unnamed.ImportFacturiVanzareCielListener;
import unnamed.ImportTransferuriCielListener;
import unnamed.ImportRetetarMasterErpListener;
import unnamed.ImportProduseFiniteMasterErpListener;
import unnamed.ImportStocMagisterFurnizoriListener;
import unnamed.ImportNessusListener;
import unnamed.ImportAssconListener;
import unnamed.ImportProduseRetetarXlsSeparateListener;

/**
 * Panel of buttons that start accounting-program exports and data-import jobs; each button's work
 * is done by its listener, this class only builds the layout.
 */
public class ActiuniPanel extends BasePanel implements Panel {
    private RestLogic logic = RestLogic.getInstance();

    @Override
    public void doStuff() {
        // The _this, _this1 and _this2 locals all refer to this same panel, so every listener
        // below gets this panel as owner, whichever alias is passed.
        ActiuniPanel _this = this;
        _this.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // These constraints place the two titled groups in one column: the sync group at gridy 0,
        // the initialization group at gridy 1, sharing the extra space equally.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        ActiuniPanel _this1 = _this;
        JPanel imoprtExportPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbi = new GridBagConstraints();
        gbi.fill = GridBagConstraints.BOTH;
        gbi.anchor = GridBagConstraints.CENTER;
        gbi.insets = new Insets(2, 2, 2, 2);
        gbi.weightx = 1;
        gbi.weighty = 1;
        gbi.gridx = 0;
        gbi.gridy = 0;
        final ActiuniPanel _this2 = _this1;
        gbi.gridx = 0;
        gbi.gridy = 0;
        // Sync buttons form a single row; each one moves gridx one cell right, giving columns 0 to
        // 5.
        JButton btn = new JButton("Export WinMentor");
        btn.addActionListener(new ExportWinMentorListener(_this1, _this2));
        imoprtExportPanel.add(btn, gbi);
        gbi.gridx++;
        btn = new JButton("Import Winmentor Articole");
        btn.addActionListener(new ImportWinmentorArticoleListener(_this2));
        imoprtExportPanel.add(btn, gbi);
        gbi.gridx++;
        btn = new JButton("Export Platphorma");
        btn.addActionListener(new ExportPlatphormaListener(_this1, _this2));
        imoprtExportPanel.add(btn, gbi);
        gbi.gridx++;
        btn = new JButton("Export Saga DBF (NOU!!)");
        btn.addActionListener(new ExportSagaDbfListener(_this2));
        imoprtExportPanel.add(btn, gbi);
        gbi.gridx++;
        btn = new JButton("Export Saga XML");
        btn.addActionListener(new ExportSagaXmlListener(_this1, _this2));
        imoprtExportPanel.add(btn, gbi);
        gbi.gridx++;
        btn = new JButton("Export UiPath (Generic)");
        btn.addActionListener(new ExportUiPathListener(_this2));
        imoprtExportPanel.add(btn, gbi);
        // The group is added to this panel only after all its buttons are placed; gridy is then
        // advanced so the next group goes below it.
        imoprtExportPanel.setBorder(new TitledBorder("Sincronizare programe contabile"));
        _this1.add(imoprtExportPanel, gridBagConstraints);
        gridBagConstraints.gridy++;
        _this = this;
        JPanel initPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.CENTER;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.weighty = 1;
        _this1 = _this;
        // The initialization group is a grid five buttons wide. Each row resets gridx to 0 and
        // advances gridy, giving four full rows of five plus a final row.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        JButton button = new JButton("Import produse xml");
        button.addActionListener(new ImportProduseXmlListener(_this1, _this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import note");
        button.addActionListener(new ImportNoteListener(_this1, _this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import produse excel");
        button.addActionListener(new ImportProduseExcelListener(_this1, _this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import niruri xml");
        button.addActionListener(new ImportNiruriXmlListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Generare carduri fidelitate");
        button.addActionListener(new GenerareCarduriFidelitateListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridy++;
        gridBagConstraints1.gridx = 0;
        button = new JButton("Modifica cod bare");
        button.addActionListener(new ModificaCodBareListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Modifica preturi");
        button.addActionListener(new ModificaPreturiListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import retetar CSV");
        button.addActionListener(new ImportRetetarCsvListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import produse si retetar XLS");
        button.addActionListener(new ImportProduseRetetarXlsListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import persoane juridice CSV");
        button.addActionListener(new ImportPersoaneJuridiceCsvListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        // Reordering gridx and gridy here has no effect: both are set before the next add.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy++;
        button = new JButton("Import produse finite Ciel");
        button.addActionListener(new ImportProduseFiniteCielListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import persoane juridice Ciel");
        button.addActionListener(new ImportPersoaneJuridiceCielListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import intrare marfa Ciel");
        button.addActionListener(new ImportIntrareMarfaCielListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import facturi vanzare Ciel");
        button.addActionListener(new ImportFacturiVanzareCielListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import transferuri Ciel");
        button.addActionListener(new ImportTransferuriCielListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridy++;
        gridBagConstraints1.gridx = 0;
        button = new JButton("Import retetar MasterERP");
        button.addActionListener(new ImportRetetarMasterErpListener(_this1, _this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import produse finite MasterERP");
        button.addActionListener(new ImportProduseFiniteMasterErpListener(_this1, _this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import Stoc Magister pe Furnizori");
        button.addActionListener(new ImportStocMagisterFurnizoriListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import Nessus");
        button.addActionListener(new ImportNessusListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import ASSCON");
        button.addActionListener(new ImportAssconListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy++;
        // The last button spans three columns, starting at 0. gridwidth is not reset afterwards,
        // which is harmless only while nothing else is added with these constraints.
        gridBagConstraints1.gridwidth = 3;
        button = new JButton("Import produse si retetar XLS - fisiere separate");
        button.addActionListener(new ImportProduseRetetarXlsSeparateListener(_this1));
        initPanel.add(button, gridBagConstraints1);
        initPanel.setBorder(new TitledBorder("Operatiuni initializare"));
        // Reuses the outer constraints, whose gridy was advanced to 1 above, so this group sits
        // below the sync group.
        _this1.add(initPanel, gridBagConstraints);
    }

    /**
     * Empty: this panel shows no data that needs reloading.
     */
    @Override
    public final void refresh() {}

    /**
     * Static accessor that lets the listener classes reach the logic instance held by a given
     * panel.
     */
    public static RestLogic getLogic(ActiuniPanel _this) {
        return _this.logic;
    }
}
