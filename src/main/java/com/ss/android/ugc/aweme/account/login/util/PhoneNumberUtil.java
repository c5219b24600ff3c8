/*
 * Converts phone numbers between the PhoneNumber holder and the spaced text the server takes,
 * checks their length, hides their middle digits for display, and spaces them while they are
 * typed. formatNumber and parse are inverses for positive numbers, and countryCodeOf builds on
 * parse; the isValid and getCountryCode variants only delegate. The two TextWatchers rewrite the
 * field in afterTextChanged and guard it with a selfChange flag, since their own replace fires
 * afterTextChanged again, which then returns at once.
 */
package com.ss.android.ugc.aweme.account.login.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.io.Serializable;

/**
 * Phone numbers of the login pages: a country code and a national number, written "+86 13800138000"
 * when sent to the server. Chinese mainland numbers have 11 digits and start with 1; other numbers
 * have 4 to 14 digits.
 */
public final class PhoneNumberUtil {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    private PhoneNumberUtil() {
    }

    /** A number as the user typed it; 0 is no national number yet. */
    public static class PhoneNumber implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * A new PhoneNumber() is a mainland number with national number 0, which formatNumber
         * writes as "" and isValid rejects.
         */
        private int countryCode = 86;
        /**
         * Held as a long, so leading zeros are lost: "0123" parses to 123.
         */
        private long nationalNumber;
        private String countryIso = "CN";

        public PhoneNumber() {
        }

        /**
         * Leaves countryIso at "CN" whatever countryCode is given.
         */
        public PhoneNumber(int countryCode, long nationalNumber) {
            this.countryCode = countryCode;
            this.nationalNumber = nationalNumber;
        }

        public int getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(int countryCode) {
            this.countryCode = countryCode;
        }

        public long getNationalNumber() {
            return nationalNumber;
        }

        public void setNationalNumber(long nationalNumber) {
            this.nationalNumber = nationalNumber;
        }

        public String getCountryIso() {
            return countryIso;
        }

        public void setCountryIso(String countryIso) {
            this.countryIso = countryIso;
        }
    }

    /** "+86 13800138000"; an empty string for no number. */
    public static String formatNumber(PhoneNumber phoneNumber) {
        if (phoneNumber == null || phoneNumber.getNationalNumber() <= 0) {
            return "";
        }
        return "+" + phoneNumber.getCountryCode() + " " + phoneNumber.getNationalNumber();
    }

    /** The number that formatNumber wrote, read back; null when it is not of that form. */
    public static PhoneNumber parse(String formatted) {
        if (TextUtils.isEmpty(formatted)) {
            return null;
        }
        String text = formatted.trim();
        int space = text.indexOf(' ');
        try {
            // space > 1 needs a digit between "+" and the first space; spaces after it are
            // dropped, so "+1 415 555 0100" gives code 1 and national number 4155550100.
            if (text.startsWith("+") && space > 1) {
                return new PhoneNumber(Integer.parseInt(text.substring(1, space)),
                        Long.parseLong(text.substring(space + 1).replace(" ", "")));
            }
            // Text with no leading "+" is taken as a mainland number: "138 0013 8000" gives 86 and
            // 13800138000.
            return new PhoneNumber(86, Long.parseLong(text.replace(" ", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean isValid(PhoneNumber phoneNumber) {
        if (phoneNumber == null || phoneNumber.getNationalNumber() <= 0) {
            return false;
        }
        // Counts the digits of the decimal value, so a leading zero typed by the user is not
        // counted.
        String digits = String.valueOf(phoneNumber.getNationalNumber());
        if (phoneNumber.getCountryCode() == 86) {
            // 13800138000 passes; 2800138000 fails with 10 digits.
            return digits.length() == 11 && digits.charAt(0) == '1';
        }
        // Code 44 with 7911123456 passes with 10 digits; 123 fails.
        return digits.length() >= 4 && digits.length() <= 14;
    }

    public static boolean isValidNumber(PhoneNumber phoneNumber) {
        return isValid(phoneNumber);
    }

    public static boolean isValidPhoneNumber(PhoneNumber phoneNumber) {
        return isValid(phoneNumber);
    }

    /** "86" for "+86 13800138000"; "" when the text has no country code. */
    public static String countryCodeOf(String formatted) {
        PhoneNumber number = parse(formatted);
        // parse alone gives 86 to text with no "+", so the startsWith check makes "13800138000"
        // return "" and not "86".
        return number != null && formatted.trim().startsWith("+") ? String.valueOf(number.getCountryCode()) : "";
    }

    public static String getCountryCode(String formatted) {
        return countryCodeOf(formatted);
    }

    /** "+86 138****8000": the middle four digits of the national number hidden. */
    public static String maskPhone(String formatted) {
        if (TextUtils.isEmpty(formatted)) {
            return "";
        }
        int space = formatted.indexOf(' ');
        String prefix = space > 0 ? formatted.substring(0, space + 1) : "";
        String national = space > 0 ? formatted.substring(space + 1) : formatted;
        // With fewer than 7 characters in the national part the text comes back unmasked.
        if (national.length() < 7) {
            return formatted;
        }
        // Centers the four stars: "+86 13800138000" has a national part of length 11, so start is
        // (11-4)/2 = 3, giving "+86 138****8000"; a 10-digit "4155550100" gives "415****100". Text
        // with no space is masked whole.
        int start = (national.length() - 4) / 2;
        return prefix + national.substring(0, start) + "****" + national.substring(start + 4);
    }

    /** Writes a mainland number as "138 0013 8000" while it is typed. */
    public static class ChinaPhoneNumberWatcher implements TextWatcher {
        private boolean selfChange;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (selfChange) {
                return;
            }
            String digits = s.toString().replace(" ", "");
            StringBuilder formatted = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                // Spaces go before digit indices 3 and 7: "1380013800" becomes "138 0013 800";
                // digits past the eleventh get no further space.
                if (i == 3 || i == 7) {
                    formatted.append(' ');
                }
                formatted.append(digits.charAt(i));
            }
            // Comparing first leaves text already in this form untouched.
            if (!formatted.toString().equals(s.toString())) {
                selfChange = true;
                s.replace(0, s.length(), formatted);
                selfChange = false;
            }
        }
    }

    /** Keeps other numbers as typed, without spaces. */
    public static class GenericPhoneNumberWatcher implements TextWatcher {
        private boolean selfChange;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Acts only when a space is present, e.g. a pasted "7911 123456" becomes "7911123456".
            if (selfChange || s.toString().indexOf(' ') < 0) {
                return;
            }
            selfChange = true;
            s.replace(0, s.length(), s.toString().replace(" ", ""));
            selfChange = false;
        }
    }
}
