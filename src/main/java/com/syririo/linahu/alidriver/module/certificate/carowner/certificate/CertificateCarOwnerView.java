/*
 * Runs a car-owner certification form that has a toolbar and a choice between personal and
 * company. onViewBound sets the toolbar's title and back action. It then registers a listener that
 * switches which of two form sections is visible when the radio selection changes. The class
 * answers the View2 contract by returning itself from getViewContract.
 */
package com.syririo.linahu.alidriver.module.certificate.carowner.certificate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import io.reactivex.disposables.Disposable;

import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.AuthInfo;
import com.syririo.linahu.alidriver.bean.IDCardInfo;
import com.syririo.linahu.alidriver.bean.response.UploadIdCardImageResponse;
import com.syririo.linahu.alidriver.util.ToolBarHelper;

@Deprecated
public class CertificateCarOwnerView extends ActivityDelegate implements CertificateCarOwnerContract.View2 {


    @BindView(R.id.rg_identity)
    RadioGroup rg_identity;
@BindView(R.id.rb_personal)
RadioButton rb_personal;
    @BindView(R.id.rb_company)
    RadioButton rb_company;

    @BindView(R.id.llPersonal)
    LinearLayout llPersonal;
    @BindView(R.id.llCompany)
    LinearLayout llCompany;


    @Override
    protected void onViewBound() {
        super.onViewBound();
        ToolBarHelper.create(getRootView())
                .setNavigationOnClickListener(this::onBackClick)
                .setTitle("车主身份认证");


        // Only the chosen section is shown: picking personal shows llPersonal and hides llCompany,
        // and picking company does the reverse. Nothing runs until the selection first changes, so
        // the starting visibility comes from the layout.
        rg_identity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if(checkedId==R.id.rb_personal){
                    System.out.println("llPersonal点击"+rb_personal.isChecked());

                    // Visibility changes only when the matching button reports checked; otherwise
                    // both sections keep their current state.
                    if(rb_personal.isChecked()){
                        llPersonal.setVisibility(View.VISIBLE);
                        llCompany.setVisibility(View.GONE);
                    }

                }else if(checkedId==R.id.rb_company){
                    System.out.println("llCompany点击"+rb_company.isChecked());

                    if(rb_company.isChecked()){
                        llPersonal.setVisibility(View.GONE);
                        llCompany.setVisibility(View.VISIBLE);
                    }



                }
            }
        });

    }


    /**
     * Back navigation finishes the hosting activity directly, without going through a presenter.
     */
    private void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public void showIdCardInfo(IDCardInfo idCardInfo) {

    }

    @Override
    public void showAuthInfo(AuthInfo authInfo) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUploadResult(UploadIdCardImageResponse data) {

    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate_carowner;
    }

    /**
     * Returns this object through asView, so the base class sees it as the View2 contract.
     */
    @Override
    public BaseView getViewContract() {
        return asView();
    }

    public CertificateCarOwnerContract.View2 asView() {
        return this;
    }

    /**
     * Passes null to the ActivityDelegate constructor; the activity in this module builds
     * CertificateCarOwnerView2 instead of this class.
     */
    protected CertificateCarOwnerView() {
        super(null);
    }
}
