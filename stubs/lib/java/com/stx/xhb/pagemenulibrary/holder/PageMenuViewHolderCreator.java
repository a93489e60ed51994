/* Stand-in for PageMenuLayout 1.x (com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator): the caller's cell
 * layout and holder factory; written from its callers in this project. */
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

public interface PageMenuViewHolderCreator {
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
