/*
 * Routes a tap on an account settings row to the owning AccountActivity by matching the row's
 * title text: avatar, name and sex open their popups, and the password row starts
 * RegisterActivity.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.model.AccountItem;

class AccountItemListener implements BaseListAdapter.ItemClickListener<AccountItem> {

    final AccountActivity owner;

    AccountItemListener(AccountActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View v, AccountItem item) {
        String title = item.getTitle();
        if ("头像".equals(title)) {
            owner.showPicturePopup();
        } else if ("名字".equals(title)) {
            // The nickname field is filled with the presenter's current value before its popup
            // opens.
            owner.nickNameTitle.setText("昵称");
            owner.nickNameEdit.setText(owner.presenter.getNickname());
            owner.showNickNamePopup();
        } else if ("性别".equals(title)) {
            owner.clearSexSelection();
            String sex = owner.presenter.getSex();
            // The presenter's sex code picks one of three layouts: "M" selects index 1, "F" index
            // 2, and any other value, including null, selects index 0.
            if ("M".equals(sex)) {
                owner.sexLayouts[1].setSelected(true);
            } else if ("F".equals(sex)) {
                owner.sexLayouts[2].setSelected(true);
            } else {
                owner.sexLayouts[0].setSelected(true);
            }
            owner.showSexPopup();
        } else if ("修改密码".equals(title)) {
            RegisterActivity.start(owner, 2);
        }
    }
}
