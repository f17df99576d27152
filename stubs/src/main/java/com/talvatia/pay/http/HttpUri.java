package com.talvatia.pay.http;

import java.util.Locale;

/**
 * Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) endpoints: each one's path under the pay base url is
 * its name in lower case.
 */
public enum HttpUri {
    ALL_INSTAL_LIST, ALL_INSTAL_RATE, ALL_INSTAL_SMS, ALL_ORDER, ALL_PAY, ALL_QUERY, ALL_QUICK_BIN, ALL_QUICK_BIND,
    ALL_QUICK_LIMIT, ALL_QUICK_ORDER, ALL_QUICK_SMS, QUERY_INSTALL_BIND, QUERY_MOREINSTALL_CARD_LIST,
    QUERY_MORE_CARD_LIST, QUERY_SIGN, QUERY_USER_CARD_LIST;

    public final String value = name().toLowerCase(Locale.ROOT);

    @Override
    public String toString() {
        return value;
    }
}
