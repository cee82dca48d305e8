/*
 * Declares one nested interface per screen, each holding the calls a presenter makes on that
 * screen. Getters read what the user typed or chose, setters push loaded data, and message calls
 * report results. The nested interfaces share nothing, except that DecoratePriceView extends
 * CountView so that the quote form also receives the count.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.toolbox.ImageLoader;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.teltedor.ijiajia.model.AccountItem;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.model.Reservation;
import com.teltedor.ijiajia.model.PriceDetail;
import com.teltedor.ijiajia.model.PanoItem;
import com.teltedor.ijiajia.view.DropDownMenu;

import java.util.List;

/**
 * The screens' side of the presenters: each presenter talks to its screen only through one of
 * these.
 */
public interface AccountContract {

    /** LoginPresenter's login screen. */
    interface LoginView {
        String getAccount();

        String getPassword();

        /**
         * The setters take CharSequence while the getters return String, so the presenter can fill
         * the fields with any text type.
         */
        void setAccount(CharSequence account);

        void setPassword(CharSequence password);

        /** Hides the progress and shows the message. */
        void showToast(String message);

        void onLoginSuccess();
    }

    /** LoginPresenter's register and reset-password screen. */
    interface RegisterCallback {
        /**
         * The same three getters serve both the register flow and the reset-password flow that
         * share this interface.
         */
        String getPhone();

        String getVerifyCode();

        String getPassword();

        /** A failure: hides the progress and ends the countdown. */
        void showToast(String message);

        /** Only shows the message. */
        void showResult(String message);

        /**
         * Takes no arguments, so the screen alone decides what finishing means for each flow.
         */
        void onFinish();
    }

    /** InfoPresenter's account screen. */
    interface AccountView {
        /**
         * AccountItem is the same row type that SettingView.setMenuItems receives.
         */
        void setItems(List<AccountItem> items);

        /**
         * Carries no image or URL; only the fact that the avatar changed is passed.
         */
        void notifyAvatarChanged();

        String getNickname();

        String getSex();

        /** Hides the progress and shows the message. */
        void showMessage(String message);

        void showError(String message);

        /** The profile was updated. */
        void refreshView();
    }

    /** InfoPresenter's change-password screen. */
    interface PasswordUpdateView {
        /**
         * All three passwords come back as plain strings, and the interface itself does no
         * comparison between the new and confirm values.
         */
        String getOldPassword();

        String getNewPassword();

        String getConfirmPassword();

        /** Hides the progress and shows the message. */
        void showMessage(String message);

        void onPasswordUpdated();
    }

    /** SettingsPresenter's settings screen. */
    interface SettingView {
        void setMenuItems(List<AccountItem> items);

        void refresh();

        void showToast(String message);
    }

    /** FeedbackPresenter's feedback screen. */
    interface FeedbackView {
        /**
         * setPhone lets the presenter prefill the number, and getPhone later reads back what the
         * user left in the field.
         */
        void setPhone(String phone);

        /**
         * Images to attach are given as path strings, not File objects.
         */
        List<String> getImagePaths();

        /**
         * The feedback category is an int code, and the interface defines no range for it.
         */
        int getType();

        String getContent();

        String getPhone();

        /** Hides the progress and shows the message. */
        void showToast(String message);

        void showSuccess();
    }

    /** RecordPresenter's reservation list. */
    interface ReservationView {
        /**
         * The page to request. showItems replaces the list, and appendItems adds to it.
         */
        int getPage();

        /**
         * Ends the loading state without carrying any result, which is why it is separate from the
         * two list calls.
         */
        void finishLoading();

        void showItems(List<Reservation> items);

        void appendItems(List<Reservation> items);

        /** A failed load. */
        void showToast(String message);

        /** The result of a delete. */
        void showResult(String message);
    }

    /** SelectCityPresenter's city list. */
    interface CityView {
        void showCities(List<City> cities);

        void refresh();

        /** The location failed. */
        void showToast(String message);
    }

    /** MapNavigationPresenter's map of places around a premise. */
    interface PoiView {
        LatLng getLatLng();

        String getPoiName();

        /**
         * getLatLng gives a LatLng and getLocation a BDLocation, which are two different Baidu
         * location types.
         */
        BDLocation getLocation();

        void showToast(String message);
    }

    /** ItemPresenter's panorama list. */
    interface PanoView {
        /**
         * Exposes the whole menu view, not just the values chosen in it.
         */
        DropDownMenu getDropDownMenu();

        String getKeyword();

        int getPage();

        /**
         * Both list calls pass the presenter's ImageLoader along with the items, so the screen
         * loads images with that loader.
         */
        void showItems(List<PanoItem> items, ImageLoader imageLoader);

        void appendItems(List<PanoItem> items, ImageLoader imageLoader);

        void showToast(String message);
    }

    /** FreeQuotePresenter's count of users who got a quote. */
    interface CountView {
        /**
         * The only call in CountView, which DecoratePriceView inherits.
         */
        void setCount(int count);
    }

    /** FreeQuotePresenter's quote form. */
    interface DecoratePriceView extends CountView {
        /** True shows the result, false hides it. */
        void setLoading(boolean loading);

        String getPhone();

        /**
         * getCityId and getArea both return int, so the area is always a whole number.
         */
        int getCityId();

        int getArea();

        /**
         * setBasePrice takes a float, and the summary rows and the detail rows both use
         * PriceDetail.
         */
        void setBasePrice(float price);

        void setSummaryItems(List<PriceDetail> items);

        void setPriceDetails(List<PriceDetail> items);

        void showToast(String message);
    }
}
