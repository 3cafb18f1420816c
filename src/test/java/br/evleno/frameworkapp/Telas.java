package br.evleno.frameworkapp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helpers: find components, press buttons on the event thread, answer modal dialogs.
 */
public class Telas {

    /**
     * Every component of tipo under raiz, raiz included, in the order they were added.
     */
    public static <T> List<T> componentes(Container raiz, Class<T> tipo) {
        List<T> achados = new ArrayList<>();
        if (tipo.isInstance(raiz)) {
            achados.add(tipo.cast(raiz));
        }
        for (Component componente : raiz.getComponents()) {
            if (componente instanceof Container) {
                achados.addAll(componentes((Container) componente, tipo));
            }
        }
        return achados;
    }

    public static AbstractButton botao(Container raiz, String texto) {
        for (AbstractButton botao : componentes(raiz, AbstractButton.class)) {
            if (texto.equals(botao.getText())) {
                return botao;
            }
        }
        throw new AssertionError("sem o botão " + texto);
    }

    /**
     * Returns once the button's action, and any modal dialog that it shows, is over.
     */
    public static void clicar(AbstractButton botao) throws Exception {
        SwingUtilities.invokeAndWait(botao::doClick);
    }

    /**
     * Waits up to 10 s for a showing window that holds a component of tipo, and returns it.
     */
    public static <T> T esperar(Class<T> tipo) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window janela : Window.getWindows()) {
                List<T> achados = componentes(janela, tipo);
                if (janela.isShowing() && !achados.isEmpty()) {
                    return achados.get(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nenhuma janela com " + tipo.getSimpleName());
    }

    /**
     * From a thread of its own, answers the next JOptionPanes in turn with respostas. The list
     * gets "title: message" of each before it is answered.
     */
    public static List<String> responder(final Object... respostas) {
        final List<String> mensagens = new Vector<>();
        Thread thread = new Thread(() -> {
            try {
                for (Object resposta : respostas) {
                    JOptionPane painel = esperar(JOptionPane.class);
                    Dialog dialogo = (Dialog) SwingUtilities.getWindowAncestor(painel);
                    mensagens.add(dialogo.getTitle() + ": " + painel.getMessage());
                    SwingUtilities.invokeAndWait(() -> painel.setValue(resposta));
                    while (dialogo.isShowing()) {
                        Thread.sleep(20);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        thread.setDaemon(true);
        thread.start();
        return mensagens;
    }

    public static void fecharJanelas() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window janela : Window.getWindows()) {
                janela.dispose();
            }
        });
    }
}
