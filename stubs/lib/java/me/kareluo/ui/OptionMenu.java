/* Stand-in for PopupMenuView 1.x (me.kareluo.ui.OptionMenu): one titled entry of an option menu; written from its
 * callers in this project. */
package me.kareluo.ui;

public class OptionMenu {
    private final CharSequence title;

    public OptionMenu(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }
}
