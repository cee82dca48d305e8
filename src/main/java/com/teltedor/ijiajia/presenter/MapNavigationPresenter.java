/*
 * Launches driving directions in an installed map app, from the user's current location to a point
 * of interest. The view supplies the destination LatLng, its name and the current BDLocation. Each
 * navigate method checks that the target package is installed and that both positions exist, then
 * formats a URI with Locale.US and starts it. start and stop forward to the BaiduLocationManager
 * instance. The installed-package list is read once and cached.
 */
package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.teltedor.ijiajia.activity.AccountContract.PoiView;
import com.teltedor.ijiajia.d.net.BaiduLocationManager;
import com.teltedor.ijiajia.util.DebugLog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapNavigationPresenter extends BasePresenter{
    private BaiduLocationManager locator;

    private PoiView view;

    private List<String> packageNames;

    /**
     * Private, so construction always goes through the view constructor and view is always
     * assigned.
     */
    private MapNavigationPresenter(Context context) {
        super(context);
        locator = BaiduLocationManager.getInstance(this.context);
    }

    public MapNavigationPresenter(Context context,PoiView view) {
        this(context);
        this.view = view;
    }

    public void navigateBaidu() {
        if (!isPackageInstalled("com.baidu.BaiduMap")) {
            view.showToast("未安装百度地图");
            return;
        }

        Intent intent = null;
        LatLng latLng = view.getLatLng();
        String poiName = view.getPoiName();
        BDLocation location = view.getLocation();
        // The destination is checked before the current location, so when both are missing only
        // the destination toast appears.
        if (latLng == null) {
            view.showToast("未找到周边位置");
            return;
        } if(location==null) {
            view.showToast("正在定位，请稍候");
            return;
        }

        // The placeholders take, in order, origin latitude and longitude, destination latitude,
        // longitude and name, and finally the city as region.
        String infoFormat = "intent://map/direction?" +
                "origin=latlng:%f,%f|name:我的位置" +
                "&destination=latlng:%f,%f|name:%s" +
                "&mode=driving" +
                "&region=%s" +
                "&src=thirdapp.navi.ExampleCorp.爱家家#Intent;" +
                "scheme=bdapp;package=com.baidu.BaiduMap;end";

        // Locale.US keeps a dot as the decimal separator; in a comma locale 39.9 would become 39,9
        // and break the comma-separated coordinate pair.
        String data = String.format(Locale.US, infoFormat,
                location.getLatitude(),location.getLongitude(),
                latLng.latitude, latLng.longitude, poiName,location.getCity());
        DebugLog.print("BaiduPoiPresenter","data="+data);
        try {
            // parseUri turns the intent: string into an Intent carrying the scheme and package; a
            // malformed string is only printed, and nothing starts.
            intent = Intent.parseUri(data, 0);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public void navigateAmap() {
        if (!isPackageInstalled("com.autonavi.minimap")) {
            view.showToast("未安装高德地图");
            return;
        }

        LatLng latLng = view.getLatLng();
        String poiName = view.getPoiName();
        BDLocation location = view.getLocation();
        if (latLng == null) {
            view.showToast("未找到周边位置");
            return;
        } if(location==null) {
            view.showToast("正在定位，请稍候");
            return;
        }

        String infoFormat = "androidamap://route?sourceApplication=爱家家" +
                "&slat=%f&slon=%f&sname=我的位置" +
                "&dlat=%f&dlon=%f&dname=%s" +
                "&dev=0&m=0&t=1";
        // Unlike navigateBaidu, no region is passed and the URI is parsed directly; setPackage
        // limits the intent to the com.autonavi.minimap app checked above.
        String data = String.format(Locale.US, infoFormat,
                location.getLatitude(),location.getLongitude(),
                latLng.latitude, latLng.longitude, poiName);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(data));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    private boolean isPackageInstalled(String packageName) {
        // The package list is built on the first call and reused, so apps installed later in this
        // presenter's lifetime are not seen.
        if (packageNames == null) {
            packageNames = new ArrayList<>();
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (pinfo != null) {
                int size = pinfo.size();
                for (int i = 0; i < size; i++) {
                    String names = pinfo.get(i).packageName;
                    packageNames.add(names);
                }
            }
        }
        return packageNames.contains(packageName);
    }

    @Override
    public void start() {
        // Forwards to the locator; start and stop are meant to be called as a pair.
        locator.start();
    }
    @Override
    public void stop() {
        locator.stop();
    }
}
