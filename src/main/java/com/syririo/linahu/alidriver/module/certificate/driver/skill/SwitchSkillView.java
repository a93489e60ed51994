/*
 * View delegate for the skill-switch screen: it lists the driver's skills in a RecyclerView,
 * tracks the checked row in selectedIndex and, on submit, acts on that skill's state. A skill not
 * yet certified or not passed opens a confirm dialog that can start CertificateDriverActivity, and
 * a pending one shows a warning. The current skill gives a toast, and any other skill goes to the
 * presenter to be switched. The list arrives through showSkills and is fetched again when a
 * "certificateWithDriverSuccess" EventBus event arrives.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.skill;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.R;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;
import com.syririo.linahu.alidriver.bean.Skill;
import com.syririo.linahu.alidriver.event.MessageEvent;
import com.syririo.linahu.alidriver.module.certificate.driver.certificate.CertificateDriverActivity;
import com.syririo.linahu.alidriver.module.certificate.driver.skill.adapter.SwitchSkillAdapter;
import com.syririo.linahu.alidriver.util.AppSession;
import com.syririo.linahu.alidriver.util.IntentHelper;
import com.syririo.linahu.alidriver.util.ToastUtil;
import com.syririo.linahu.alidriver.util.ToolBarHelper;
import com.syririo.linahu.alidriver.widget.ConfirmDialog;
import com.syririo.linahu.alidriver.widget.WarnDialog;
import com.syririo.linahu.alidriver.widget.listener.ConfirmClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchSkillView extends ActivityDelegate implements SwitchSkillContract.SkillSwitchView {
    io.reactivex.disposables.CompositeDisposable disposables;
    @BindView(R.id.rcv_skill)
    RecyclerView rcv_skill;

    WarnDialog pendingDialog,rejectedDialog;
    ConfirmDialog certifyDialog,reCertifyDialog;
    SwitchSkillAdapter adapter;
    SwitchSkillContract.SwitchSkillPresenter presenter;
    /**
     * Null until the first showSkills; onSubmitClick and both dialogs index into it with
     * selectedIndex.
     */
    List<Skill> skills;
    /**
     * Starts at 0 and is moved by adapter clicks and by showSkills.
     */
    int selectedIndex;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @Override
    public BaseView getViewContract() {
        return asSkillView();
    }

    public SwitchSkillView(Activity activity,SwitchSkillContract.SwitchSkillPresenter presenter) {
        super(activity);
        this.presenter=presenter;
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // Must exist before presenter.loadSkills below, whose Disposable is added to it at once.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Registered here and unregistered in onPause, which runs only when the screen is left
        // for good, so events still arrive while another screen is on top.
        EventBus.getDefault().register(this);
        ToolBarHelper.create(getRootView())
           .setTitle("切换技能")
           .setOnBackClickListener(v->onBackClick(v));
        adapter=new SwitchSkillAdapter();
        // The adapter's first highlight comes from the session's current skill name, the same name
        // showSkills matches on the first load.
        adapter.setSelectedSkill(AppSession.getUser().getCurrentSkill());
        // Row clicks only record the index; nothing is sent until submit.
        adapter.setListener(index->setSelectedIndex(index));
        rcv_skill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_skill.setAdapter(adapter);
        // Until this request returns, skills is null, so pressing submit before then does nothing.
        presenter.loadSkills();
        setupDialogs();
        btnSubmit.setOnClickListener(v->onSubmitClick(v));
    }

    private void onBackClick(View view){
        getActivity().finish();
    }

    private void setSelectedIndex(int index){
        this.selectedIndex=index;
    }

    private void onSubmitClick(View view){
        // selectedIndex is the checked row: the current skill's until the user picks another.
        if(skills==null){
            return;
        }
        // The state checks come before the current-skill check, so a current skill in one of those
        // states gets its dialog, not the toast.
        String target=skills.get(selectedIndex).getState();
        if(target.equals("未认证")){
            certifyDialog.setInfo("抱歉，您还未进行"+skills.get(selectedIndex).getSkillName()+"的技能认证，无法切换该技能！");
            certifyDialog.show();
        } else if(target.equals("待审核")){
            pendingDialog.show();
        }else if(target.equals("未通过")){
            reCertifyDialog.setInfo("抱歉，您的"+skills.get(selectedIndex).getSkillName()+"技能认证未通过，无法切换该技能！");
            reCertifyDialog.show();
        } else if(skills.get(selectedIndex).getSkillName().equals(AppSession.getUser().getCurrentSkill())){
            ToastUtil.show("当前技能已经是"+skills.get(selectedIndex).getSkillName());
        }else {
            // Only a switchable skill that differs from the current one reaches the server, by its
            // id.
            presenter.switchSkill(skills.get(selectedIndex).getId());
        }
    }

    public void setupDialogs(){
        pendingDialog=new WarnDialog(getActivity(),true);
        pendingDialog.setButtonText("知道了");
        pendingDialog.setMessage("该技能正在审核中，无法切换");
        rejectedDialog=new WarnDialog(getActivity(),true);
        rejectedDialog.setButtonText("知道了");
        rejectedDialog.setMessage("该技能认证已被拒绝，无法切换");
        certifyDialog=new ConfirmDialog(getActivity(),"前往认证技能","取消",true);
        certifyDialog.setListener(new ConfirmClickListener() {
            @Override
            public void onClick(View view) {
                // Only the sure button acts here; any other id leads to no action in this
                // listener.
                if(view.getId()==R.id.tvSure){
                    JsonObject params=new JsonObject();
                    // Sends isSwitch true, authState 0 and the chosen skill's id to
                    // CertificateDriverActivity; skills.get(selectedIndex) is read when the button
                    // is pressed.
                    params.addProperty("isSwitch",Boolean.valueOf(true));
                    params.addProperty("authState",Integer.valueOf(0));
                    params.addProperty("skillId",skills.get(selectedIndex).getId());
                    IntentHelper.newBuilder(getActivity())
                      .putExtra(params)
                      .setTargetActivity(CertificateDriverActivity.class)
                      .start();

                }
            }
        });

        reCertifyDialog=new ConfirmDialog(getActivity(),"前往重新认证","取消",true);
        reCertifyDialog.setListener(new ConfirmClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId()==R.id.tvSure){
                    JsonObject params=new JsonObject();
                    params.addProperty("isSwitch",Boolean.valueOf(true));
                    // Same extras as the first dialog, except that authState is 3.
                    params.addProperty("authState",Integer.valueOf(3));
                    params.addProperty("skillId",skills.get(selectedIndex).getId());

                    IntentHelper.newBuilder(getActivity())
                      .putExtra(params)
                      .setTargetActivity(CertificateDriverActivity.class)
                      .start();

                }
            }
        });
    }



    @Override
    public void showSkills(List<Skill> skillList) {
        // A reload keeps the row the user checked; the first load checks the current skill.
        String checked=skills==null?AppSession.getUser().getCurrentSkill():skills.get(selectedIndex).getSkillName();
        // Assigned only after checked is read, since selectedIndex still indexes the old list
        // until the loop below runs.
        this.skills=skillList;
        // Example: with checked C and a new list [A, C, B], selectedIndex becomes 1. If names
        // repeat, the last match wins; if none matches, the old index is kept.
        for(int i=0;i<skillList.size();i++){
            if(skillList.get(i).getSkillName().equals(checked)){
                selectedIndex=i;
            }
        }
        // The adapter gets the same list object that skills now holds.
        adapter.setData(skillList);
    }

    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void showLoading() {
        getActivity().showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        getActivity().hideLoadingDialog();
    }

    @Override
    public void onSwitchSuccess() {
        getActivity().finish();
    }

    public SwitchSkillContract.SkillSwitchView asSkillView(){
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_skill;
    }

    /**
     * Delivered on the main thread, so the reload starts from the UI thread; other messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        if(event.getMessage().equals("certificateWithDriverSuccess")) {
            presenter.loadSkills();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering after super.onPause stops further onEvent deliveries to this delegate.
        EventBus.getDefault().unregister(this);
    }
}
