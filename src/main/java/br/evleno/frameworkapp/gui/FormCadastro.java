/*
 * Wraps a PanelDados with a column of five buttons on the right. Each button is routed through
 * acaoBotoes to the panel's search, new, save, remove and cancel operations. The panel starts with
 * its fields locked. Exceptions from new, save and remove are caught and shown as error dialogs.
 * Save and remove report success only after the panel call returns normally, and remove runs only
 * after the user confirms.
 */
package br.evleno.frameworkapp.gui;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;

public class FormCadastro extends javax.swing.JPanel {

    /**
     * The same panel for the whole life of this component, since Aplicacao builds one FormCadastro
     * per form class at startup.
     */
    private PanelDados pnDados;
    
    public FormCadastro(PanelDados pnDados) {
        initComponents();
        
        this.pnDados = pnDados;
        
        // Fields start disabled and become editable only after Novo or a search selection.
        this.pnDados.bloquearCampos(pnDados, true);
        add(this.pnDados, BorderLayout.CENTER);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        btPesquisar = new javax.swing.JButton();
        btNovo = new javax.swing.JButton();
        btSalvar = new javax.swing.JButton();
        btRemover = new javax.swing.JButton();
        btCancelar = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        jPanel1.setPreferredSize(new java.awt.Dimension(90, 386));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel2.setPreferredSize(new java.awt.Dimension(110, 270));
        // Five rows and one column give one cell to each button, in the order they are added.
        jPanel2.setLayout(new java.awt.GridLayout(5, 0));

        // Each icon is loaded from the classpath, so these image files must be packaged under that
        // path.
        btPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/evleno/frameworkapp/gui/img/1366689314__search.png"))); // NOI18N
        btPesquisar.setText("Pesquisar");
        btPesquisar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btPesquisar.setMargin(new java.awt.Insets(2, 2, 2, 2));
        btPesquisar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // All five buttons share acaoBotoes, which tells them apart by event source.
        btPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acaoBotoes(evt);
            }
        });
        jPanel2.add(btPesquisar);

        btNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/evleno/frameworkapp/gui/img/1366689343_Black_Plus.png"))); // NOI18N
        btNovo.setText("Novo");
        btNovo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btNovo.setMargin(new java.awt.Insets(2, 2, 2, 2));
        btNovo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btNovo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acaoBotoes(evt);
            }
        });
        jPanel2.add(btNovo);

        btSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/evleno/frameworkapp/gui/img/1366689353__edit.png"))); // NOI18N
        btSalvar.setText("Salvar");
        btSalvar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btSalvar.setMargin(new java.awt.Insets(2, 2, 2, 2));
        btSalvar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acaoBotoes(evt);
            }
        });
        jPanel2.add(btSalvar);

        btRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/evleno/frameworkapp/gui/img/1366689275__trash.png"))); // NOI18N
        btRemover.setText("Remover");
        btRemover.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btRemover.setMargin(new java.awt.Insets(2, 2, 2, 2));
        btRemover.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acaoBotoes(evt);
            }
        });
        jPanel2.add(btRemover);

        btCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/evleno/frameworkapp/gui/img/1366689296__close.png"))); // NOI18N
        btCancelar.setText("Cancelar");
        btCancelar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btCancelar.setMargin(new java.awt.Insets(2, 2, 2, 2));
        btCancelar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acaoBotoes(evt);
            }
        });
        jPanel2.add(btCancelar);

        jPanel1.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        // Buttons sit on the right, and the data panel is added to the center by the constructor.
        add(jPanel1, java.awt.BorderLayout.LINE_END);
    }// </editor-fold>//GEN-END:initComponents

    private void acaoBotoes(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acaoBotoes
        // Each check compares against a single button, so one event runs exactly one branch.
        if (evt.getSource() == btPesquisar) {
            // Not wrapped in try, so an exception from pesquisar reaches the Swing event thread
            // instead of an error dialog.
            pnDados.pesquisar();
        }
        
        if(evt.getSource() == btNovo){
            try {
                pnDados.novo();
            } catch (Exception ex) {
                // The panel stays as novo left it when the exception was thrown.
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
        
        if(evt.getSource() == btSalvar){
            try {
                pnDados.salvar();
                JOptionPane.showMessageDialog(null, "Registro salvo com sucesso.");
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
        
        if(evt.getSource() == btRemover){
            try {
                // Answering No or closing the prompt returns something other than YES_OPTION, and
                // nothing is removed.
                int r = JOptionPane.showConfirmDialog(null, "Deseja remover o registro?", "Remover registro", JOptionPane.YES_NO_OPTION);
                if(r == JOptionPane.YES_OPTION){
                    pnDados.remover();
                    JOptionPane.showMessageDialog(null, "Registro removido com sucesso.");
                }
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
        
        if(evt.getSource() == btCancelar){
            // Clears and locks the fields without asking and without touching stored data.
            pnDados.cancelar();
        }
    }//GEN-LAST:event_acaoBotoes


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btCancelar;
    private javax.swing.JButton btNovo;
    private javax.swing.JButton btPesquisar;
    private javax.swing.JButton btRemover;
    private javax.swing.JButton btSalvar;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    // End of variables declaration//GEN-END:variables
}
