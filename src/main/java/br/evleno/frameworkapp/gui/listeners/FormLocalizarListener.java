/*
 * Callback contract: one method turns query text into rows of values, the other receives a
 * selected value.
 */
package br.evleno.frameworkapp.gui.listeners;

import java.io.Serializable;
import java.util.List;

public interface FormLocalizarListener {

    List<Object[]> pesquisar(String texto) throws Exception;

    void selecionou(Serializable valor) throws Exception;

}
