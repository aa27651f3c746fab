/*
 * Builds a panel of action buttons in two titled sections, "Sincronizare programe contabile" and
 * "Operatiuni initializare", and gives each button its own listener object built around this
 * panel. The constructor builds nothing. The buttons appear only after doStuff runs, and each
 * further call adds another pair of sections. Some listeners take the panel as one constructor
 * argument and others take it twice. The static getLogic accessor hands out the RestLogic instance
 * the panel holds. refresh is empty, so nothing on the panel changes after doStuff.
 */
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

public class ActiuniPanel extends BasePanel implements Panel {
    /**
     * Set from RestLogic.getInstance() when the panel is created. Nothing in this class reads it
     * except getLogic.
     */
    private RestLogic logic = RestLogic.getInstance();

    @Override
    public void doStuff() {
        // The outer grid stacks the two sections: the sync section at gridy 0 and the
        // initialisation section at gridy 1. Both rows carry weighty 1, so extra height is split
        // evenly between them.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The first section's grid has fill BOTH and weight 1 on both axes, so its buttons stretch
        // to equal shares of the section. Only gridx advances, which puts all six buttons in a
        // single row at columns 0 to 5.
        JPanel imoprtExportPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbi = new GridBagConstraints();
        gbi.fill = GridBagConstraints.BOTH;
        gbi.anchor = GridBagConstraints.CENTER;
        gbi.insets = new Insets(2, 2, 2, 2);
        gbi.weightx = 1;
        gbi.weighty = 1;
        gbi.gridx = 0;
        gbi.gridy = 0;
        gbi.gridx = 0;
        gbi.gridy = 0;
        JButton btn = new JButton("Export WinMentor");
        // This listener takes the panel twice, and the one on the next button takes it once. A new
        // button has to follow the argument list of the listener class it uses.
        btn.addActionListener(new ExportWinMentorListener(this, this));
        imoprtExportPanel.add(btn, gbi);
        gbi.gridx++;
        btn = new JButton("Import Winmentor Articole");
        btn.addActionListener(new ImportWinmentorArticoleListener(this));
        imoprtExportPanel.add(btn, gbi);
        gbi.gridx++;
        btn = new JButton("Export Platphorma");
        btn.addActionListener(new ExportPlatphormaListener(this, this));
        imoprtExportPanel.add(btn, gbi);
        gbi.gridx++;
        btn = new JButton("Export Saga DBF (NOU!!)");
        btn.addActionListener(new ExportSagaDbfListener(this));
        imoprtExportPanel.add(btn, gbi);
        gbi.gridx++;
        btn = new JButton("Export Saga XML");
        btn.addActionListener(new ExportSagaXmlListener(this, this));
        imoprtExportPanel.add(btn, gbi);
        gbi.gridx++;
        btn = new JButton("Export UiPath (Generic)");
        btn.addActionListener(new ExportUiPathListener(this));
        imoprtExportPanel.add(btn, gbi);
        imoprtExportPanel.setBorder(new TitledBorder("Sincronizare programe contabile"));
        // Placed with the outer constraints at gridy 0. The increment that follows moves the next
        // section below it.
        add(imoprtExportPanel, gridBagConstraints);
        gridBagConstraints.gridy++;
        // The initialisation grid holds five buttons per row at gridx 0 to 4. After each fifth
        // button, gridx returns to 0 and gridy advances. That gives rows 0 to 3 of five buttons
        // each and a row 4 with one wide button.
        JPanel initPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.CENTER;
        gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.weighty = 1;
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        JButton button = new JButton("Import produse xml");
        button.addActionListener(new ImportProduseXmlListener(this, this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import note");
        button.addActionListener(new ImportNoteListener(this, this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import produse excel");
        button.addActionListener(new ImportProduseExcelListener(this, this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import niruri xml");
        button.addActionListener(new ImportNiruriXmlListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Generare carduri fidelitate");
        button.addActionListener(new GenerareCarduriFidelitateListener(this));
        initPanel.add(button, gridBagConstraints1);
        // Starting row 1. Both the gridy increment and the gridx reset are needed: without the
        // reset, the next button would land at column 5 of row 1.
        gridBagConstraints1.gridy++;
        gridBagConstraints1.gridx = 0;
        button = new JButton("Modifica cod bare");
        button.addActionListener(new ModificaCodBareListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Modifica preturi");
        button.addActionListener(new ModificaPreturiListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import retetar CSV");
        button.addActionListener(new ImportRetetarCsvListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import produse si retetar XLS");
        button.addActionListener(new ImportProduseRetetarXlsListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import persoane juridice CSV");
        button.addActionListener(new ImportPersoaneJuridiceCsvListener(this));
        initPanel.add(button, gridBagConstraints1);
        // Starting row 2. Here the reset comes before the increment; either order gives column 0
        // of the next row.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy++;
        button = new JButton("Import produse finite Ciel");
        button.addActionListener(new ImportProduseFiniteCielListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import persoane juridice Ciel");
        button.addActionListener(new ImportPersoaneJuridiceCielListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import intrare marfa Ciel");
        button.addActionListener(new ImportIntrareMarfaCielListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import facturi vanzare Ciel");
        button.addActionListener(new ImportFacturiVanzareCielListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import transferuri Ciel");
        button.addActionListener(new ImportTransferuriCielListener(this));
        initPanel.add(button, gridBagConstraints1);
        // Starting row 3, in the same way as row 1.
        gridBagConstraints1.gridy++;
        gridBagConstraints1.gridx = 0;
        button = new JButton("Import retetar MasterERP");
        button.addActionListener(new ImportRetetarMasterErpListener(this, this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import produse finite MasterERP");
        button.addActionListener(new ImportProduseFiniteMasterErpListener(this, this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import Stoc Magister pe Furnizori");
        button.addActionListener(new ImportStocMagisterFurnizoriListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import Nessus");
        button.addActionListener(new ImportNessusListener(this));
        initPanel.add(button, gridBagConstraints1);
        gridBagConstraints1.gridx++;
        button = new JButton("Import ASSCON");
        button.addActionListener(new ImportAssconListener(this));
        initPanel.add(button, gridBagConstraints1);
        // Starting row 4 for the last button.
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy++;
        // A gridwidth of 3 makes the last button span columns 0 to 2 of row 4. It is the last add
        // with these constraints, so the wider span affects no other button.
        gridBagConstraints1.gridwidth = 3;
        button = new JButton("Import produse si retetar XLS - fisiere separate");
        button.addActionListener(new ImportProduseRetetarXlsSeparateListener(this));
        initPanel.add(button, gridBagConstraints1);
        initPanel.setBorder(new TitledBorder("Operatiuni initializare"));
        // The outer constraints now hold gridy 1, so this section sits below the sync section.
        add(initPanel, gridBagConstraints);
    }

    /**
     * This is final and empty, so no subclass can give the panel a reload step.
     */
    @Override
    public final void refresh() {}

    /**
     * Returns the logic field of the given panel. It throws NullPointerException when _this is
     * null.
     */
    public static RestLogic getLogic(ActiuniPanel _this) {
        return _this.logic;
    }
}
