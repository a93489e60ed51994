/*
 * Lets the user type a place name and pick one of AMap's input tips for the city passed in the
 * locationCity extra. Every non-blank text change starts an asynchronous Inputtips request, and
 * onGetInputtips replaces the list with the tips that carry a point. Blank text empties the
 * current list. Tapping a tip returns it to the caller as extra ExtraTip with result code 1 and
 * finishes the activity.
 */
package com.syririo.linahu.alidriver.module.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.module.map.adapter.InputTipsAdapter;
import com.syririo.linahu.alidriver.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener, AdapterView.OnItemClickListener, Inputtips.InputtipsListener {
    private Activity activity;
    private LinearLayout backButton;
    private SearchView searchView;//搜索框
    private ListView tipList;
    private List<Tip> tips;
    private InputTipsAdapter adapter;
    private Intent intent;
    private String city;
    private String TAG = "MapSearchActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        activity = this;
        intent = getIntent();
        // getExtras returns null when the intent has no extras, which makes this line throw, so
        // callers must always pass locationCity.
        city = intent.getExtras().getString("locationCity");
        initSearchView();
        tipList = findViewById(R.id.inputtip_list);
        tipList.setOnItemClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }


    private void initSearchView() {
        searchView = findViewById(R.id.keyWord);
        searchView.setOnQueryTextListener(MapSearchActivity.this);
        // setIconified(false) together with onActionViewExpanded opens the search box already
        // expanded, ready for typing.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();// 当展开无输入内容的时候，没有关闭的图标
        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(false);//不显示提交按钮
    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only code 1000 is handled as success; any other code shows the error toast and leaves
        // the current list and adapter unchanged.
        if (rCode == 1000) {
            tips = new ArrayList<Tip>();
            for (int i = 0; i < tipList.size(); i++) {
                // Tips without a point are dropped, for example, 5 returned tips of which 2 have a
                // null point show as 3 rows.
                if (tipList.get(i).getPoint() != null) {
                    tips.add(tipList.get(i));
                }
            }

            // A new adapter is built for every response, replacing the one the blank-text branch
            // later clears.
            adapter = new InputTipsAdapter(
                    getApplicationContext(),
                    tips);
            //设置适配器
            MapSearchActivity.this.tipList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show("查询出错啦");
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // tips is still null before the first successful response, and a click in that state is
        // ignored.
        if (tips != null) {
            // The tip is read back from the adapter, so it is one of the filtered tips that carry
            // a point.
            Tip tip = (Tip) parent.getItemAtPosition(position);
            Intent intent = new Intent();
            intent.putExtra("ExtraTip", tip);
            this.setResult(1, intent);
            finish();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning false leaves submit handling to SearchView; suggestions come only from text
        // changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (!isBlank(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, city);
            Inputtips inputTips = new Inputtips(activity.getApplicationContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            // Both must exist, which only happens after a successful response; the list last built
            // for the adapter is cleared in place and the adapter is notified.
            if (adapter != null && tips != null) {

                tips.clear();
                adapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    /**
     * Null, empty and whitespace-only strings such as "  " all count as blank.
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
