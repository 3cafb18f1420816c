/*
 * Exercises the Novo, Salvar, Pesquisar, Cancelar and Remover buttons of a FormCadastro wrapped
 * around a fresh PanelCliente, checking field contents, which fields are enabled and the texts of
 * the message dialogs. JUnit builds a new instance for each test, so the in-memory store starts
 * empty and the first save gets id 1. Clicks that show a modal message are preceded by responder,
 * since clicar returns only after that message is closed.
 */
package br.evleno.frameworkapp.gui;

import static br.evleno.frameworkapp.Telas.*;
import static org.junit.Assert.*;

import br.evleno.frameworkapp.exemplo.PanelCliente;

import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The five buttons of FormCadastro on the example form, as Aplicacao joins them.
 */
public class FormCadastroTest {

    private PanelCliente painel = new PanelCliente();
    private FormCadastro cadastro = new FormCadastro(painel);
    /**
     * Index 0 is tfId and index 1 tfNome because initComponents adds tfId first.
     */
    private JTextField id = componentes(painel, JTextField.class).get(0);
    private JTextField nome = componentes(painel, JTextField.class).get(1);
    private JCheckBox ativo = componentes(painel, JCheckBox.class).get(0);

    @After
    public void fechar() throws Exception {
        fecharJanelas();
    }

    /**
     * Novo before typing so the name field is enabled; the message answered with OK is either the
     * error or the success notice.
     */
    private List<String> salvar(String texto) throws Exception {
        clicar(botao(cadastro, "Novo"));
        nome.setText(texto);
        List<String> mensagens = responder(JOptionPane.OK_OPTION);
        clicar(botao(cadastro, "Salvar"));
        return mensagens;
    }

    @Test
    public void novoLimpaELiberaOsCamposMenosId() throws Exception {
        assertFalse(nome.isEnabled());
        nome.setText("antigo");
        ativo.setSelected(true);
        clicar(botao(cadastro, "Novo"));
        assertEquals("", nome.getText());
        assertFalse(ativo.isSelected());
        assertTrue(nome.isEnabled() && ativo.isEnabled());
        assertFalse(id.isEnabled());
    }

    @Test
    public void salvarMostraONovoIdOuOErro() throws Exception {
        // An empty name makes doSalvar throw "Informe o nome.", shown under the title "Erro", and
        // no id is assigned.
        assertEquals(Arrays.asList("Erro: Informe o nome."), salvar(""));
        assertEquals("", id.getText());
        List<String> mensagens = salvar("Ana");
        assertTrue(mensagens.get(0).endsWith(": Registro salvo com sucesso."));
        // ultimoId goes from 0 to 1, and the new id is shown in the locked id field.
        assertEquals("1", id.getText());
    }

    @Test
    public void pesquisarCarregaSoALinhaEscolhida() throws Exception {
        salvar("Ana Souza");
        salvar("Bruno");
        clicar(botao(cadastro, "Cancelar"));
        // invokeLater instead of clicar, since clicar would only return after the search window it
        // opens is closed.
        SwingUtilities.invokeLater(botao(cadastro, "Pesquisar")::doClick);
        FormLocalizar localizar = esperar(FormLocalizar.class);
        JTable tabela = componentes(localizar, JTable.class).get(0);
        assertEquals("Nome", tabela.getColumnName(1));
        // "Ana" is contained in "Ana Souza" but not in "Bruno", so one row remains.
        componentes(localizar, JTextField.class).get(0).setText("Ana");
        clicar(botao(localizar, "Pesquisar"));
        assertEquals(1, tabela.getRowCount());
        // Selecionar with no row selected leaves the search window open.
        clicar(botao(localizar, "Selecionar"));
        assertTrue(localizar.isShowing());
        tabela.setRowSelectionInterval(0, 0);
        clicar(botao(localizar, "Selecionar"));
        assertFalse(localizar.isShowing());
        assertEquals("1", id.getText());
        assertEquals("Ana Souza", nome.getText());
        assertTrue(nome.isEnabled());
        assertFalse(id.isEnabled());
    }

    @Test
    public void erroDaConsultaApareceNumDialogo() throws Exception {
        // A consultar that always throws, to see the failure reported rather than propagated.
        cadastro = new FormCadastro(new PanelCliente() {
            @Override
            public List<Object[]> consultar(String texto) throws Exception {
                throw new Exception("banco fora do ar");
            }
        });
        SwingUtilities.invokeLater(botao(cadastro, "Pesquisar")::doClick);
        FormLocalizar localizar = esperar(FormLocalizar.class);
        List<String> mensagens = responder(JOptionPane.OK_OPTION);
        clicar(botao(localizar, "Pesquisar"));
        assertTrue(mensagens.get(0).endsWith(": banco fora do ar"));
    }

    @Test
    public void removerSoRemoveComSim() throws Exception {
        salvar("Ana");
        List<String> mensagens = responder(JOptionPane.NO_OPTION);
        clicar(botao(cadastro, "Remover"));
        assertEquals(Arrays.asList("Remover registro: Deseja remover o registro?"), mensagens);
        assertEquals("Ana", nome.getText());
        // consultar("") lists every record, because any name contains the empty string.
        assertEquals(1, painel.consultar("").size());
        // YES confirms the removal and OK closes the success notice, so that notice is the second
        // message.
        mensagens = responder(JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
        clicar(botao(cadastro, "Remover"));
        assertTrue(mensagens.get(1).endsWith(": Registro removido com sucesso."));
        assertEquals("", nome.getText());
        assertFalse(nome.isEnabled());
        assertTrue(painel.consultar("").isEmpty());
    }

    @Test
    public void cancelarLimpaEBloqueiaOsCampos() throws Exception {
        // Added after the form was built, this combo shows that Cancelar also disables components
        // beyond the generated fields.
        JComboBox<String> combo = new JComboBox<>(new String[] {"A", "B"});
        painel.add(combo);
        clicar(botao(cadastro, "Novo"));
        nome.setText("Ana");
        ativo.setSelected(true);
        clicar(botao(cadastro, "Cancelar"));
        assertEquals("", nome.getText());
        assertFalse(ativo.isSelected());
        assertFalse(nome.isEnabled() || ativo.isEnabled() || combo.isEnabled());
    }
}
