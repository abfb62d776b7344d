/*
 * Result of a bank-card lookup, filled by Gson: the bank, the card type and a validation flag.
 */
package com.mh.movie.core.mvp.model.entity;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class AliBankApiResponse {
    private String bank;
    private String cardType;
    /**
     * A primitive, so it reads false when the JSON omits the key.
     */
    private boolean validated;

    public String getBank() {
        return bank;
    }

    public String getCardType() {
        return cardType;
    }

    public boolean isValidated() {
        return validated;
    }
}
