/*
 * A closable, iconifiable, maximizable internal frame with a fixed size and position.
 */
package br.evleno.frameworkapp.gui;

import java.awt.Dimension;
import java.awt.Toolkit;

public class FormInternalFrame extends javax.swing.JInternalFrame {

    public FormInternalFrame() {
        initComponents();
    }
    
    private void initComponents() {

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        
        // On a 1920 by 1080 screen this gives x 666 and y 324 inside the desktop pane.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        
        // Centered against the whole screen, not the desktop pane.
        setBounds((dim.width - 588) / 2, (dim.height - 432) / 2, 588, 432);

    }

}
