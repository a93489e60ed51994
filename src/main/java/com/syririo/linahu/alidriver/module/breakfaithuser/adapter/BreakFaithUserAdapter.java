/*
 * Binds each record to a row showing the name, mobile number, ID number and a formatted amount.
 * Each row also holds two nested two-column image grids, one for ID-card photos and one for
 * license photos. Each grid gets its own ImageAdapter, filled from a comma-separated string of
 * URLs. Tapping an image opens a preview of that grid's full list at the tapped position.
 */
package com.syririo.linahu.alidriver.module.breakfaithuser.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.bean.BreakFaithUser;
import com.syririo.linahu.alidriver.util.AppHelper;
import com.syririo.linahu.alidriver.util.AppHelper2;

import java.util.ArrayList;
import java.util.List;

public class BreakFaithUserAdapter extends BaseQuickAdapter<BreakFaithUser, BaseViewHolder> {
    public BreakFaithUserAdapter() {
        super(R.layout.item_break_faith_user);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BreakFaithUser item) {
        BaseViewHolder holder = helper.setText(R.id.tvUserRealName, item.getUser_name())
                .setText(R.id.tvAccount, item.getMobile())
                .setText(R.id.tvIdCardNo, item.getIdcard_number())
                .setText(R.id.tvAmount, "¥" + AppHelper.formatMoney(item.getAmount()))
                .setGone(R.id.groupIdCardImage, !item.getIdcard_photo().isEmpty());

        // The license group's visibility depends on both the role id being 7 and the license
        // string being non-empty.
        holder.setGone(R.id.groupLicense, item.getRole_id() == 7
                && !item.getCo_license().isEmpty());

        RecyclerView rcvIdCardImage = helper.getView(R.id.rcvIdCardImage);
        RecyclerView rcvLicenseImage = helper.getView(R.id.rcvLicenseImage);
        // Each bind creates fresh image adapters, so a row's grids only hold the current record's
        // images.
        ImageAdapter idCardImageAdapter = new ImageAdapter();
        ImageAdapter licenseImageAdapter = new ImageAdapter();
        rcvIdCardImage.setAdapter(idCardImageAdapter);
        rcvIdCardImage.setLayoutManager(new GridLayoutManager(rcvIdCardImage.getContext(), 2));
        rcvIdCardImage.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        rcvLicenseImage.setAdapter(licenseImageAdapter);
        rcvLicenseImage.setLayoutManager(new GridLayoutManager(rcvIdCardImage.getContext(), 2));
        rcvLicenseImage.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));

        List<String> idCardPhotoList = new ArrayList<>();
        if (!item.getIdcard_photo().isEmpty()) {
            // Example: a string with two comma-separated URLs splits into two entries, giving one
            // grid row of two images, and a string without commas gives one image. An empty string
            // skips this block, leaving the list empty and the adapter unfilled.
            String[] idCardPhoto = item.getIdcard_photo().split(",");
            for (int i = 0; i < idCardPhoto.length; i++) {
                idCardPhotoList.add(idCardPhoto[i]);
            }
            idCardImageAdapter.replaceData(idCardPhotoList);
        }

        List<String> licenseImageList = new ArrayList<>();
        if (!item.getCo_license().isEmpty()) {
            String[] licensePhoto = item.getCo_license().split(",");
            for (int i = 0; i < licensePhoto.length; i++) {
                licenseImageList.add(licensePhoto[i]);
            }
            licenseImageAdapter.replaceData(licenseImageList);
        }

        // The click handlers capture the same lists that filled the adapters, so the preview's
        // position matches the tapped grid cell.
        idCardImageAdapter.setOnItemClickListener((adapter, itemView, position) -> openIdCardPreview(rcvIdCardImage, idCardPhotoList, adapter, itemView, position));
        licenseImageAdapter.setOnItemClickListener((adapter, itemView, position) -> openLicensePreview(rcvLicenseImage,licenseImageList, adapter, itemView, position));
    }

    /**
     * Passes the whole photo list with the tapped index, so the preview opens on the tapped image.
     */
    private static void openIdCardPreview(RecyclerView recyclerView, List<String> list, BaseQuickAdapter adapter, View view, int position) {
        //图片预览
        AppHelper2.showImagePreview(recyclerView.getContext(), list, position, "null", false);
    }

    /**
     * Makes the same preview call as for ID-card photos, but over the license list.
     */
    private static void openLicensePreview(RecyclerView recyclerView, List<String> list, BaseQuickAdapter adapter, View view, int position) {
        //图片预览
        AppHelper2.showImagePreview(recyclerView.getContext(), list, position, "null", false);
    }
}
