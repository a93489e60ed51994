/*
 * Same row wrapper shape for a contact list: itemType selects the row kind through getItemType,
 * word holds header text and myContacts holds a contact entry. Each constructor sets the type and
 * at most one of the two payloads.
 */
package com.syririo.linahu.alidriver.bean.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ContactWithAdapter implements MultiItemEntity {
    private int itemType;
    private String word;
    private MyContacts myContacts;

    public ContactWithAdapter(int itemType) {
        this.itemType = itemType;
    }

    public ContactWithAdapter(int itemType, String word) {
        this.itemType = itemType;
        this.word = word;
    }

    public ContactWithAdapter(int itemType, MyContacts myContacts) {
        this.itemType = itemType;
        this.myContacts = myContacts;
    }

    /**
     * Changes the row kind after construction without touching word or myContacts.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public MyContacts getMyContacts() {
        return myContacts;
    }

    public void setMyContacts(MyContacts myContacts) {
        this.myContacts = myContacts;
    }

    /**
     * HEAD and CONTENT, 1 and 2, are the kinds expected in itemType; the constructors accept any
     * int.
     */
    public static final int HEAD = 1;

    public static final int CONTENT = 2;
}
