/*
 * Reads the phone's contacts through the ContentResolver and returns them as ContactsBean lists
 * with name and cleaned number. The main reader queries the Contacts table sorted by name, then
 * runs one Phone query per contact that has numbers, producing one bean per number. The
 * size-limited variant and the search are built on that full read. The frequent-contacts reader
 * queries the Phone table directly, ordered by how often each number was contacted. Every reader
 * catches exceptions, logs them and returns whatever it has collected, so callers always get a
 * list and never null.
 */
package com.galvanor.yiboshi.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.yucheng.ycbtsdk.bean.ContactsBean;

import java.util.ArrayList;
import java.util.List;

public class ContactsHelper {
    private static final String TAG = "ContactsHelper";
    private Context context;

    public ContactsHelper(Context context) {
        this.context = context;
    }

    /**
     * A contact with two numbers yields two beans with the same name, and beans follow the
     * display-name order of the outer query.
     */
    public List<ContactsBean> getPhoneContacts() {
        List<ContactsBean> contactsList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    null,
                    null,
                    null,
                    ContactsContract.Contacts.DISPLAY_NAME + " ASC"
            );

            // A null or empty cursor leaves the list empty, and an empty list is returned.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                    int hasPhoneNumber = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // Contacts flagged as having no number are skipped without issuing the
                    // per-contact phone query.
                    if (hasPhoneNumber > 0) {
                        // One extra query runs for each contact with a number, so the cost of this
                        // method grows with the size of the address book.
                        Cursor phoneCursor = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{contactId},
                                null
                        );

                        if (phoneCursor != null) {
                            while (phoneCursor.moveToNext()) {
                                String phoneNumber = phoneCursor.getString(
                                        phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                );
                                phoneNumber = cleanPhoneNumber(phoneNumber);

                                ContactsBean contact = new ContactsBean();
                                // A missing display name is stored as 未知, so later callers such as
                                // searchContacts can call methods on name without a null check.
                                contact.name = (contactName != null) ? contactName : "未知";
                                contact.number = phoneNumber;
                                contactsList.add(contact);

                                Log.d(TAG, "读取联系人: " + contactName + " - " + phoneNumber);
                            }
                            phoneCursor.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "读取通讯录失败: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Log.d(TAG, "共读取 " + contactsList.size() + " 个联系人");
        return contactsList;
    }

    /**
     * The whole address book is still read before trimming, e.g. 300 numbers with maxCount 100
     * returns the first 100 in name order; maxCount must not be negative, because subList would
     * then throw.
     */
    public List<ContactsBean> getPhoneContacts(int maxCount) {
        List<ContactsBean> allContacts = getPhoneContacts();
        if (allContacts.size() <= maxCount) {
            return allContacts;
        }
        // Copying into a new ArrayList means the caller gets an independent list rather than a
        // view backed by the full list.
        return new ArrayList<>(allContacts.subList(0, maxCount));
    }

    public List<ContactsBean> getFrequentContacts(int maxCount) {
        List<ContactsBean> contactsList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            // The projection order fixes the column indexes read below: 0 is the display name and
            // 1 is the number.
            cursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.TIMES_CONTACTED
                    },
                    null,
                    null,
                    ContactsContract.CommonDataKinds.Phone.TIMES_CONTACTED + " DESC"
            );

            if (cursor != null && cursor.getCount() > 0) {
                int count = 0;
                // The count only rises for rows that have both a name and a number, so skipped
                // rows do not use up the quota; a maxCount of 0 returns an empty list.
                while (cursor.moveToNext() && count < maxCount) {
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);

                    if (name != null && number != null) {
                        number = cleanPhoneNumber(number);
                        ContactsBean contact = new ContactsBean();
                        contact.name = name;
                        contact.number = number;
                        contactsList.add(contact);
                        count++;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "读取常用联系人失败: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactsList;
    }

    /**
     * Removes whitespace, hyphens, and ASCII and full-width parentheses, e.g. "(555) 010-2000"
     * becomes "5550102000"; null becomes "", so beans never hold a null number.
     */
    private String cleanPhoneNumber(String number) {
        if (number == null) return "";
        return number.replaceAll("[\\s\\-()（）]", "");
    }

    /**
     * A null or empty keyword returns every contact. Names are matched case-insensitively. Numbers
     * are matched against the raw keyword as a substring of the cleaned number, so a keyword such
     * as "555 010" does not match the number "5550102000".
     */
    public List<ContactsBean> searchContacts(String keyword) {
        List<ContactsBean> allContacts = getPhoneContacts();
        List<ContactsBean> result = new ArrayList<>();
        if (keyword == null || keyword.isEmpty()) {
            return allContacts;
        }
        String lowerKeyword = keyword.toLowerCase();
        for (ContactsBean contact : allContacts) {
            if (contact.name.toLowerCase().contains(lowerKeyword) ||
                    contact.number.contains(keyword)) {
                result.add(contact);
            }
        }
        return result;
    }
}
