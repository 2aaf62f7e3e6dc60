package br.com.melbenix.multiclient;

import java.io.Serializable;

/**
 * Interface para entidades que seram gravadas no banco de dados RDBMS e precisam ter infomacoes adicionais para
 * controlar particao de dados pelo usuario.
 *
 */
public interface IMultiClientEntity extends Serializable {

    /**
     * Colunas a serem automaticamente controladas pelo framework. Tem o objetivo de facilitar o suporte a ambiente
     * Multiclient.
     */
    GtiMetaColumns getGtimeta();

    /**
     * Implementing entities expose the embedded meta columns so the multiclient id can be read and
     * set on them.
     */
    void setGtimeta(GtiMetaColumns gtimeta);
}
