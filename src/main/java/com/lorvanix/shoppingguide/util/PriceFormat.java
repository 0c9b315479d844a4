package com.lorvanix.shoppingguide.util;

import java.math.BigDecimal;

/**
 * Prices without trailing zeros: "5.00" is shown as "5", "5.50" as "5.5".
 */
public class PriceFormat {
    /**
     * Text that is not a number comes back unchanged. "0.00" gives "0", and "100" stays "100"
     * because toPlainString avoids "1E+2".
     */
    public static String format(String price) {
        try {
            return new BigDecimal(price).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
