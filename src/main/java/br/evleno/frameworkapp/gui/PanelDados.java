/*
 * A base panel that manages one record of type T and the enabled state of its own fields.
 * Subclasses supply the search rows, the load, save and remove steps, and the copying between
 * fields and record. The base class runs these steps in a fixed order and then clears, locks or
 * unlocks the fields recursively. Fields named "id" stay disabled whenever editing is allowed.
 */
package br.evleno.frameworkapp.gui;

import br.evleno.frameworkapp.gui.listeners.FormLocalizarListener;

import java.awt.Component;
import java.awt.Container;
import java.io.Serializable;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

public abstract class PanelDados<T> extends javax.swing.JPanel {

    /**
     * The record being edited; null until novo or a search selection sets it.
     */
    private T registro;
    /**
     * Must have a no-argument constructor that newInstance can call.
     */
    private Class tipo;
    
    public PanelDados(Class tipo) {
        initComponents();
        this.tipo = tipo;
    }
    
    public void novo() throws Exception{
        this.registro = (T) tipo.newInstance();
        limparCampos(this);
        bloquearCampos(this, false);
        bloquearId(this);
    }
    
    /**
     * The dialog is modal, so setVisible blocks until a row is chosen or the dialog is closed.
     */
    public void pesquisar(){
        FormLocalizar form = new FormLocalizar(null, true);
        form.addFormLocalizarListener(new FormLocalizarListener() {
            @Override
            public List<Object[]> pesquisar(String texto) throws Exception {
                return consultar(texto);
            }

            @Override
            public void selecionou(Serializable id) throws Exception {
                // The record is reloaded through selecionado rather than built from the table row,
                // then shown and unlocked.
                registro = selecionado(id);
                mostrarObjeto(registro);
                bloquearCampos(PanelDados.this, false);
                bloquearId(PanelDados.this);
                
            }
        });
        
        form.setColunasTabela(colunasTabelaPesquisa());
        
        form.setVisible(true);
    }
    public abstract List<Object[]> consultar(String texto) throws Exception;

    /**
     * Retorna o registro selecionado atualizado.
     */
    public abstract T selecionado(Serializable id) throws Exception;
    
    public abstract String [] colunasTabelaPesquisa();
    
    /**
     * Copies the fields into the record, persists it, then redisplays it so that any values
     * changed by saving appear.
     */
    public void salvar() throws Exception{
        atualizarObjeto(registro);
        doSalvar(registro);
        mostrarObjeto(registro);
    }
    
    public abstract void doSalvar(T registro) throws Exception;
    
    public abstract void atualizarObjeto(T registro);
        
    public abstract void mostrarObjeto(T registro);
    
    public void remover() throws Exception{
        // The fields are cleared and locked only if doRemover returns without throwing.
        doRemover(registro);
        limparCampos(this);
        bloquearCampos(this, true);
    }
    
    public abstract void doRemover(T registro) throws Exception;
    
    public void cancelar(){
        limparCampos(this);
        bloquearCampos(this, true);
    }
    
    protected void limparCampos(Container container){
        // Walks the whole tree: text components are emptied and buttons such as check boxes are
        // unselected.
        for(Component component : container.getComponents()){
                if(component instanceof JTextComponent){
                    ((JTextComponent) component).setText("");
                }
                if(component instanceof AbstractButton){
                    ((AbstractButton) component).setSelected(false);
                }
                if(component instanceof Container){
                    limparCampos((Container) component);
                }
            }
    }
    
    /**
     * Containers with children are descended into. A childless container, such as an empty panel,
     * and a combo box, whose inner parts alone would not lock it, are treated as leaves.
     */
    protected void bloquearCampos(Container container, boolean bloquear){
       for(Component component : container.getComponents()){
            if(component instanceof Container){
               
               
               // For example, a sub-panel holding a label and a text field is descended into,
               // while an empty panel or a combo box is itself enabled or disabled.
               if(((Container) component).getComponents().length > 0 && !(component instanceof JComboBox)){
                   bloquearCampos((Container) component, bloquear);
               }else{
                   component.setEnabled(!bloquear);
               }
               
            }else{
                component.setEnabled(!bloquear);
            }
       }
    }
    
    protected void bloquearId(Container container){
        for(Component component : container.getComponents()){
            // Only the exact name "id" matches, and a matching component's children are not
            // visited.
            if(component.getName() != null && component.getName().equals("id")){
            
                component.setEnabled(false);
            
            }else if(component instanceof Container && ((Container) component).getComponents().length > 0){
               bloquearId((Container) component);
            }
        }
    }
    
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        setLayout(null);
    }// </editor-fold>//GEN-END:initComponents

}
