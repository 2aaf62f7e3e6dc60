package br.com.melbenix.multiclient;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Colunas a serem automaticamente controladas pelo framework. Tem o objetivo de facilitar o suporte a ambiente
 * Multiclient.
 *
 */
@Embeddable
public class GtiMetaColumns implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ids longer than 36 characters do not fit the gtimeta_mcid column.
     */
    public static final int MCID_LEN = 36;

    /**
     * Queries refer to this field through the property path "gtimeta.mcid".
     */
    @Column(name = "gtimeta_mcid", length = MCID_LEN)
    private String mcid;


    public String getMcid() {
        return mcid;
    }

    public void setMcid(String mcid) {
        this.mcid = mcid;
    }
}
