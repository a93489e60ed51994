/*
 * Read-only holder of a bank card's id, holder name, bank and number, plus formatBankNumber for
 * display.
 */
package com.syririo.linahu.alidriver.bean;

public class BankAccount {
    private int id;
    private String user_name;
    private String bank_name;
    private String bank_number;

    /**
     * The card number in groups of four digits, for display.
     */
    public String formatBankNumber() {
        // A null number gives an empty string instead of throwing.
        if (bank_number == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bank_number.length(); i++) {
            // A space goes before each fourth character after the first, so 16 digits become four
            // groups of four with three spaces, and 10 digits become 4, 4 and 2.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(bank_number.charAt(i));
        }
        return builder.toString();
    }

    public int getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }
}
