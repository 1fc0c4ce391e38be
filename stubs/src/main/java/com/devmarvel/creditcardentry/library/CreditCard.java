// Stand-in for CreditCardEntry's CreditCard (com.devmarvel.creditcardentry.library, not served here): written from
// the app's uses (checkout/modules/creditcard/CreditCardViewModel, checkout/utils/extensions/CreditCardFormisValid).
// Java, like the library's API: the fields are null until entered, and Kotlin callers see platform types.
package com.devmarvel.creditcardentry.library;

public class CreditCard {
    private final String cardNumber;
    private final Integer expMonth;
    private final Integer expYear;
    private final String securityCode;
    private final CardType cardType;

    public CreditCard(String cardNumber, Integer expMonth, Integer expYear, String securityCode, CardType cardType) {
        this.cardNumber = cardNumber;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.securityCode = securityCode;
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public CardType getCardType() {
        return cardType;
    }
}
