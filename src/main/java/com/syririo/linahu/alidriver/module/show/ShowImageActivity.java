/*
 * A full-screen pager shows a list of image URLs passed in a JSON extra, opening at a given index,
 * with an optional delete action. onCreate reads imageUrls, position, type and canDelete from the
 * extra, then passes the same JsonArray to PhotoPagerAdapter, so a removal made in the delete
 * dialog is seen by the adapter directly. The page-change listener keeps the position field and
 * the "n/total" counter in step. After each deletion the shrunk list is posted on EventBus as a
 * DataEvent with the type, and the screen closes once the list is empty.
 */
package com.syririo.linahu.alidriver.module.show;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseActivitySimple;
import com.syririo.linahu.alidriver.event.DataEvent;
import com.syririo.linahu.alidriver.module.show.adapter.PhotoPagerAdapter;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.view.PhotoViewPager;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

public class ShowImageActivity extends BaseActivitySimple {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.mViewPager)
    PhotoViewPager mViewPager;
    @BindView(R.id.tvCount)
    TextView tvCount;

    private Activity activity;
    private PhotoPagerAdapter adapter;
    /**
     * Zero-based index of the shown page, written by onCreate, the page listener and the delete
     * handler, and read by the delete handler at click time.
     */
    private int position = 0;
    JsonArray imageUrls;
    boolean canDelete;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        // The extra must hold all four keys, because a missing key makes get(...) return null and
        // the following getAs call throw.
        JsonObject extra = IntentHelper.newBuilder(this).getExtra(JsonObject.class);
        imageUrls = extra.getAsJsonArray("imageUrls");
        position = extra.get("position").getAsInt();
        type = extra.get("type").getAsString();
        canDelete = extra.get("canDelete").getAsBoolean();
        ivDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        adapter = new PhotoPagerAdapter(imageUrls, this);
        mViewPager.setAdapter(adapter);
        // Passing false skips the scroll animation, so the pager opens directly on the requested
        // image.
        mViewPager.setCurrentItem(position, false);
        // The counter is 1-based: position 2 in a list of 5 shows "3/5".
        tvCount.setText((position + 1) + "/" + imageUrls.size());

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int newPostion) {
                super.onPageSelected(newPostion);
                ShowImageActivity.this.position = newPostion;
                tvCount.setText((position + 1) + "/" + imageUrls.size());
            }
        });
        ivBack.setOnClickListener(view -> onBackClick(view));
        // The dialog is built once and reused for every delete tap, and its listener reads the
        // current position only when the user confirms.
        deleteDialog = new ConfirmDialog(this, "删除", "取消", false);
        deleteDialog.setInfo("确定要删除这张照片吗？");
        deleteDialog.setListener(view -> {
            // Only the tvSure button deletes, and any other click in the dialog does nothing here.
            if (view.getId() == R.id.tvSure) {
                // The position field, not getCurrentItem, picks the element to remove, so this
                // relies on the page listener having kept it up to date.
                imageUrls.remove(position);
                adapter.notifyDataSetChanged();
                // Subscribers receive the array after removal, so it holds only the remaining
                // URLs.
                EventBus.getDefault().post(new DataEvent(imageUrls, type));
                if (imageUrls.size() == 0) {
                    activity.finish();
                    return;
                }
                // The pager steps back one page unless it is already on the first. Deleting index
                // 3 of 5 leaves 4 items and shows index 2 as "3/4". Deleting index 0 stays on
                // index 0, which now holds the next image.
                if (position != 0) {
                    position = --position;
                }
                mViewPager.setCurrentItem(position, false);
                tvCount.setText((position + 1) + "/" + imageUrls.size());
            }
        });
        ivDelete.setOnClickListener(view -> onDeleteClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    ConfirmDialog deleteDialog;

    private void onDeleteClick(View view) {
        deleteDialog.show();
    }
}
