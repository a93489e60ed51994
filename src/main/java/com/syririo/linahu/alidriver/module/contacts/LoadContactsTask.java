/*
 * Reads the device contacts on a background thread via ContactsUtils and delivers the list to a
 * listener on the UI thread once the task finishes.
 */
package com.syririo.linahu.alidriver.module.contacts;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.syririo.linahu.alidriver.bean.other.MyContacts;
import com.syririo.linahu.alidriver.util.ContactsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 异步加载通讯录
 */

public class LoadContactsTask extends AsyncTask<Void, Void, List<MyContacts>> {

    private Context context;
    private ContactsListener listener;

    public LoadContactsTask(Context context) {
        this.context = context;
    }

    @Override
    protected List<MyContacts> doInBackground(Void... voids) {
        return loadContacts(voids);
    }

    protected List<MyContacts> loadContacts(Void... voids) {
        // If the task is cancelled before reading starts, it returns null; a cancelled AsyncTask
        // calls onCancelled instead of onPostExecute, so the listener is not called.
        if (isCancelled()) {
            return null;
        }
        ArrayList<MyContacts> list = ContactsUtils.readContacts(context);
        Log.e("contact",list.toString());
        return list;
    }

    @Override
    protected void onPostExecute(List<MyContacts> myContacts) {
        handleResult(myContacts);
    }

    protected void handleResult(List<MyContacts> myContacts) {
        super.onPostExecute(myContacts);
        // setListener must be called before the task completes, since the result goes straight to
        // the listener.
        listener.handleData(myContacts);
    }

    public void setListener(ContactsListener listener) {
        this.listener = listener;
    }

    public interface ContactsListener {

        void handleData(List<MyContacts> myContacts);
    }
}
