/*
 * Runs a camera preview with an animated scan line, decodes QR codes from it and turns a decoded
 * login link into a code for the presenter. onResume builds a fresh CameraManager and either opens
 * the camera at once or waits for surfaceCreated, and hasSurface decides which. initCamera2 then
 * opens the driver, creates the CaptureActivityHandler and computes cropRect from the on-screen
 * crop box. Decoded results arrive in handleDecode, which parses the query string, decrypts its
 * code parameter with AesUtil and passes the plain text to mPresenter.sendCode. onPause undoes
 * this in order: it stops the handler, pauses the timer and closes the camera driver.
 */
package com.mh.movie.core.mvp.ui.activity.zxing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerCaptureComponent;
import com.mh.movie.core.di.module.CaptureModule;
import com.mh.movie.core.mvp.contract.CaptureContract;
import com.mh.movie.core.mvp.presenter.CapturePresenter;
import com.mh.movie.core.mvp.ui.activity.BaseActivity;
import com.mh.movie.core.mvp.ui.activity.zxing.camera.CameraManager;
import com.mh.movie.core.mvp.ui.activity.zxing.utils.CaptureActivityHandler;
import com.mh.movie.core.mvp.ui.activity.zxing.utils.InactivityTimer;
import com.mh.movie.core.mvp.ui.utils.AesUtil;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Scans a QR code with the camera and sends the decrypted login code to the presenter.
 */
public class CaptureActivity extends BaseActivity<CapturePresenter> implements
        SurfaceHolder.Callback, CaptureContract.CaptureView {
    private static final String logTag = CaptureActivity.class.getSimpleName();
    private TextView tips;
    private TextView tvGet;
    
    private RelativeLayout container;
    /**
     * Returns null before the camera has been opened in the current resume cycle and after
     * onPause.
     */
    public Handler getHandler() {
        return handler;
    }
    
    public CameraManager getCameraManager() {
        return cameraManager;
    }
    
    private CameraManager cameraManager;
    /**
     * Created in initCamera2 and reset to null on every resume and pause, so a new handler is
     * built each time the camera is opened.
     */
    private CaptureActivityHandler handler;
    private RelativeLayout cropView;
    
    private ImageView scanLine;
    /**
     * True while the preview surface exists. It is set in surfaceCreated and cleared in
     * surfaceDestroyed, and onResume and onPause read it to decide whether to open the camera now
     * or register for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private SurfaceView preview = null;


    /**
     * Crop box mapped into camera-resolution pixels; it stays null until initCrop has run after
     * the camera opens.
     */
    private Rect cropRect = null;
    private Topbar topbar;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCaptureComponent.builder().appComponent(appComponent).captureModule(new CaptureModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_capture);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        UIUtils.setImmersiveStatusBar(this, true, ContextCompat.getColor(mContext, R.color.white));
        initViews();
        initListeners();


        // The timer is created once per activity; onResume and onPause only resume and pause it,
        // and onDestroy shuts it down.
        inactivityTimer = new InactivityTimer(this);
        
        // The scan line slides from its start down to 90% of the parent's height over 4.5 seconds
        // and restarts from the top forever, since -1 is an infinite repeat count.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }
    
    
    private void initViews() {
        tips = (TextView) findViewById(R.id.tv_capture_tips);
        tvGet = (TextView) findViewById(R.id.tv_capture_get_tv);
        preview = (SurfaceView) findViewById(R.id.capture_preview);
        container = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        topbar = (Topbar) findViewById(R.id.topbar);

    }
    
    private void initListeners() {
    
        // The span covers the whole current text of the link view, from index 0 to its length.
        String textStr = tvGet.getText().toString();
        SpannableString spannableString = new SpannableString(textStr);
        UnderlineSpan span = new UnderlineSpan();
        spannableString.setSpan(span, 0, textStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvGet.setText(spannableString);
    
        // Grays the tips text from index 3 to the end, so the first three characters keep the
        // layout's colour; the text must be at least three characters long or setSpan throws.
        String tipsStr = tips.getText().toString();
        SpannableString spanStr = new SpannableString(tipsStr);
        ForegroundColorSpan grayColor = new ForegroundColorSpan(
                ContextCompat.getColor(mContext, R.color.grey_cc));
        spanStr.setSpan(grayColor, 3, tipsStr.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tips.setText(spanStr);

        topbar.setLeftBarClickListener(view -> onBackPressed());

        // Tapping the link opens the page URL that RHelp returns for this context.
        tvGet.setOnClickListener(view -> {
            String url = RHelp.getHTML_URL(mContext);
            UIUtils.openWeb(url, -1, true, -1);
        });
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager is built on every resume because onPause closed the previous driver.
        cameraManager = new CameraManager(getApplication());
        
        // Cleared so that initCamera2 builds a new decode handler for this session.
        handler = null;
        
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera2(preview.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            preview.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }
    
    @Override
    protected void onPause() {
        // The handler is shut down and dropped before the camera is closed; the next onResume
        // builds new ones.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        cameraManager.closeDriver();
        // The callback is removed only while no surface exists; if a surface exists, hasSurface
        // stays true and the next onResume opens the camera directly.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = preview.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera2 then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(logTag, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The hasSurface guard opens the camera once per surface, even if the callback fires
        // again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera at once.
        hasSurface = false;
    }
    
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    
    /**
     * A barcode has been decoded; pass its contents on for processing.
     *
     * @param rawResult The contents of the barcode.
     * @param bundle The extras
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        processResult(rawResult);//解析出的内容直接发送验证

    }

    private void processResult(Result rawResult) {
        String code = rawResult.getText();
        try{
            Uri uri = Uri.parse(code);
            if(uri.getQuery() == null || !uri.toString().contains("?") ){
                Toast.makeText(mContext, "扫码失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any stray '?' inside the query is stripped, so "?code=AB" becomes "code=AB".
            String queryString = uri.getQuery().replace("?","");
    
            if(StringUtils.isNullOrEmpty(queryString)){
                Toast.makeText(mContext, "扫码失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            String [] queryAndva =  queryString.split("&");
            Map<String, String> map = new HashMap<>();
            for (String va : queryAndva) {
                // Each pair needs a non-empty value: "code=" and "flag" both split to a single
                // element, so sa[1] throws and the catch below takes it with no toast. Extra '='
                // signs are lost, as "code=A=B" keeps only "A", and a repeated key keeps its last
                // value.
                String[] sa = va.split("=");
                map.put(sa[0], sa[1]);
            }
            String codeM = "code";
            if(map.containsKey(codeM)){
                String str = map.get(codeM);
                Object key = "AES_KEY_PLACEHOLDER";
                // A null result from decryptHex counts as a failed scan.
                String result = AesUtil.decryptHex(str, (String) key);
                if(result != null){
                    Toast.makeText(mContext, "扫码成功请求中", Toast.LENGTH_SHORT).show();
                    mPresenter.sendCode(result);
                }else{
                    Toast.makeText(mContext, "扫码失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(mContext, "扫码失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Opens the camera on the given holder, creates the decode handler if none exists and then
     * maps the crop box; the crop must come after openDriver because it needs the camera
     * resolution. A null holder throws outside the try, and a call while the camera is already
     * open only logs. An IOException or RuntimeException from any step, including initCrop, shows
     * the error dialog.
     */
    private void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(logTag, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager,
                        768);
            }
    
            initCrop();
    
        } catch (IOException ioe) {
            Log.w(logTag, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(logTag, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }
    
    /**
     * The OK button and cancelling the dialog both finish the activity, so either way the user
     * leaves the scanner.
     */
    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Camera error");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }
    
    /**
     * After login succeeds, the scanner closes through onBackPressed.
     */
    @Override
    public void onLoginSuccess() {
        T.show(mContext, "登录成功!", Toast.LENGTH_SHORT);
        onBackPressed();
    }
    
    public Rect getCropRect() {
        return cropRect;
    }
    
    /**
     * Maps cropView's window rectangle into camera pixels, scaling each axis by the
     * camera-to-container ratio; the resolution's y serves as width and x as height. Example:
     * resolution x=1920, y=1080, container 720x1280 and a 600x600 crop at left 240, top 400 give
     * x=240*1080/720=360, y=400*1920/1280=600, and width and height of 900, so
     * Rect(360,600,1260,1500). Multiplying before dividing keeps integer precision, and a
     * zero-sized container throws ArithmeticException, which initCamera2 catches.
     */
    private void initCrop() {
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        
        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        
        int cropLeft = location[0];
        // getLocationInWindow measures from the window top, so the status bar height is subtracted
        // to measure the top from below the status bar.
        int cropTop = location[1] - getStatusBarHeight();
        
        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();
        
        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();
        
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;
        
        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;
        
        cropRect = new Rect(x, y, width + x, height + y);
    }
    
    /**
     * Reads the platform's internal status_bar_height dimension id by reflection and converts it
     * to pixels with the current resources. Any failure, such as the class or field being absent,
     * returns 0 and leaves the crop top uncorrected.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    
}
