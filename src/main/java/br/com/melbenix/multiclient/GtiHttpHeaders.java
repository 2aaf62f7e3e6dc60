package br.com.melbenix.multiclient;

/**
 * Constantes para nomes de headeres a serem usados em consumos de sevicos remotos via HTTP.
 *
 */
public final class GtiHttpHeaders {

    /**
     * ECOID - Identificador do owner/proprietario dos recursos em uso no momento. Deve ser enviado para servicos-API
     * REST.
     */
    public final static String GTI_MULTICLIENT_ID = "X-GTIMCID";

    /**
     * Holds constants only; the private constructor prevents instances.
     */
    private GtiHttpHeaders() {

    }
}
