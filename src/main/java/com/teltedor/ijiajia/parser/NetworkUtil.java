/*
 * Network helpers: one checks connectivity, one requests the city list and saves the response to
 * preferences, and one opens a URL in whichever app handles a VIEW intent.
 */
package com.teltedor.ijiajia.parser;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.teltedor.ijiajia.util.HttpApi;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // False when there is no active network; true only when one exists and reports itself
        // available.
        return (networkInfo != null && networkInfo.isAvailable());
    }

    public static void requestCityList(Context context, String params) {
        // Errors go to a listener that drops them, so a failed request leaves the stored city list
        // as it was.
        HttpApi.requestAreaList(params,
                new CityListResponseListener(context),
                new EmptyErrorListener());
    }

    public static void openUrl(Context context, String url) {
        Intent i = new Intent();
        Uri uri = Uri.parse(url);
        i.setData(uri);
        i.setAction("android.intent.action.VIEW");
        // startActivity throws ActivityNotFoundException when no installed app can handle the URI.
        context.startActivity(i);
    }
}
