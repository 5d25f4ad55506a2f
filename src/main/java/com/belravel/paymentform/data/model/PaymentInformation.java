/*
 * Immutable result of the payment form, Serializable so it can travel as an Intent extra.
 */
package com.belravel.paymentform.data.model;

import java.io.Serializable;

/**
 * The card the member entered in the payment form.
 */
public class PaymentInformation implements Serializable {
    private final String cardNumber;
    private final String cardholderName;
    /**
     * Month and year are 0 when the expiration was not asked for. Otherwise they hold a month from
     * 1 to 12 that is not before the current month and year.
     */
    private final int expirationMonth;
    private final int expirationYear;

    public PaymentInformation(String cardNumber, String cardholderName, int expirationMonth, int expirationYear) {
        this.cardNumber = cardNumber;
        this.cardholderName = cardholderName;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
    }

    public String getCardNumber() { return cardNumber; }
    public String getCardholderName() { return cardholderName; }
    public int getExpirationMonth() { return expirationMonth; }
    public int getExpirationYear() { return expirationYear; }
}
