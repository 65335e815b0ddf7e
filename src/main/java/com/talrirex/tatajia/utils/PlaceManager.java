package com.talrirex.tatajia.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talrirex.tatajia.chatdb.DatabaseManager;
import com.talrirex.tatajia.concurrent.ThreadPool;
import com.talrirex.tatajia.model.PlaceBean;
import com.talrirex.tatajia.model.ResponseBean;
import com.talrirex.tatajia.utils.http.UserAccountApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The list of countries/regions (dialling codes) and the signed-in account's place. Accounts are a
 * phone number with its dialling code ("+8613800000000") or an e-mail address.
 */
public class PlaceManager {
    public static final String CHINA_NUM = "+86";

    public interface PlacesLoadedListener {
        void onPlacesLoaded(ArrayList<PlaceBean> places);
    }

    private static final PlaceManager instance = new PlaceManager();
    private final ArrayList<PlaceBean> places = new ArrayList<>();

    public static PlaceManager getInstance() {
        return instance;
    }

    public synchronized void setPlaces(List<PlaceBean> list) {
        places.clear();
        if (list != null) places.addAll(list);
    }

    private synchronized ArrayList<PlaceBean> copyPlaces() {
        return new ArrayList<>(places);
    }

    /**
     * Delivers the stored list at once (when there is one), then asks the server and, on success,
     * stores and delivers the fresh list. Callbacks run on the activity's UI thread.
     */
    public void loadPlaces(final PlacesLoadedListener listener, final Activity activity) {
        ArrayList<PlaceBean> cached = copyPlaces();
        if (!cached.isEmpty()) listener.onPlacesLoaded(cached);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ResponseBean<ArrayList<PlaceBean>> response = new UserAccountApi().fetchPlaces();
                final ArrayList<PlaceBean> result = response != null && response.isOk() && response.getObject() != null
                        ? response.getObject() : new ArrayList<PlaceBean>();
                if (!result.isEmpty()) {
                    setPlaces(result);
                    DatabaseManager.getInstance(activity.getApplicationContext()).savePlaces(result);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPlacesLoaded(result);
                    }
                });
            }
        });
    }

    /**
     * The saved place; else the known place named like the device's country; else the first known
     * place; else an empty one. Never null.
     */
    public static PlaceBean getCurrentPlace(Context context) {
        PlaceBean saved = SpUtils.getInstance().getPlace();
        if (saved != null) return saved;
        ArrayList<PlaceBean> list = instance.copyPlaces();
        String country = Locale.getDefault().getDisplayCountry();
        for (PlaceBean p : list) {
            if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase(p.getPlace_name())) return p;
        }
        return list.isEmpty() ? new PlaceBean("", "") : list.get(0);
    }

    public static String getLoginName() {
        return SpUtils.getInstance().getString(SpUtils.LOGIN_NAME, "");
    }

    public static String getPassword() {
        return SpUtils.getInstance().getString(SpUtils.PASSWORD, "");
    }

    public static String getPlaceNum() {
        return SpUtils.getInstance().getString(SpUtils.PLACE_NUM, "");
    }

    public static boolean isChinaPlace() {
        return getPlaceNum().startsWith(CHINA_NUM);
    }

    public static boolean isChinaRegion() {
        return isChinaPlace();
    }

    /** The signed-in account in full form (dialling code + number, or the e-mail address). */
    public static String getFullNumber() {
        return formatFullNumber(getPlaceNum(), getLoginName());
    }

    /** An e-mail address is kept as it is; a phone number gets the dialling code in front. */
    public static String formatFullNumber(String placeNum, String login) {
        if (TextUtils.isEmpty(login)) return "";
        if (login.contains("@") || TextUtils.isEmpty(placeNum) || login.startsWith(placeNum)) return login;
        return placeNum + login;
    }

    public static String formatAccount(String placeNum, String login) {
        return formatFullNumber(placeNum, login);
    }

    public static String appendDigits(String placeNum, String login) {
        return formatFullNumber(placeNum, login);
    }

    /** The user part of a jid without the current dialling code. */
    public static String formatForDisplay(String jid) {
        return stripIddPrefix(JidUtils.getUserPart(jid));
    }

    /** Removes the current place's dialling code from the front of a number. */
    public static String stripIddPrefix(String number) {
        String placeNum = getPlaceNum();
        if (number != null && !TextUtils.isEmpty(placeNum) && number.startsWith(placeNum)) {
            return number.substring(placeNum.length());
        }
        return number;
    }
}
