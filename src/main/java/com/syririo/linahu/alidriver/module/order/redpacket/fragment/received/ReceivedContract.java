/*
 * MVP contract for the received red packet list. The presenter loads one page at a time, and the
 * view takes the rows, the total page count, the loading, error and no-network screens, and each
 * request's disposable.
 */
package com.syririo.linahu.alidriver.module.order.redpacket.fragment.received;

import com.syririo.linahu.alidriver.base.BasePresenter;
import com.syririo.linahu.alidriver.base.BaseView;
import com.syririo.linahu.alidriver.bean.RedPacket;

import java.util.List;

public interface ReceivedContract {

  public interface ReceivedView extends BaseView{
    void showData(List<RedPacket> list);
    void addDisposable(io.reactivex.disposables.Disposable disposable);
    void showNetworkError();
    void showErrorView();
    void showLoadingView();
    void finishRefresh();

    /**
     * The view stores this to decide whether load-more may ask for another page.
     */
    void setTotalPage(int totalPage);
  }

  public interface ReceivedPresenter extends BasePresenter<ReceivedView>{

    /**
     * isFirst asks the presenter to show the loading screen before the request.
     */
    void loadData(boolean isFirst, int pageIndex, int pageSize);

  }

}
