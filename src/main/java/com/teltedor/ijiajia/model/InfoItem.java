/*
 * Row model for the info tab. The constructor used decides which fields carry data, and itemType
 * tells the reader which of them to look at. Fields the chosen constructor does not set stay null
 * or false.
 */
package com.teltedor.ijiajia.model;

/**
 * One row of the info tab: 1 the profile header (user info and login state), 2 a menu row, 3 the
 * logout footer (login state only).
 */
public class InfoItem {
    private UserInfo userInfo;
    /**
     * getAccountItem and getEntry both return this field; it is null for header and footer rows.
     */
    private AccountItem accountItem;
    /**
     * loggedIn is the only field that can change after construction, through setLoggedIn.
     */
    private boolean loggedIn;
    private int itemType;

    public InfoItem(UserInfo userInfo, boolean loggedIn, int itemType) {
        this.userInfo = userInfo;
        this.loggedIn = loggedIn;
        this.itemType = itemType;
    }

    public InfoItem(AccountItem accountItem, int itemType) {
        this.accountItem = accountItem;
        this.itemType = itemType;
    }

    public InfoItem(boolean loggedIn, int itemType) {
        this.loggedIn = loggedIn;
        this.itemType = itemType;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AccountItem getAccountItem() {
        return accountItem;
    }

    public AccountItem getEntry() {
        return accountItem;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public int getItemType() {
        return itemType;
    }
}
