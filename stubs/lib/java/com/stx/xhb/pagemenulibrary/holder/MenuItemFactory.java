/* Stand-in for PageMenuLayout 1.x (com.stx.xhb.pagemenulibrary.holder): the cell factory that the first commit's
 * PageMenuAdapter uses, handing on to the caller's PageMenuViewHolderCreator; written from its callers in this project. */
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

public class MenuItemFactory {
    private final PageMenuViewHolderCreator creator;

    public MenuItemFactory(PageMenuViewHolderCreator creator) {
        this.creator = creator;
    }

    public int getLayoutId() {
        return creator.getLayoutId();
    }

    public MenuItemHolder createHolder(View itemView) {
        return new MenuItemHolder(itemView, creator.createHolder(itemView));
    }
}
