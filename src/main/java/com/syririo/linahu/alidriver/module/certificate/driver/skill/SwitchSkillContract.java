/*
 * Interfaces for the skill-switch screen: the presenter loads the driver's skills and switches the
 * current one by id, and the view shows the list, the loading indicator and the success result.
 */
package com.syririo.linahu.alidriver.module.certificate.driver.skill;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.Skill;

import java.util.List;

public class SwitchSkillContract {
    interface SwitchSkillPresenter extends BasePresenter<SkillSwitchView> {
        void loadSkills();
        void switchSkill(int id);
    }

    interface SkillSwitchView extends BaseView {
        void addDisposable(io.reactivex.disposables.Disposable disposable);
        void showLoading();
        void hideLoading();
        void showSkills(List<Skill> skillList);
        void onSwitchSuccess();
    }
}
