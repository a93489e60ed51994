package com.syririo.linahu.alidriver.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.syririo.linahu.alidriver.bean.other.MyContacts;

import java.util.ArrayList;

/**
 * Reads the phone book (needs READ_CONTACTS).
 */
public class ContactsUtils {

    /**
     * Every phone number in the phone book with its contact's name, sorted by name; spaces and
     * dashes are taken out of the numbers. Never null: an unreadable phone book gives an empty
     * list.
     */
    public static ArrayList<MyContacts> readContacts(Context context) {
        ArrayList<MyContacts> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Rows are phone numbers, not contacts: a contact with two numbers gives two entries
            // with the same name.
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                MyContacts contact = new MyContacts();
                contact.setName(cursor.getString(0));
                // Only spaces and dashes are removed; a leading + or brackets stay in the number.
                contact.setMobile(number.replace(" ", "").replace("-", ""));
                list.add(contact);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
