/*
 * A runtime-kept class annotation from which montarMenu reads the window title, menu, menu item
 * and window kind (internal by default).
 */
package br.evleno.frameworkapp.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Formulario {
    
    public static enum Janela{DIALOGO, INTERNA};
    
    String titulo();
    String menu();
    String itemMenu();
    Janela janela() default Janela.INTERNA;
}
