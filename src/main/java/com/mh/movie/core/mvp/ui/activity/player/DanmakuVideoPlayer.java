/*
 * Extends the GSY standard player with a danmaku overlay that follows playback: the pause, resume,
 * seek, buffering and completion overrides forward to danmakuView, mostly only when
 * danmakuView.c() is true. Comments come from a parser built either from a list of
 * QueryBarrageResponse items via setBarrages or lazily from a file via getParser. init must run
 * first because it builds danmakuContext. A seek made while c() is false is parked in
 * danmakuStartSeekPosition and applied in the view callback's b(). Typed text goes out through
 * SendCallback after login and isInputBlocked checks, from either the inline field or a fullscreen
 * InputDialog.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.c.d;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.response.QueryBarrageResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.adapter.player.DanmakuAdapter;
import com.mh.movie.core.mvp.ui.utils.BiliDanmukuParser;
import com.mh.movie.core.mvp.ui.utils.MHDanmukuParser;
import com.mh.movie.core.mvp.ui.widget.InputDialog;
import com.mh.movie.core.mvp.ui.widget.KeyboardUtils;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.a.f;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.e;
import master.flame.danmaku.danmaku.model.android.j;
import master.flame.danmaku.danmaku.model.l;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuVideoPlayer extends StandardGSYVideoPlayer {

    public f danmakuView;
    protected TextView sendButton;
    protected EditText inputEdit, landInputEdit;
    protected RelativeLayout controlLayout;
    private InputMethodManager inputMethodManager;
    protected InputDialog inputDialog;
    RelativeLayout progressContainer;
    LinearLayout danmuLayout, progressLayout;
    /**
     * A value of -1 means no pending seek; onSeekComplete stores a time here while danmakuView.c()
     * is false, and the callback's b() applies it and resets it to -1.
     */
    private long danmakuStartSeekPosition = -1;
    /**
     * Wanted visibility of the overlay; updateDanmakuVisibility brings the view in line with it.
     */
    protected boolean danmakuShow = true;
    /**
     * Set when focus is refused because input is blocked, so the focus loss caused by that
     * clearFocus skips the timer, keyboard and resume steps once.
     */
    private boolean ignoreFocusLoss = false;
    private SendCallback sendCallback;


    public DanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuVideoPlayer(Context context) {
        super(context);
    }

    /**
     * Current parser; loadBarrages replaces it, while getParser fills it from danmakuFile only
     * when it is still null.
     */
    private master.flame.danmaku.danmaku.a.a_2 parser;

    private DanmakuContext danmakuContext;

    /**
     * Views are looked up after super.init, and initDanmaku runs before the listeners are
     * attached, leaving danmakuContext non-null for setPlaySpeed and addDanmaku.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        danmakuView = (DanmakuView) findViewById(R.id.danmaku_view);
        sendButton = (TextView) findViewById(R.id.tv_video_player_danma_send);
        inputEdit = (EditText) findViewById(R.id.et_video_player_danma_input);
        landInputEdit = (EditText) findViewById(R.id.et_land_video_player_danma_input);
        controlLayout = (RelativeLayout) findViewById(R.id.rl_player_play_control);
        progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
        progressContainer = (RelativeLayout) findViewById(R.id.rl_progress);
        danmuLayout = (LinearLayout) findViewById(R.id.ll_danmu);
        initDanmaku();

        sendButton.setOnClickListener(this);
        inputEdit.setOnClickListener(this);
        landInputEdit.setOnClickListener(this);

        //处理与弹幕输入框相关的事件
        inputEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Without the login flag, the field gives focus back and QuickLoginActivity.class
                // is handed to ArmsUtils.a instead of opening input.
                if (!d.b(getContext(), AppConfig.KEY_IS_LOGIN)) {
                    com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
                    inputEdit.clearFocus();
                    return;
                }

                if (isInputBlocked()) {
                    ignoreFocusLoss = true;
                    inputEdit.clearFocus();
                } else {
                    // Video is paused and the auto-hide timer stopped while typing; the focus-loss
                    // branch below undoes both.
                    onVideoPause();
                    cancelDismissControlViewTimer();
                    onInputShow();
                    KeyboardUtils.showSoftInput(inputEdit);
                }
            } else {
                if (ignoreFocusLoss) {
                    ignoreFocusLoss = false;
                } else {
                    startDismissControlViewTimer();
                    KeyboardUtils.hideSoftInput(inputEdit);
                    onInputHide();
                    onVideoResume();
                }
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit stops the control auto-hide timer so the controls stay up while
                // typing.
                cancelDismissControlViewTimer();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true, consuming the action, only for IME_ACTION_SEND; other actions keep
                // their default handling. sendDanmaku(null) takes the text from inputEdit.
                boolean shouldClose = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {//  点击了键盘的发送按钮,发送
                    shouldClose = true;
                    sendDanmaku(null);
                    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return shouldClose;
            }
        });
    }

    /**
     * A new dialog is built on every call. Submitting text dismisses it and sends the text, while
     * onSubmit restarts the auto-hide timer and resumes the video.
     */
    private void showInputDialog() {

        inputDialog = new InputDialog(mContext, false, new InputDialog.InputCallback() {
            @Override
            public void onSubmitText(String text) {
                inputDialog.dismiss();
                sendDanmaku(text);
            }

            @Override
            public void onSubmit() {
                startDismissControlViewTimer();
                onVideoResume();
            }
        });
        inputDialog.setInputDismissListener(new InputDialog.InputDismissListener() {
        });
    }

    /**
     * Does not call super, so the base buffering UI change is skipped; only danmakuView.f() runs,
     * and only when c() is true.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        if (danmakuView != null && danmakuView.c()) {
            danmakuView.f();
        }
    }

    @Override
    protected void changePlayingNotShow() {
        super.changePlayingNotShow();
        if (danmakuView != null && danmakuView.c()) {
            danmakuView.g();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (danmakuView != null && danmakuView.c()) {
            danmakuView.g();
        }
    }

    @Override
    public void onPrepared() {
        Debuger.printfLog("TTT","onPrepared");
        super.onPrepared();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        if (danmakuView != null && danmakuView.c()) {
            danmakuView.f();
        }
    }
    @Override
    public void onVideoPause(boolean dealHandle) {
        super.onVideoPause(dealHandle);
        if (danmakuView != null && danmakuView.c()) {
            danmakuView.f();
        }
    }

    /**
     * mCurrentState is checked after super.onVideoResume has run. The overlay is touched only when
     * paused with a positive position; with seek true, mCurrentPosition goes to danmakuView.a
     * before g(), so a position of 42000 is passed as 42000L.
     */
    @Override
    public void onVideoResume(boolean seek) {
        super.onVideoResume(seek);
        if (danmakuView != null && danmakuView.c() && mCurrentState == CURRENT_STATE_PAUSE) {
            if (mCurrentPosition > 0) {
                if (getGSYVideoManager() != null) {
                    if (seek) {
                        danmakuView.a(Long.valueOf(mCurrentPosition));
                    }
                    danmakuView.g();
                }
            }
        }
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        if (danmakuView != null && danmakuView.c()) {
            // g() is called only when both c() and d() hold; visibility is re-synced with
            // danmakuShow afterwards in every case.
            if (danmakuView.d()) {
                danmakuView.g();
            }
        }
        updateDanmakuVisibility();
    }

    public void setPlaySpeed(float videoSpeed, float danmakuSpeed) {
        super.onVideoSpeedPlay(videoSpeed);
        // A negative danmakuSpeed leaves the danmaku context untouched while the video speed still
        // changes. Otherwise the value goes to the same c call that initDanmaku makes with 1.0f.
        if (danmakuSpeed < 0) {
            return;
        }
        danmakuContext.c(danmakuSpeed);
    }

    @Override
    protected void onVideoSeekTo(int position) {
        super.onVideoSeekTo(position);
        if (danmakuView != null && danmakuView.c()) {
            danmakuView.a(Long.valueOf(position));
        }
    }

    @Override
    protected void clickStartIcon() {
        // The condition reduces to the paused state; g() is called before super handles the click.
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState == CURRENT_STATE_PAUSE
                && danmakuView != null && danmakuView.c() && danmakuView.d()) {
            danmakuView.g();
        }
        super.clickStartIcon();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Calls h() on danmakuView once playback ends.
        releaseDanmaku(this);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();

        // Rebuilds the seek time from the percent progress bar: progress 25 with duration 120000
        // gives 25 * 120000 / 100 = 30000, and progress 0 keeps 0.
        int time = 0;
        if (mProgressBar.getProgress() != 0) {
            time = mProgressBar.getProgress() * getDuration() / 100;
        }
        // Seeks the overlay now when c() is true, otherwise parks the time for the callback's b().
        // Nothing happens before mHadPlay is set.
        if (mHadPlay && getDanmakuView() != null && getDanmakuView().c()) {
            seekDanmaku(this, time);
        } else if (mHadPlay && getDanmakuView() != null && !getDanmakuView().c()) {
            setDanmakuStartSeekPosition(time);
        }
    }

    public void sendDanmaku(String text) {
        startDismissControlViewTimer();
        // Null means take the inline field's text, emptying and unfocusing the field; if the field
        // was focused, clearing focus runs the focus-loss branch set up in init.
        if (text == null) {
            String content = inputEdit.getText().toString();
            inputEdit.setText("");
            inputEdit.clearFocus();
            text = content;
        }
        // The text is only forwarded, empty or not; showing it on screen is left to addDanmaku.
        if (sendCallback != null) {
            sendCallback.onSend(text);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_video_player_danma_send) {
            sendDanmaku(null);
        } else if (id == R.id.et_land_video_player_danma_input) {
            // The landscape field acts only in fullscreen. Blocked input hides all widgets instead
            // of opening the dialog.
            if (isIfCurrentIsFullscreen()) {
                if (d.b(getContext(), AppConfig.KEY_IS_LOGIN)) {
                    if (isInputBlocked()) {
                        hideAllWidget();
                        return;
                    }

                    cancelDismissControlViewTimer();
                    showInputDialog();
                    inputDialog.showWithText("");
                    inputDialog.setHint("发个弹幕表达你的感想吧");
                    onVideoPause();
                } else {
                    com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
                }
            }
        }
    }

    protected void toggleDanmaku() {
        danmakuShow = !danmakuShow;
        updateDanmakuVisibility();
    }

    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 5);

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        DanmakuAdapter danmakuParser = new DanmakuAdapter(danmakuView);
        // danmakuContext is created before the danmakuView null check, so it exists even without
        // the view.
        danmakuContext = DanmakuContext.a();
        danmakuContext.a(2, new float[]{3f}).a(false).c(1.0f).b(1.2f).a(new j(), danmakuParser).a(maxLinesPair).b(overlappingEnablePair);

        if (danmakuView != null) {
            danmakuView.setCallback(new master.flame.danmaku.a.c.a_2() {
                @Override
                public void a() {

                }

                @Override
                public void b() {
                    // b() calls e(), applies any parked seek and resets it to -1 so it is used
                    // once, then re-syncs visibility.
                    if (getDanmakuView() != null) {
                        getDanmakuView().e();
                        if (getDanmakuStartSeekPosition() != -1) {
                            // 如果此时已经有已经有期待的 Seek 位置,则跳转到指定位置
                            seekDanmaku(DanmakuVideoPlayer.this, getDanmakuStartSeekPosition());
                            setDanmakuStartSeekPosition(-1);
                        }
                        //同步弹幕显示状态
                        updateDanmakuVisibility();
                    }
                }

                @Override
                public void a(master.flame.danmaku.danmaku.model.d danmaku) {

                }

                @Override
                public void a(master.flame.danmaku.danmaku.model.f model) {

                }
            });
            danmakuView.a(true);
        }
    }

    /**
     * Concatenates every line of the file, with line breaks dropped, between <i> and </i> and
     * returns the result as a byte stream. A missing or unreadable file yields null, which
     * createParserFromStream turns into an empty parser.
     */
    private InputStream readDanmakuFile(File file) {
        try {
            InputStream inputStream = new FileInputStream(file);
            InputStreamReader input = new InputStreamReader(inputStream);
            BufferedReader buffreader = new BufferedReader(input);
            String line;
            StringBuilder sb = new StringBuilder();
            sb.append("<i>");
            while ((line = buffreader.readLine()) != null) {
                sb.append(line);
            }
            sb.append("</i>");
            inputStream.close();
            return new ByteArrayInputStream(sb.toString().getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void updateDanmakuVisibility() {
        // Posted so the check runs later on the view's message queue. i() or j() is called only
        // when isShown() differs from danmakuShow, and getDanmakuView() must be non-null by then.
        post(new Runnable() {
            @Override
            public void run() {
                if (danmakuShow) {
                    if (!DanmakuVideoPlayer.this.getDanmakuView().isShown()) {
                        DanmakuVideoPlayer.this.getDanmakuView().i();
                    }
                } else {
                    if (DanmakuVideoPlayer.this.getDanmakuView().isShown()) {
                        DanmakuVideoPlayer.this.getDanmakuView().j();
                    }
                }
            }
        });

    }

    @Override
    public void release() {
        super.release();
        // Drops the dialog reference after the base release, after which dismissInputDialog does
        // nothing.
        inputDialog = null;
    }

    /**
     * Stores the list, rebuilds the parser from it and hands parser and context to danmakuView.a.
     * 100 ms later danmakuView.f() runs unless the player is playing; new Handler() binds to the
     * calling thread's looper, so the caller needs one.
     */
    public void setBarrages(List<QueryBarrageResponse> barrages) {
        this.barrages = barrages;
        loadBarrages(barrages);
        if (getDanmakuView() != null && getParser() != null)
            getDanmakuView().a(parser, getDanmakuContext());

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mCurrentState != CURRENT_STATE_PLAYING) {
                    danmakuView.f();
                }
            }
        }, 100);
    }

    /**
     * Requires mHadPlay and c(); otherwise the time is dropped, unlike onSeekComplete, which parks
     * it.
     */
    private void seekDanmaku(DanmakuVideoPlayer player, long time) {
        if (mHadPlay && player.getDanmakuView() != null && player.getDanmakuView().c()) {
            player.getDanmakuView().a(Long.valueOf(time));
        }
    }

    private master.flame.danmaku.danmaku.a.a_2 createParserFromStream(InputStream stream) {
        // A null stream yields a parser whose parse returns an empty e, so callers always receive
        // a parser.
        if (stream == null) {
            return new master.flame.danmaku.danmaku.a.a_2() {
                @Override
                protected l parse() {
                    return emptyDanmakus();
                }
                protected e emptyDanmakus() {
                    return new e();
                }
            };
        }

        master.flame.danmaku.danmaku.loader.a_2 loader = master.flame.danmaku.danmaku.loader.a.c.a(master.flame.danmaku.danmaku.loader.a.c.a);

        // Bad data is only printed; the parser still loads whatever loader.a() returns.
        try {
            loader.a(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        master.flame.danmaku.danmaku.a.a_2 parser = new BiliDanmukuParser();
        parser.load(loader.a());

        return parser;

    }

    private master.flame.danmaku.danmaku.a.a_2 createListParser(List<QueryBarrageResponse> list) {
        // A null list gives the same kind of empty parser as a null stream.
        if (list == null) {
            return new master.flame.danmaku.danmaku.a.a_2() {
                @Override
                protected l parse() {
                    return emptyDanmakus();
                }

                protected e emptyDanmakus() {
                    return new e();
                }
            };
        }

        // MHDanmukuParser gets its list in the constructor, so load receives null; the colour
        // comes from R.color.danmu_normal.
        MHDanmukuParser parser = new MHDanmukuParser(list);
        parser.setNormalColor(getResources().getColor(R.color.danmu_normal));
        parser.load(null);

        return parser;
    }

    private void releaseDanmaku(DanmakuVideoPlayer danmakuVideoPlayer) {
        if (danmakuVideoPlayer != null && danmakuVideoPlayer.getDanmakuView() != null) {
            Debuger.printfError("release Danmaku!");
            danmakuVideoPlayer.getDanmakuView().h();
        }
    }

    public master.flame.danmaku.danmaku.a.a_2 getParser() {
        // A parser already set by loadBarrages wins over danmakuFile.
        if (parser == null && danmakuFile != null) {
            parser = createParserFromStream(readDanmakuFile(danmakuFile));
        }
        return parser;
    }

    public master.flame.danmaku.danmaku.a.a_2 loadBarrages(List<QueryBarrageResponse> list) {
        parser = createListParser(list);
        return parser;
    }

    public DanmakuContext getDanmakuContext() {
        return danmakuContext;
    }

    public f getDanmakuView() {
        return danmakuView;
    }

    public long getDanmakuStartSeekPosition() {
        return danmakuStartSeekPosition;
    }

    public void setDanmakuStartSeekPosition(long danmakuStartSeekPosition) {
        this.danmakuStartSeekPosition = danmakuStartSeekPosition;
    }

    public void setDanmaKuShow(boolean show) {
        danmakuShow = show;
    }

    public boolean getDanmaKuShow() {
        return danmakuShow;
    }

    protected void dismissInputDialog() {
        if (inputDialog != null) {
            KeyboardUtils.hideSoftInput(inputDialog.editText);
            inputDialog.dismiss();
        }
    }

    public void addDanmaku(String text) {
        // Empty or null text is ignored, as is a null item from danmakuContext.t.a(1) or a missing
        // view.
        if (TextUtils.isEmpty(text)) return;
        
        master.flame.danmaku.danmaku.model.d danmaku = danmakuContext.t.a(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.b = text;
        danmaku.m = 5;
        danmaku.n = 8;
        danmaku.x = false;
        // d receives the view's current time plus 500, so 10000 becomes 10500.
        danmaku.d(danmakuView.getCurrentTime() + 500);
        // Reads the parser's displayer, so a parser must already be set. If g() returns 1.0f, k is
        // (1.0 - 0.6) * 20 = 8.0.
        danmaku.k = (parser.getDisplayer().g() - 0.6f) * 20.0f;
        danmaku.f = -1;
        danmaku.l = getResources().getColor(R.color.danmu_border);
        danmakuView.b(danmaku);
    }

    public void setOpreteCallBack(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    /**
     * onInputShow, onInputHide and isInputBlocked are hooks for subclasses; by default input is
     * never blocked.
     */
    public void onInputShow() {
    }

    public void onInputHide() {
    }

    public boolean isInputBlocked() {
        return false;
    }

    private List<QueryBarrageResponse> barrages;
    private File danmakuFile;

    /**
     * Receives outgoing text from sendDanmaku and is registered through setOpreteCallBack.
     */
    interface SendCallback {
        void onSend(String content);
    }
}
