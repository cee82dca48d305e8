/*
 * Account management screen: InfoPresenter fills a vertical RecyclerView of AccountItem rows and
 * reports back through the AccountView methods (setItems, notifyAvatarChanged, refreshView,
 * showMessage). Three centered popups collect a photo source, a new nickname or a sex. Choosing a
 * sex sets the sex field before presenter.saveSex reads it through getSex. A new avatar goes from
 * camera or album to cropImage, which writes a 200x200 square file, and then to
 * presenter.uploadAvatar(cropPath). imageUri and cropPath go through saveState and initParams so
 * this chain continues if the activity is recreated while the camera or cropper is in front.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.AccountContract.AccountView;
import com.teltedor.ijiajia.adapter.ButtonInfoAdapter;
import com.teltedor.ijiajia.adapter.BaseListAdapter.ItemClickListener;
import com.teltedor.ijiajia.model.AccountItem;
import com.teltedor.ijiajia.presenter.InfoPresenter;
import com.teltedor.ijiajia.d.net.DividerItemDecoration;
import com.teltedor.ijiajia.util.DebugLog;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.util.FileUtils;
import com.teltedor.ijiajia.util.UriUtils;
import com.teltedor.ijiajia.view.ClearEditText;

import java.io.File;
import java.util.List;

public class AccountActivity extends BaseActivity implements View.OnClickListener, AccountView {

    //列表
    private RecyclerView recyclerView;
    /**
     * Created lazily by the first setItems call and null before it.
     */
    private ButtonInfoAdapter adapter;
    //照片浮层
    private PopupWindow picturePopup;
    /**
     * Holds the camera and album entries. initPopups fills this array from findViews, so
     * setListeners must run after findViews or the loop fails on null.
     */
    private TextView[] pictureViews;
    //昵称浮层
    private PopupWindow nickNamePopup;
    TextView nickNameTitle;
    ClearEditText nickNameEdit;
    private TextView nickNameConfirm;
    private TextView nickNameCancel;

    //性别浮层
    private PopupWindow sexPopup;
    /**
     * Ordered secret, man, woman. clearSexSelection resets the selected state of all three.
     */
    RelativeLayout[] sexLayouts;
    /**
     * One of "N", "M" or "F" once a choice is made, and null before that.
     */
    private String sex;

    //控制器
    InfoPresenter presenter;

    //根布局
    private View rootView;
    //请求码
    public final int requestCamera = 10001;
    public final int requestAlbumOld = 10002;
    public final int requestAlbum = 10003;
    public final int requestCrop = 10004;

    /**
     * Path of the file the cropper writes to. imageUri is the crop source, either the camera
     * output file or the picked content URI.
     */
    private String cropPath;
    private Uri imageUri;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_account);
        rootView = findViewById(R.id.account_layout_ll);
        recyclerView = (RecyclerView) findViewById(R.id.account_recycler_rv);

        //加载popup
        initPopups();
    }

    @Override
    protected void setListeners() {
        //浮层点击监听器
        for (TextView textView : pictureViews) {
            textView.setOnClickListener(this);
        }
        for (RelativeLayout layout : sexLayouts) {
            layout.setOnClickListener(this);
        }
        nickNameConfirm.setOnClickListener(this);
        nickNameCancel.setOnClickListener(this);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle params) {

        setTitleText("账号管理");

        //列表
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Draws a 1 dp divider in colorDivider between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtils.dpToPx(1.0F), R.color.colorDivider));

        //控制器
        presenter = new InfoPresenter(this, this);

        // 拍照或裁剪时页面被系统回收，重建后取回图片路径
        if (params != null) {
            // These keys must match those written in saveState. On a first launch params is null
            // and both fields stay null.
            imageUri = params.getParcelable("image_uri");
            cropPath = params.getString("crop_path");
        }
    }

    @Override
    protected void saveState(Bundle outState) {
        outState.putParcelable("image_uri", imageUri);
        outState.putString("crop_path", cropPath);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picture_camera_tv:
                dismissPopups();
                openCamera();
                break;
            case R.id.picture_photo_tv:
                dismissPopups();
                openAlbum();
                break;
            case R.id.nick_name_confirm_tv:
                dismissPopups();
                // The progress shown here is hidden again in refreshView or showMessage.
                showProgress();
                presenter.submitNickname();
                break;
            case R.id.nick_name_cancel_tv:
                dismissPopups();
                break;
            //选择性别
            case R.id.sex_secret_rl:
                // sex is assigned before saveSex because the presenter reads it through getSex.
                // The popup is dismissed afterwards.
                sex = "N";
                presenter.saveSex();
                dismissPopups();
                break;
            case R.id.sex_man_rl:
                sex = "M";
                presenter.saveSex();
                dismissPopups();
                break;
            case R.id.sex_woman_rl:
                sex = "F";
                presenter.saveSex();
                dismissPopups();
                break;
        }
    }

    //初始相关浮层
    private void initPopups() {

        //选择照片来源的对话框
        View pictureView = getLayoutInflater().inflate(R.layout.pop_picture, null);
        pictureViews = new TextView[]{
                (TextView) pictureView.findViewById(R.id.picture_camera_tv),
                (TextView) pictureView.findViewById(R.id.picture_photo_tv)
        };

        // The width is the screen width minus 40 and the height wraps the content. A non-null
        // background plus outside-touchable lets a tap outside close the popup. Each close fires
        // DismissListener, which restores full window alpha.
        picturePopup = new PopupWindow(pictureView, DensityUtils.getScreenWidth() - 40, LinearLayout.LayoutParams.WRAP_CONTENT);
        picturePopup.setOnDismissListener(new DismissListener());
        picturePopup.setBackgroundDrawable(getResources().getDrawable(R.color.colorTransparent));
        picturePopup.setFocusable(true);
        picturePopup.setOutsideTouchable(true);
        picturePopup.setAnimationStyle(R.style.PopCenter);
        picturePopup.update();

        //修改昵称的浮层
        View nickNameView = getLayoutInflater().inflate(R.layout.pop_nickname, null);
        nickNameTitle = (TextView) nickNameView.findViewById(R.id.nick_name_title_tv);
        nickNameEdit = (ClearEditText) nickNameView.findViewById(R.id.nick_name_et);
        nickNameConfirm = (TextView) nickNameView.findViewById(R.id.nick_name_confirm_tv);
        nickNameCancel = (TextView) nickNameView.findViewById(R.id.nick_name_cancel_tv);

        nickNamePopup = new PopupWindow(nickNameView, DensityUtils.getScreenWidth() - 40, LinearLayout.LayoutParams.WRAP_CONTENT);
        nickNamePopup.setOnDismissListener(new DismissListener());
        nickNamePopup.setBackgroundDrawable(getResources().getDrawable(R.color.colorTransparent));
        nickNamePopup.setFocusable(true);
        nickNamePopup.setOutsideTouchable(true);
        nickNamePopup.setAnimationStyle(R.style.PopCenter);
        nickNamePopup.update();

        //选择性别浮层
        View sexView = getLayoutInflater().inflate(R.layout.pop_sex, null);
        sexLayouts = new RelativeLayout[]{
                (RelativeLayout) sexView.findViewById(R.id.sex_secret_rl),
                (RelativeLayout) sexView.findViewById(R.id.sex_man_rl),
                (RelativeLayout) sexView.findViewById(R.id.sex_woman_rl)
        };

        //初始化性别浮层对象
        sexPopup = new PopupWindow(sexView, DensityUtils.getScreenWidth() - 40, LinearLayout.LayoutParams.WRAP_CONTENT);
        sexPopup.setOnDismissListener(new DismissListener());
        sexPopup.setBackgroundDrawable(getResources().getDrawable(R.color.colorTransparent));
        sexPopup.setFocusable(true);
        sexPopup.setOutsideTouchable(true);
        sexPopup.setAnimationStyle(R.style.PopCenter);
        sexPopup.update();

    }

    //显示照片浮层
    final void showPicturePopup() {
        // The isShowing check keeps the window from being dimmed and the popup shown twice. The
        // window is dimmed to 0.5 until DismissListener resets it to 1.0.
        if (picturePopup != null && picturePopup.isShowing() == false) {
            setWindowAlpha(0.5f);
            picturePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    //显示性别浮层
    final void showSexPopup() {
        if (sexPopup != null && sexPopup.isShowing() == false) {
            setWindowAlpha(0.5f);
            sexPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    //显示昵称浮层
    final void showNickNamePopup() {
        if (nickNamePopup != null && nickNamePopup.isShowing() == false) {
            setWindowAlpha(0.5f);
            nickNamePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    //隐藏相关浮层
    private void dismissPopups() {
        // Closes whichever popups are open. Each close triggers its DismissListener.
        if (picturePopup != null && picturePopup.isShowing()) {
            picturePopup.dismiss();
        }
        if (nickNamePopup != null && nickNamePopup.isShowing()) {
            nickNamePopup.dismiss();
        }
        if (sexPopup != null && sexPopup.isShowing()) {
            sexPopup.dismiss();
        }
    }

    //清除性别选中属性
    final void clearSexSelection() {
        for (View view : sexLayouts) {
            view.setSelected(false);
        }
    }

    private void openCamera() {
        DebugLog.print("1", "调用相机.");
        File path = FileUtils.createImageFile(this);
        // If createImageFile returns null, the camera is not started and the user gets no message.
        if (path != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The URI is kept in a field because the camera writes the photo to this file. The
            // requestCamera branch crops imageUri rather than reading the returned Intent.
            imageUri = Uri.fromFile(path);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, requestCamera);
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // KitKat and later use requestAlbum and older systems use requestAlbumOld. Both branches
        // take data.getData() as the crop source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startActivityForResult(intent, requestAlbum);
        } else {
            startActivityForResult(intent, requestAlbumOld);
        }
    }

    private void cropImage(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // 4.4及以上需先将Uri解析为文件路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // If the content URI cannot be resolved to a file path, cropping is abandoned
                // without any message.
                String filePath = UriUtils.getPath(this, uri);
                if (filePath == null) {
                    return;
                }
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
            } else {
                intent.setDataAndType(uri, "image/*");
            }
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", "true");

            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            //设置输出文件
            File path = FileUtils.createImageFile(this);
            if (path != null) {
                // cropPath is recorded before launch so the requestCrop result can upload that
                // file. It is also kept across recreation by saveState.
                cropPath = path.getPath();
                Uri cropUri = Uri.fromFile(path);
                intent.putExtra("output", cropUri);
                startActivityForResult(intent, requestCrop);
            }
        }
    }

    /**
     * 覆写接口方法
     */
    @Override
    public String getNickname() {
        // Returns whatever is in the edit field, possibly an empty string.
        return nickNameEdit.getText().toString();
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public void setItems(List<AccountItem> items) {
        //采用加载方式处理
        if (adapter == null) {
            // The first call builds the adapter and attaches the item click listener; later calls
            // only replace the items.
            adapter = new ButtonInfoAdapter(items);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(adapterListener);
        } else {
            adapter.setItems(items);
        }
    }

    /**
     * Assumes setItems has already run; before that adapter is null.
     */
    @Override
    public void notifyAvatarChanged() {
        //刷新数据
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshView() {
        hideProgress();
        // Sends the "ijiajia.update.user.info" broadcast so any registered receiver can reload
        // user info after a successful change.
        Intent intent = new Intent("ijiajia.update.user.info");
        sendBroadcast(intent);
    }

    @Override
    public void showMessage(String result) {
        hideProgress();
        showToast(result);
    }

    /**
     * Unlike showMessage, this does not hide the progress indicator.
     */
    public void showError(String result) {
        showToast(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            //拍照
            case requestCamera:
                DebugLog.print("1", "result=" + resultCode + ",data=" + (data == null));
                //正常获取数据
                if (resultCode == RESULT_OK) {
                    // The returned Intent may be null here. The photo is in the file behind
                    // imageUri, which is why data is not checked.
                    cropImage(imageUri);
                }
                break;
            //4.4以下选择图片
            case requestAlbumOld:
                DebugLog.print("1", "result=" + resultCode + ",data=" + (data == null));
                // This toast appears on every result for this request code, cancelled ones
                // included.
                showError("4.4以下系统待测");
                if (resultCode == RESULT_OK && data != null) {
                    imageUri = data.getData();
                    cropImage(imageUri);
                }
                break;
            //4.4以上选择图片
            case requestAlbum:
                DebugLog.print("1", "result=" + resultCode + ",data=" + (data == null));
                if (resultCode == RESULT_OK && data != null) {
                    imageUri = data.getData();
                    cropImage(imageUri);
                }
                break;
            //开始剪切图片
            case requestCrop:
                if (resultCode == RESULT_OK) {
                    DebugLog.print("1", "开始上传");
                    // This progress is hidden again by refreshView or showMessage when the upload
                    // reports back.
                    showProgress();
                    presenter.uploadAvatar(cropPath);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Presenter work is tied to the visible lifetime: start in onStart, stop in onStop.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Each popup gets its own instance. Every dismissal, by button or by an outside tap, restores
     * window alpha to 1.0.
     */
    class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    /**
     * 点击事件的监听器
     */
    private ItemClickListener<AccountItem> adapterListener = new AccountItemListener(this);
}
