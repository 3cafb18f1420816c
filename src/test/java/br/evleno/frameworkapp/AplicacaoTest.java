/*
 * Drives Aplicacao end to end: each test writes or copies an aplicacao.xml into the working
 * directory, calls configurar and then inicializar, and inspects the main window through the Telas
 * helpers. Menu contents are compared as one string built by menus, and items are pressed through
 * item and clicar. Modal confirmations are answered by responder, which has to be started before
 * the click that shows them. fechar disposes every window after each test, so esperar cannot find
 * a window left over from an earlier one.
 */
package br.evleno.frameworkapp;

import static br.evleno.frameworkapp.Telas.*;
import static org.junit.Assert.*;

import br.evleno.frameworkapp.annotations.Formulario;
import br.evleno.frameworkapp.exemplo.PanelCliente;
import br.evleno.frameworkapp.gui.FormCadastro;
import br.evleno.frameworkapp.gui.FormDialog;
import br.evleno.frameworkapp.gui.FormPrincipal;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

/**
 * Aplicacao from aplicacao.xml to the main window. The tests run in target/ and write their own
 * aplicacao.xml there.
 */
public class AplicacaoTest {

    @Formulario(titulo = "Relatório", menu = "Relatorios", itemMenu = "Relatorio")
    public static class FormRelatorio extends PanelCliente {
    }

    /**
     * janela = DIALOGO makes its item open a FormDialog instead of an internal frame, as the last
     * part of itemMostraOMesmoCadastroComOsCamposBloqueados checks.
     */
    @Formulario(titulo = "Em diálogo", menu = "Cadastros", itemMenu = "Dialogo", janela = Formulario.Janela.DIALOGO)
    public static class FormDialogo extends PanelCliente {
    }

    /**
     * getName gives the binary name, with '$' for the nested FormDialogo, which is the form
     * written into each <form> element.
     */
    private static final String CLIENTE = PanelCliente.class.getName();
    private static final String DIALOGO = FormDialogo.class.getName();

    @After
    public void fechar() throws Exception {
        fecharJanelas();
    }

    private Aplicacao configurar(String laf, String... forms) throws Exception {
        // nome "Teste" and versao "2.5" are fixed; sobreMostraNomeEVersao looks for exactly these
        // values.
        StringBuilder xml = new StringBuilder("<aplicacao><nome>Teste</nome><versao>2.5</versao><laf>" + laf + "</laf>");
        for (String form : forms) {
            xml.append("<form>").append(form).append("</form>");
        }
        // Files.write creates or truncates the file, so each test replaces the previous test's
        // configuration.
        Files.write(Paths.get("aplicacao.xml"), xml.append("</aplicacao>").toString().getBytes(StandardCharsets.UTF_8));
        return new Aplicacao().configurar();
    }

    /**
     * The main window's menus with their items, such as "Sistema[Sair]".
     */
    private String menus() throws Exception {
        StringBuilder texto = new StringBuilder();
        JMenuBar barra = esperar(FormPrincipal.class).getBarraMenu();
        for (int i = 0; i < barra.getMenuCount(); i++) {
            JMenu menu = barra.getMenu(i);
            texto.append(i > 0 ? " " : "").append(menu.getText()).append("[");
            for (int j = 0; j < menu.getItemCount(); j++) {
                texto.append(j > 0 ? ", " : "").append(menu.getItem(j).getText());
            }
            texto.append("]");
        }
        return texto.toString();
    }

    private JMenuItem item(String texto) throws Exception {
        JMenuBar barra = esperar(FormPrincipal.class).getBarraMenu();
        for (int i = 0; i < barra.getMenuCount(); i++) {
            for (int j = 0; j < barra.getMenu(i).getItemCount(); j++) {
                if (barra.getMenu(i).getItem(j).getText().equals(texto)) {
                    return barra.getMenu(i).getItem(j);
                }
            }
        }
        throw new AssertionError("sem o item " + texto);
    }

    @Test
    public void abreAJanelaDoArquivoEntregue() throws Exception {
        // Copies the project's shipped aplicacao.xml from the parent of the working directory over
        // the test one.
        Files.copy(Paths.get("../aplicacao.xml"), Paths.get("aplicacao.xml"), StandardCopyOption.REPLACE_EXISTING);
        Aplicacao aplicacao = new Aplicacao().configurar();
        assertEquals("default", aplicacao.getPropriedade("laf"));
        aplicacao.inicializar();
        // The shipped laf value "default" must end in the platform's system look and feel.
        assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
        assertEquals(aplicacao.getPropriedade("nome"), esperar(FormPrincipal.class).getTitle());
        // Menus from the forms come first, then Sistema and Ajuda.
        assertEquals("Cadastros[Clientes] Sistema[Sair] Ajuda[Sobre]", menus());
    }

    @Test
    public void agrupaOsFormsPorMenuNaOrdemDoArquivo() throws Exception {
        String nimbus = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
        configurar(nimbus, CLIENTE, FormRelatorio.class.getName(), DIALOGO).inicializar();
        assertEquals(nimbus, UIManager.getLookAndFeel().getClass().getName());
        // Menus appear in the order their first form appears in the file, with items in file
        // order, so Dialogo joins Clientes under Cadastros.
        assertEquals("Cadastros[Clientes, Dialogo] Relatorios[Relatorio] Sistema[Sair] Ajuda[Sobre]", menus());
    }

    @Test
    public void itemMostraOMesmoCadastroComOsCamposBloqueados() throws Exception {
        configurar("", CLIENTE, DIALOGO).inicializar();
        FormPrincipal principal = esperar(FormPrincipal.class);
        clicar(item("Clientes"));
        JInternalFrame interno = componentes(principal, JInternalFrame.class).get(0);
        assertEquals("Cadastro de Clientes", interno.getTitle());
        FormCadastro cadastro = componentes(interno, FormCadastro.class).get(0);
        // The second text field under the FormCadastro is disabled as soon as the form opens,
        // before Novo is pressed.
        assertFalse(componentes(cadastro, JTextField.class).get(1).isEnabled());
        // A second click on the same item must reuse the open internal frame and the same
        // FormCadastro instead of opening another.
        clicar(item("Clientes"));
        assertEquals(1, componentes(principal, JInternalFrame.class).size());
        assertSame(cadastro, componentes(principal, FormCadastro.class).get(0));

        clicar(item("Dialogo"));
        FormDialog dialogo = esperar(FormDialog.class);
        assertEquals("Em diálogo", dialogo.getTitle());
        assertEquals(1, componentes(dialogo, FormCadastro.class).size());
    }

    @Test
    public void configuracaoAusenteLancaExcecao() throws Exception {
        // With no aplicacao.xml in the working directory, configurar must throw a
        // RuntimeException.
        Files.deleteIfExists(Paths.get("aplicacao.xml"));
        try {
            new Aplicacao().configurar();
            fail("sem aplicacao.xml");
        } catch (RuntimeException esperado) {
        }
    }

    @Test
    public void formInvalidoOuLafDesconhecidoNaoImpedemAJanela() throws Exception {
        // Combines an unknown look and feel class with java.lang.String, which is not a form.
        configurar("nao.existe.Laf", CLIENTE, "java.lang.String", DIALOGO).inicializar();
        assertTrue(esperar(FormPrincipal.class).isShowing());
        // Only Clientes is expected: neither the String entry nor DIALOGO, which follows it in the
        // file, gets a menu item.
        assertEquals("Cadastros[Clientes] Sistema[Sair] Ajuda[Sobre]", menus());
    }

    @Test
    public void semNomeVersaoOuLafAJanelaAbre() throws Exception {
        // Omits nome, versao and laf entirely, leaving one form.
        Files.write(Paths.get("aplicacao.xml"), ("<aplicacao><form>" + CLIENTE + "</form></aplicacao>").getBytes(StandardCharsets.UTF_8));
        new Aplicacao().configurar().inicializar();
        assertEquals("Cadastros[Clientes] Sistema[Sair] Ajuda[Sobre]", menus());
    }

    @Test
    public void sairPerguntaETerminaSoComSim() throws Exception {
        configurar("").inicializar();
        // Started before the click because clicar returns only after the confirmation is answered;
        // NO must leave the window open.
        List<String> mensagens = responder(JOptionPane.NO_OPTION);
        clicar(item("Sair"));
        assertEquals(Arrays.asList("Sair: Deseja sair da aplicação?"), mensagens);
        assertTrue(esperar(FormPrincipal.class).isShowing());

        // A one-element array lets the anonymous SecurityManager record the status from inside its
        // method.
        final int[] saida = {-1};
        // Permits everything except exit, which is recorded and then refused, so System.exit
        // cannot end the JVM running the tests.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permissao) {
            }

            @Override
            public void checkExit(int status) {
                saida[0] = status;
                throw new SecurityException("saída barrada no teste");
            }
        });
        // The SecurityException raised on the event thread reaches invokeAndWait inside clicar as
        // an InvocationTargetException, which is expected here.
        try {
            responder(JOptionPane.YES_OPTION);
            clicar(item("Sair"));
        } catch (InvocationTargetException esperado) {
        } finally {
            // Removes the manager so later tests run without it.
            System.setSecurityManager(null);
        }
        // Status 0 shows that answering YES called exit with 0.
        assertEquals(0, saida[0]);
    }

    @Test
    public void sobreMostraNomeEVersao() throws Exception {
        configurar("").inicializar();
        List<String> mensagens = responder(JOptionPane.OK_OPTION);
        clicar(item("Sobre"));
        assertTrue(mensagens.get(0).contains("Teste"));
        assertTrue(mensagens.get(0).contains("2.5"));
    }
}
