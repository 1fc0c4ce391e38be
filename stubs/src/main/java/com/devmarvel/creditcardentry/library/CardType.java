// Stand-in for CreditCardEntry's CardType (com.devmarvel.creditcardentry.library, not served here): written from the
// app's use (co.belvirex.app.checkout.modules.creditcard.CreditCardViewModel: cardType.frontResource). Java, like the
// library's API. The stand-in has no card art: frontResource is 0 (no drawable).
package com.devmarvel.creditcardentry.library;

public enum CardType {
    VISA, MASTERCARD, AMEX, DISCOVER, INVALID;

    public int getFrontResource() {
        return 0;
    }
}
