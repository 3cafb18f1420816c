/*
 * Reads aplicacao.xml into application properties and a list of form class names, then opens the
 * main window with one menu item per listed form. configurar() must run before inicializar(),
 * because the forms list it fills is what montarMenu() turns into menus. Each listed class is read
 * through its Formulario annotation and instantiated once as a PanelDados, wrapped in a
 * FormCadastro. Clicking its item shows that same panel in a dialog or an internal frame.
 */
package br.evleno.frameworkapp;

import br.evleno.frameworkapp.annotations.Formulario;
import br.evleno.frameworkapp.gui.FormCadastro;
import br.evleno.frameworkapp.gui.FormDialog;
import br.evleno.frameworkapp.gui.FormInternalFrame;
import br.evleno.frameworkapp.gui.FormPrincipal;
import br.evleno.frameworkapp.gui.PanelDados;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class Aplicacao {

    /**
     * Holds the keys nome, versao and laf taken from the XML; setPropriedade can add or override
     * keys before inicializar reads them.
     */
    private Properties propriedade = new Properties();
    /**
     * Fully qualified class names in document order; menu and item order follow this order, and
     * duplicates are kept.
     */
    private List<String> forms = new ArrayList<>();

    public static void main(String[] args) {
        new Aplicacao().configurar().inicializar();
    }
    
    public Aplicacao configurar(){
        File file = new File("aplicacao.xml");

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        try {
            // não resolve entidades externas no XML de configuração
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            factory.setExpandEntityReferences(false);

            DocumentBuilder builder = factory.newDocumentBuilder();
            // The relative path resolves against the working directory. A missing or malformed
            // file makes configurar throw a RuntimeException, so main stops before any window
            // exists.
            Document xml = builder.parse(file);

            NodeList node;

            // Only the first matching element anywhere in the document counts; an absent tag
            // leaves the property unset.
            node = xml.getElementsByTagName("nome");
            if (node.getLength() > 0) {
                setPropriedade("nome", node.item(0).getTextContent());
            }

            node = xml.getElementsByTagName("versao");
            if (node.getLength() > 0) {
                setPropriedade("versao", node.item(0).getTextContent());
            }

            node = xml.getElementsByTagName("laf");
            if (node.getLength() > 0) {
                setPropriedade("laf", node.item(0).getTextContent());
            }
            
            // Every form element counts, and its whole text content is taken as the class name.
            node = xml.getElementsByTagName("form");
            if(node != null){
                for(int i = 0; i < node.getLength(); i++){
                    forms.add(node.item(i).getTextContent());
                }
            }

            return this;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Aplicacao setPropriedade(String chave, String valor) {
        propriedade.setProperty(chave, valor);
        return this;
    }

    public String getPropriedade(String chave) {
        return propriedade.getProperty(chave);
    }

    public void inicializar() {
        // "default" picks the platform look and feel, an empty or absent value keeps the current
        // one, and any other value is used as a class name. A failure is only printed, and startup
        // continues.
        String laf = propriedade.getProperty("laf", "");
        if (laf.equals("default")) {
            laf = UIManager.getSystemLookAndFeelClassName();
        }
        if (!laf.isEmpty()) {
            try {
                UIManager.setLookAndFeel(laf);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        
        FormPrincipal form = new FormPrincipal();
        // The title is null when the XML had no nome element.
        form.setTitle(getPropriedade("nome"));
        form.setVersao(propriedade.getProperty("versao", ""));
        try {
            // A bad form class stops the loop at that class. Menus added before it stay, and the
            // window is still shown.
            montarMenu(form);
        } catch (RuntimeException re) {
            re.printStackTrace();
        }
        form.setVisible(true);
    }
    
    private void montarMenu(FormPrincipal formPrincipal){
        Map<String,JMenu> menus = new HashMap<>();
        // Counts menus created so far and inserts each new one at that index, ahead of Sistema and
        // Ajuda. For example, forms under Cadastros, Relatorios, Cadastros put Cadastros at 0 and
        // Relatorios at 1, and the third form's item joins Cadastros.
        int cont = 0;
        
        for(final String form : forms){
            try {
                // Each class must load, carry Formulario, extend PanelDados and have an accessible
                // no-argument constructor; otherwise the wrapped exception ends montarMenu.
                Class clazz = Class.forName(form);
                Formulario formulario = (Formulario) clazz.getAnnotation(Formulario.class);

                final String titulo = formulario.titulo();
                String menu = formulario.menu();
                String itemMenu = formulario.itemMenu();
                final Formulario.Janela janela = formulario.janela();

                JMenu jmenu = menus.get(menu);
                if(jmenu == null){
                    jmenu = new JMenu(menu);
                    menus.put(menu, jmenu);
                    formPrincipal.getBarraMenu().add(jmenu, cont++);
                }
                JMenuItem jiMenu = new JMenuItem(itemMenu);
                jmenu.add(jiMenu);
                
                // One panel is created per class at startup and reused on every click, so its
                // contents persist between openings. The window still holding it is closed first.
                final PanelDados painel = (PanelDados) clazz.newInstance();
                final FormCadastro formCadastro = new FormCadastro(painel);
                
                jiMenu.addActionListener(new ActionListener() {
                    
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // This is null on the first click, before the panel has ever been placed
                        // in a window.
                        JInternalFrame internoAnterior = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, formCadastro);
                        if(internoAnterior != null){
                            internoAnterior.dispose();
                        }
                        FormDialog dialogAnterior = (FormDialog) SwingUtilities.getAncestorOfClass(FormDialog.class, formCadastro);
                        if(dialogAnterior != null){
                            dialogAnterior.dispose();
                        }
                        if(janela == Formulario.Janela.DIALOGO){
                            // With no owner, the dialog is modeless and independent of the main
                            // frame.
                            FormDialog dialog = new FormDialog(null, titulo);
                            dialog.add(formCadastro, BorderLayout.CENTER);
                            dialog.setVisible(true);
                        }else{
                            FormInternalFrame interno = new FormInternalFrame();
                            interno.setTitle(titulo);
                            interno.add(formCadastro, BorderLayout.CENTER);
                            // The frame goes onto the main window's desktop pane.
                            formPrincipal.mostrarInternalFrame(interno);
                       }
                    }
                });
                                
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    }

}
