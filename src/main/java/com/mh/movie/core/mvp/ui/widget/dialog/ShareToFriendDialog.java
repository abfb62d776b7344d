/*
 * Asks whether to share, using dialog_share_to_friend with OK and cancel buttons bound by
 * ButterKnife. The caller sets a ShareRequest with setShareRequest before the user taps OK. OK
 * passes the stored request to the ShareManager singleton and dismisses; cancel only dismisses.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mh.movie.core.R;
import com.mh.movie.core.share.ShareCallback;
import com.mh.movie.core.share.ShareManager;
import com.mh.movie.core.mvp.model.entity.ShareRequest;

public class ShareToFriendDialog extends Dialog {
    @BindView(R.id.tv_dialog_ok)
    TextView tvDialogOk;
    @BindView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    ShareRequest shareRequest;
    public ShareCallback listener;

    public ShareToFriendDialog(@NonNull Context context, ShareCallback listener) {
        super(context, R.style.Dialog_FS);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_to_friend);
        // Must come after setContentView, because binding looks up both buttons inside the
        // inflated layout.
        ButterKnife.bind(this);
    }

    public void setShareRequest(ShareRequest shareRequest) {
        this.shareRequest = shareRequest;
    }

    @OnClick({R.id.tv_dialog_ok, R.id.tv_dialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_ok:
                // Sends whatever request is stored; if setShareRequest was never called, the value
                // passed is null.
                ShareManager.getInstance().share(shareRequest);
                ShareToFriendDialog.this.dismiss();
                break;

            case R.id.tv_dialog_cancel:
                ShareToFriendDialog.this.dismiss();
                break;
        }
    }
}
