package com.syririo.linahu.alidriver.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.bean.other.ContactWithAdapter;
import com.syririo.linahu.alidriver.bean.other.MyContacts;
import com.syririo.linahu.alidriver.module.common.adapter.ContactAdapter;
import com.syririo.linahu.alidriver.module.contacts.LoadContactsTask;
import com.syririo.linahu.alidriver.util.PinyinUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the phone's contacts (read by LoadContactsTask) under their initial letters; ticking a
 * contact returns its number under the "mobile" extra with RESULT_OK.
 */
public class ContactActivity extends BaseActivitySimple implements LoadContactsTask.ContactsListener,
        ContactAdapter.ContactCheckListener {
    @BindView(R.id.rcvContact)
    RecyclerView rcvContact;

    List<ContactWithAdapter> contacts = new ArrayList<>();
    ContactAdapter adapter;
    LoadContactsTask loadContactsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        ToolBarHelper.create(getWindow().getDecorView())
                .setTitle("选择联系人")
                .setOnBackClickListener(this::onBackClick);

        adapter = new ContactAdapter(contacts);
        adapter.setListener(this);
        rcvContact.setLayoutManager(new LinearLayoutManager(this));
        rcvContact.setAdapter(adapter);

        loadContactsTask = new LoadContactsTask(this);
        loadContactsTask.setListener(this);
        loadContactsTask.execute();
    }

    private void onBackClick(View view) {
        finish();
    }

    /** Sorts the contacts by initial letter ("#" for others, last) and puts a header over each letter. */
    @Override
    public void handleData(List<MyContacts> myContacts) {
        List<MyContacts> sorted = new ArrayList<>(myContacts);
        Collections.sort(sorted, (a, b) -> initialOf(a).replace('#', '~').compareTo(initialOf(b).replace('#', '~')));
        contacts.clear();
        String word = null;
        for (MyContacts contact : sorted) {
            if (!initialOf(contact).equals(word)) {
                word = initialOf(contact);
                contacts.add(new ContactWithAdapter(ContactWithAdapter.HEAD, word));
            }
            contacts.add(new ContactWithAdapter(ContactWithAdapter.CONTENT, contact));
        }
        adapter.notifyDataSetChanged();
    }

    private static String initialOf(MyContacts contact) {
        String name = contact.getName() == null ? "" : contact.getName().trim();
        if (name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        if (PinyinUtil.isChinese(first)) {
            String[] pinyin = PinyinUtil.toPinyin(first);
            if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
                first = pinyin[0].charAt(0);
            }
        }
        return PinyinUtil.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
    }

    @Override
    public void contactCheck(int position, boolean isCheck) {
        if (isCheck) {
            Intent intent = new Intent();
            intent.putExtra("mobile", contacts.get(position).getMyContacts().getMobile());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        loadContactsTask.cancel(true);
        super.onDestroy();
    }
}
