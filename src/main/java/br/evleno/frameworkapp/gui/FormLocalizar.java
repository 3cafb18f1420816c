/*
 * A search dialog that fills a table from registered listeners and returns the first column of the
 * chosen row. Pesquisar clears the table, appends every listener's rows for the typed text and
 * refreshes it. Selecionar passes the selected row's first value to every listener and closes the
 * dialog. Columns must be set with setColunasTabela before rows are added, and any exception is
 * shown as an error dialog.
 */
package br.evleno.frameworkapp.gui;

import br.evleno.frameworkapp.gui.listeners.FormLocalizarListener;

import java.awt.Frame;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class FormLocalizar extends javax.swing.JDialog {

    /**
     * No duplicates by equals, and every listener both supplies rows and receives the selection.
     */
    private List<FormLocalizarListener> listeners;
    private DefaultTableModel model;
    
    public FormLocalizar(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        
        listeners = new ArrayList<>();
        // The cast holds because initComponents installed a DefaultTableModel, so this must follow
        // initComponents.
        model = (DefaultTableModel) tbDados.getModel();
        
    }
    
    /**
     * Appends to any existing columns, so a second call adds a second set; PanelDados calls it
     * once per new dialog.
     */
    public void setColunasTabela(String [] colunas){
        for(String coluna : colunas){
            model.addColumn(coluna);
        }
    }
    
    public void addFormLocalizarListener(FormLocalizarListener listener){
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        tfLocalizar = new javax.swing.JTextField();
        btPesquisar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        btSelecionar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tbDados = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setPreferredSize(new java.awt.Dimension(443, 50));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel1.setText("Localizar");
        jPanel1.add(jLabel1);

        tfLocalizar.setPreferredSize(new java.awt.Dimension(250, 22));
        jPanel1.add(tfLocalizar);

        btPesquisar.setText("Pesquisar");
        btPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acaoBotao(evt);
            }
        });
        jPanel1.add(btPesquisar);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setPreferredSize(new java.awt.Dimension(443, 50));
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        btSelecionar.setText("Selecionar");
        btSelecionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acaoBotao(evt);
            }
        });
        jPanel2.add(btSelecionar);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_END);

        tbDados.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Single selection lets one row index identify the choice.
        tbDados.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(tbDados);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.LINE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void acaoBotao(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acaoBotao
        if (evt.getSource() == btPesquisar) {
            try {
                // Old rows are dropped before each search, and fireTableDataChanged below tells
                // the table the data changed.
                model.getDataVector().clear();
                
                for(FormLocalizarListener listener : listeners){
                    // Rows from several listeners are appended one after another, in registration
                    // order.
                    List<Object[]> linhas = listener.pesquisar(tfLocalizar.getText());
                    for(Object[] linha : linhas){
                        model.addRow(linha);
                    }
                }
                
                model.fireTableDataChanged();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
        
        if(evt.getSource() == btSelecionar){
            try {
                
                // -1 means nothing is selected, in which case the button does nothing and the
                // dialog stays open.
                int linhaSelecionada = tbDados.getSelectedRow();
                            
                if(linhaSelecionada != -1){
                    // Column 0 must hold the record's id, and it must be Serializable, or the cast
                    // fails into the error dialog.
                    Object selecionado = model.getValueAt(linhaSelecionada, 0);
                    for(FormLocalizarListener listener : listeners){
                        listener.selecionou((Serializable) selecionado);
                    }
                    // Reached only after every listener returned normally, so a failing selection
                    // leaves the dialog open.
                    dispose();
                }
                
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_acaoBotao

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btPesquisar;
    private javax.swing.JButton btSelecionar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tbDados;
    private javax.swing.JTextField tfLocalizar;
    // End of variables declaration//GEN-END:variables
}
