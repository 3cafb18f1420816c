/*
 * A dialog that disposes itself on close and opens at a fixed size centered on the screen.
 */
package br.evleno.frameworkapp.gui;

import java.awt.Dimension;
import java.awt.Toolkit;

public class FormDialog extends javax.swing.JDialog {

    
    public FormDialog(java.awt.Window parent, String title) {
        super(parent, title);
        initComponents();
    }

    private void initComponents() {

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Uses the full screen size; on a 1366 by 768 screen the dialog sits at x 446, y 195.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        
        // Centers a 474 by 377 window.
        setBounds((dim.width - 474) / 2, (dim.height - 377) / 2, 474, 377);
    }

}
