package br.evleno.frameworkapp.exemplo;

import br.evleno.frameworkapp.annotations.Formulario;
import br.evleno.frameworkapp.gui.PanelDados;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Example form, as a user of the framework writes one. The records live in memory in this panel;
 * there is no database.
 */
@Formulario(titulo = "Cadastro de Clientes", menu = "Cadastros", itemMenu = "Clientes")
public class PanelCliente extends PanelDados<Cliente> {

    private Map<Integer, Cliente> clientes = new LinkedHashMap<>();
    private int ultimoId;

    public PanelCliente() {
        super(Cliente.class);
        initComponents();
    }

    /**
     * Rows {id, nome} of the clients whose nome contains texto; an empty texto lists all.
     */
    @Override
    public List<Object[]> consultar(String texto) throws Exception {
        List<Object[]> linhas = new ArrayList<>();
        for (Cliente cliente : clientes.values()) {
            if (cliente.getNome().contains(texto)) {
                linhas.add(new Object[]{cliente.getId(), cliente.getNome()});
            }
        }
        return linhas;
    }

    @Override
    public Cliente selecionado(Serializable id) throws Exception {
        return clientes.get(id);
    }

    @Override
    public String[] colunasTabelaPesquisa() {
        return new String[]{"Código", "Nome"};
    }

    /**
     * A record with no id gets the next one.
     */
    @Override
    public void doSalvar(Cliente registro) throws Exception {
        if (registro.getNome().isEmpty()) {
            throw new Exception("Informe o nome.");
        }
        if (registro.getId() == null) {
            registro.setId(++ultimoId);
        }
        clientes.put(registro.getId(), registro);
    }

    @Override
    public void atualizarObjeto(Cliente registro) {
        registro.setNome(tfNome.getText());
        registro.setAtivo(cbAtivo.isSelected());
    }

    @Override
    public void mostrarObjeto(Cliente registro) {
        tfId.setText(String.valueOf(registro.getId()));
        tfNome.setText(registro.getNome());
        cbAtivo.setSelected(registro.isAtivo());
    }

    @Override
    public void doRemover(Cliente registro) throws Exception {
        clientes.remove(registro.getId());
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        tfId = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        tfNome = new javax.swing.JTextField();
        cbAtivo = new javax.swing.JCheckBox();

        jLabel1.setText("Código");
        add(jLabel1);
        jLabel1.setBounds(20, 20, 60, 22);

        // PanelDados keeps the component named "id" locked.
        tfId.setName("id"); // NOI18N
        add(tfId);
        tfId.setBounds(90, 20, 80, 22);

        jLabel2.setText("Nome");
        add(jLabel2);
        jLabel2.setBounds(20, 55, 60, 22);
        add(tfNome);
        tfNome.setBounds(90, 55, 300, 22);

        cbAtivo.setText("Ativo");
        add(cbAtivo);
        cbAtivo.setBounds(90, 90, 100, 22);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox cbAtivo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField tfId;
    private javax.swing.JTextField tfNome;
    // End of variables declaration//GEN-END:variables
}
