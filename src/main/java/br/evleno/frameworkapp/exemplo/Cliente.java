/*
 * Plain mutable record with an id, a name and an active flag, read and written through getters and
 * setters by the example form PanelCliente.
 */
package br.evleno.frameworkapp.exemplo;

/**
 * Registro do formulário de exemplo PanelCliente.
 */
public class Cliente {

    /**
     * Stays null until PanelCliente.doSalvar assigns the next number.
     */
    private Integer id;
    private String nome;
    private boolean ativo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }
}
