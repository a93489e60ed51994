/*
 * Skill-switch screen that pairs a SwitchSkillPresenterImpl with a SwitchSkillView delegate.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.skill;

import com.syririo.linahu.alidriver.base.BaseActivity;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.view.ActivityDelegate;

public class SwitchSkillActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ActivityDelegate<SwitchSkillContract.SkillSwitchView> createView() {
        // The cast holds while newPresenter supplies the presenter, since its return type forces
        // any override to return a SwitchSkillPresenter.
        return new SwitchSkillView(this,(SwitchSkillContract.SwitchSkillPresenter)obtainPresenter());
    }

    protected SwitchSkillContract.SwitchSkillPresenter newPresenter(){
        return new SwitchSkillPresenterImpl();
    }
}
