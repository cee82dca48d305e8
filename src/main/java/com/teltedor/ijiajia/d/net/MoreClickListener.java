/*
 * Serves both buttons on the More page. Clear empties all five selections but leaves the menu open
 * and notifies nobody. Confirm closes the menu and calls the confirm listener, so callers can read
 * buildFilterJson.
 */
package com.teltedor.ijiajia.d.net;

import android.view.View;

import com.teltedor.ijiajia.R;

class MoreClickListener implements View.OnClickListener {

    final FilterMenuController owner;

    MoreClickListener(FilterMenuController filterMenuController) {
        owner = filterMenuController;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dropdown_more_clear_btn:
                owner.resetMoreFilters();
                break;
            case R.id.dropdown_more_confirm_btn:
                owner.dropDownMenu.closeMenu();

                if (owner.confirmListener != null) owner.confirmListener.onConfirm();
                break;
            default:
                break;
        }
    }
}
