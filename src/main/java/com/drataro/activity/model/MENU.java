/*
 * Describes one menu row: an int icon, a name, an expanded flag, a has-sub-menu flag and a list of
 * sub-menu names. The two flags and the list are set independently, so nothing keeps hasSubMenu in
 * step with whether the list is null or empty.
 */
package com.drataro.activity.model;

import java.util.List;

public class MENU {
    private int icon;
    private String menuName;
    private boolean isExpand,hasSubMenu;
    private List<String> subMenuArrayList;

    public MENU(int icon, String menuName, boolean isExpand, boolean hasSubMenu, List<String> subMenuArrayList) {
        this.icon = icon;
        this.menuName = menuName;
        this.isExpand = isExpand;
        this.hasSubMenu = hasSubMenu;
        this.subMenuArrayList = subMenuArrayList;
    }

    public int getIcon() {
        return icon;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this menu's sub-items.
     */
    public List<String> getSubMenuArrayList() {
        return subMenuArrayList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isHasSubMenu() {
        return hasSubMenu;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setHasSubMenu(boolean hasSubMenu) {
        this.hasSubMenu = hasSubMenu;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setSubMenuArrayList(List<String> subMenuArrayList) {
        this.subMenuArrayList = subMenuArrayList;
    }
}
