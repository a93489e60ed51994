/*
 * Contract between the learning detail presenter and its view. The presenter loads, adds and
 * deletes command phrasings for a command id. The view shows them, switches between loading,
 * content and progress states, and resets or reloads its lists once a change is saved.
 */
package com.syririo.linahu.alidriver.module.remotecontrol.voice.learning.detail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.CommandVague;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VoiceLearningDetailContract {

    interface LearningPresenter extends BasePresenter<LearningView> {
        void loadCommands(boolean showStatus, int detailId);

        void sendAddCommands(JsonArray array);

        void deleteCommand(JsonObject json);
    }

    interface LearningView extends BaseView {

        void addDisposable(Disposable disposable);


        void showCommands(List<CommandVague> list);

        void showLoading();

        void showContent();

        void showNoNetwork();

        void showError();

        void showProgress();

        void hideProgress();

        /**
         * resetCommands empties the unsaved list before reloading, while reloadCommands only
         * refetches the learned list.
         */
        void resetCommands();

        void reloadCommands();
    }
}
