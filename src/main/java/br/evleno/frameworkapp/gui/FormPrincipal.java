/*
 * The maximized main window: a desktop pane for internal frames plus a menu bar with Sistema/Sair
 * and Ajuda/Sobre. Aplicacao inserts its own menus into this bar. Closing the window or choosing
 * Sair asks for confirmation and exits the JVM only on Yes.
 */
package br.evleno.frameworkapp.gui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

public class FormPrincipal extends JFrame {

    private String versao;

    public FormPrincipal() {
        initComponents();

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Because the default close operation does nothing, the window stays open unless
                // the user answers Yes.
                int r = JOptionPane.showConfirmDialog(rootPane, "Deseja sair da aplicação?", "Sair", JOptionPane.YES_NO_OPTION);
                if(r == JOptionPane.YES_OPTION){
                    System.exit(0);
                }
            }
        });
    }
    
    /**
     * Sobre shows it beside the title, which is the application's nome.
     */
    public void setVersao(String versao){
        // Shown in the Sobre message; it prints as "null" if this is never called.
        this.versao = versao;
    }

    /**
     * Exposes the bar so that callers can insert menus by index before Sistema and Ajuda.
     */
    public JMenuBar getBarraMenu(){
        return mbPrincipal;
    }
    
    public void mostrarInternalFrame(JInternalFrame frame){
        // Internal frames are shown only on this desktop pane, never as separate windows.
        dpPrincipal.add(frame);
        frame.setVisible(true);
    }

    private void initComponents() {

        dpPrincipal = new javax.swing.JDesktopPane();
        mbPrincipal = new javax.swing.JMenuBar();
        mnSistema = new javax.swing.JMenu();
        mniSair = new javax.swing.JMenuItem();
        mnAjuda = new javax.swing.JMenu();
        mniSobre = new javax.swing.JMenuItem();

        // Closing is handled only by the windowClosing listener set up in the constructor.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setExtendedState(javax.swing.JFrame.MAXIMIZED_BOTH);

        getContentPane().add(dpPrincipal, java.awt.BorderLayout.CENTER);

        mnSistema.setText("Sistema");

        mniSair.setText("Sair");
        mniSair.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Asks like closing the window does.
                dispatchEvent(new WindowEvent(FormPrincipal.this, WindowEvent.WINDOW_CLOSING));
            }
        });
        mnSistema.add(mniSair);

        mbPrincipal.add(mnSistema);

        mnAjuda.setText("Ajuda");

        mniSobre.setText("Sobre");
        mniSobre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                JOptionPane.showMessageDialog(rootPane, getTitle() + "\nVersão " + versao, "Sobre", JOptionPane.INFORMATION_MESSAGE);
            }
        });
        mnAjuda.add(mniSobre);

        mbPrincipal.add(mnAjuda);

        setJMenuBar(mbPrincipal);

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        
        // Sets the size restored when the user un-maximizes: 416 by 338, centered, for example at
        // x 475 and y 215 on a 1366 by 768 screen.
        setBounds((dim.width - 416) / 2, (dim.height - 338) / 2, 416, 338);
    }

    private javax.swing.JDesktopPane dpPrincipal;
    private javax.swing.JMenuBar mbPrincipal;
    private javax.swing.JMenu mnAjuda;
    private javax.swing.JMenu mnSistema;
    private javax.swing.JMenuItem mniSair;
    private javax.swing.JMenuItem mniSobre;
}
