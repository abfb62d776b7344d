/*
 * Shows a dialog for a pending runtime permission request from the yanzhenjie permission library
 * and passes the user's choice back to the request through its RequestExecutor.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        Permission.transformText(context, permissions);
        String message = "我们需要的文件读取权限被您拒绝或者系统发生错误申请失败，请您到设置界面手动申请，否者功能无法正常使用";

        // The dialog cannot be dismissed with back or an outside tap, so the request ends only
        // through one of the two buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请失败")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continues the pending permission request held by the executor.
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Abandons the pending permission request held by the executor.
                        executor.cancel();
                    }
                })
                .show();
    }
}
