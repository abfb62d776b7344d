/*
 * Exercises the invite and scanning flows through Robolectric activities backed by the server's
 * store. The invite screen's QR bitmap is captured, painted into a camera preview frame and fed to
 * the scanner, whose decode binds the scanning user to the inviter. Other tests cover saving and
 * sharing the invite card from the task tab, the invite list's retry after starting with no active
 * network, and manual binding with its empty-code and already-bound refusals. Each test gets fresh
 * users from TaskTestCase and polls the shared Store.User objects with waitFor, because server and
 * UI work finish asynchronously.
 */
package com.mh.movie.core.task;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.MyInviteActivity;
import com.mh.movie.core.mvp.ui.activity.QRCodeActivity1;
import com.mh.movie.core.mvp.ui.activity.SetInvitationBindActivity;
import com.mh.movie.core.mvp.ui.activity.zxing.activity.CaptureActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.activity.zxing.camera.CameraManager;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.share.ShareManager;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T2/T3: the invite screen shows the user's code and a QR code; the scanner decodes it and binds that code; manual binding; the invite list reloads from its retry. */
public class InviteAndScanTest extends TaskTestCase {

    @Test
    public void scannerReadsTheInviteQrBackAndBindsItsCode() throws Exception {
        // The inviter must be the session user when QRCodeActivity1 starts, so the screen shows
        // and encodes the inviter's own code.
        Store.User inviter = loggedIn();
        QRCodeActivity1 invite = Robolectric.buildActivity(QRCodeActivity1.class).setup().visible().get();
        assertEquals(inviter.invitationCode, ((TextView) invite.findViewById(R.id.tv_code)).getText().toString());
        // The rendered QR bitmap is kept so it can be turned into a camera frame later.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.uv_qrcode)).getDrawable()).getBitmap();

        // Logging in a second user switches the session, so the scan binds the friend to the
        // inviter's code, not the inviter.
        Store.User friend = loggedIn();
        // the scan icon of the "my" tab's top bar opens the scanner
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tv_tab_my).performClick();
        // Running the main looper's posted work lets the tab switch take effect before the top-bar
        // icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_left_).performClick();
        // The shadow only records the started intent, so the scanner activity is then built from
        // that intent by hand.
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanIntent.getComponent().getClassName());
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().visible().get();
        // The scan area only has a size after layout, and the crop rect read below is taken from
        // it.
        waitFor("scanner laid out", () -> scan.findViewById(R.id.capture_container).getWidth() > 0);
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        scan.surfaceCreated(preview.getHolder());          // the host's surface is ready
        // The crop rect is in portrait preview pixels and the resolution is the landscape camera
        // size; frame needs both to put the QR where the scanner reads.
        Rect crop = scan.getCropRect();
        Point size = scan.getCameraManager().getCameraResolution();
        // The frame goes in through the shadow camera's preview callback, which is how a real
        // preview frame would reach the scanner.
        shadowOf(camera(scan.getCameraManager())).invokePreviewCallback(frame(qr, size, crop));

        // The bind is seen on the shared Store.User: invitedBy becomes the inviter's id once the
        // server handles the scanned code.
        waitFor("bound by scanning", () -> Long.valueOf(inviter.id).equals(friend.invitedBy));
        waitFor("scanner closes", scan::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTaskTabsQrCodeTaskSavesAndSharesTheInviteCard() throws Exception {
        Store.User u = loggedIn();
        // The balance is recorded first, so the save reward shows up as an increase.
        int before = u.money;
        // Granting the storage permissions ahead of time means saving the card does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.EXTERNAL_GROUP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tv_tab_task).performClick();
        waitFor("task tab", () -> main.getSupportFragmentManager().findFragmentByTag("tab1") != null);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.rv_task_list);
        // All nine task rows must be attached before their action labels are read.
        waitFor("task list", () -> list.getChildCount() == 9);
        // Every row whose action reads 去保存 is clicked, and the started intent is read only once
        // afterwards, so that row's click is what opens QRCodeActivity1.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView action = list.getChildAt(i).findViewById(R.id.tv_action);
            if ("去保存".equals(action.getText().toString())) {
                action.performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        QRCodeActivity1 card = Robolectric.buildActivity(QRCodeActivity1.class, intent).setup().visible().get();

        card.findViewById(R.id.tv_save).performClick();
        // idleFor moves the main looper's clock forward 200 ms, which is past the 100 ms delay, so
        // the delayed capture runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the card is captured after 100 ms
        // A higher balance shows that the server rewarded the saved card.
        waitFor("save rewarded", () -> u.money > before);
        card.findViewById(R.id.tv_share).performClick();
        waitFor("share panel", () -> ShadowDialog.getLatestDialog() instanceof ShareManager.SharePanel && ShadowDialog.getLatestDialog().isShowing());

        // the card reaches QQ and WeChat as its picture
        ShareDialogsTest.click(ShareManager.getInstance().getShareDialog(), "QQ");
        // Tencent.getShared records each QQ share bundle; the last one is the card's, and its
        // imageLocalUrl file is decoded and compared to card.qrBitmap by width.
        Bitmap qq = BitmapFactory.decodeFile(Tencent.getShared().get(Tencent.getShared().size() - 1).getString("imageLocalUrl"));
        assertEquals(card.qrBitmap.getWidth(), qq.getWidth());
        // Once the WeChat package is installed, the WeChat choice starts an activity, which the
        // next lines catch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(WatchedShareTest.wechat());
        Thread.sleep(1100);   // past the share button's one-second guard
        card.findViewById(R.id.tv_share).performClick();
        ShareDialogsTest.click(ShareManager.getInstance().getShareDialog(), "微信");
        // The WeChat share is an image intent, and the file in its EXTRA_STREAM holds the card,
        // compared to card.qrBitmap by height.
        Intent wechat = shadowOf(card).getNextStartedActivity();
        assertEquals("image/*", wechat.getType());
        assertEquals(card.qrBitmap.getHeight(), BitmapFactory.decodeFile(((Uri) wechat.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).getHeight());
    }

    @Test
    public void theInviteListRetriesAfterTheNoNetworkPage() {
        Store.User u = loggedIn();
        Store.User friend = newUser();
        // The friend is bound directly in the store, so the invite list has exactly this row once
        // it loads.
        server.store().bindInvitation(friend, u.invitationCode);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be put back after the offline start.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With a null active network, the activity shows its no-network view during setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyInviteActivity invite = Robolectric.buildActivity(MyInviteActivity.class).setup().visible().get();
        assertTrue(invite.findViewById(R.id.tv_no_net_work).isShown());
        // The network is back before retry is clicked, so the reload reaches the server.
        shadowOf(cm).setActiveNetworkInfo(network);
        invite.findViewById(R.id.tv_no_net_work).performClick();   // 网络异常，点击重试
        // LoadMoreWrapper exposes its inner recyclerView, and the first row there must carry the
        // friend's nickname.
        RecyclerView rows = ((LoadMoreWrapper<?>) invite.findViewById(R.id.recycler_invite)).recyclerView;
        waitFor("the friend listed", () -> rows.isShown() && rows.getChildCount() > 0
                && friend.nickname.equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void bindingACodeWorksOnceAndAnEmptyCodeIsRefused() {
        Store.User inviter = loggedIn();
        // The second login leaves the friend as the session user, so the bind screen binds for the
        // friend.
        Store.User friend = loggedIn();
        SetInvitationBindActivity bind = Robolectric.buildActivity(SetInvitationBindActivity.class).setup().visible().get();
        // Submitting with the field empty is refused with a toast and leaves friend.invitedBy
        // null.
        bind.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertNull(friend.invitedBy);
        shadowOf(Looper.getMainLooper()).idle();             // lets the click guard re-enable clicks

        ((EditText) bind.findViewById(R.id.et_invitation_code)).setText(inviter.invitationCode);
        bind.findViewById(R.id.tv_submit).performClick();
        // invitedBy holding the inviter's id proves the server accepted the code, and the screen
        // closes after that.
        waitFor("bound", () -> Long.valueOf(inviter.id).equals(friend.invitedBy));
        waitFor("bind screen closes", bind::isFinishing);

        // A new bind screen for the same user tests that only one binding is allowed: the server
        // refuses it, the toast shows the refusal and the screen stays open.
        SetInvitationBindActivity again = Robolectric.buildActivity(SetInvitationBindActivity.class).setup().visible().get();
        ((EditText) again.findViewById(R.id.et_invitation_code)).setText(inviter.invitationCode);
        again.findViewById(R.id.tv_submit).performClick();
        waitFor("second binding refused", () -> "An invitation code is already bound".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
    }

    /**
     * Reads CameraManager's private camera field by reflection, so the test can reach that
     * Camera's Robolectric shadow and push a frame; it throws NoSuchFieldException if the field is
     * not there.
     */
    private static Camera camera(CameraManager manager) throws Exception {
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        return (Camera) f.get(manager);
    }

    /**
     * An NV21 preview frame (white, landscape as the camera gives it) with the QR picture scaled into the scan
     * area, which is in portrait pixels: portrait (px, py) is landscape (py, size.y - 1 - px).
     */
    private static byte[] frame(Bitmap qr, Point size, Rect crop) {
        // NV21 is a full luminance plane of size.x*size.y bytes followed by interleaved chroma at
        // half that size, so 1920x1080 needs 3,110,400 bytes.
        byte[] data = new byte[size.x * size.y * 3 / 2];
        // Luminance starts all white; chroma 128 is neutral, so the frame carries no colour.
        Arrays.fill(data, (byte) 0xff);
        Arrays.fill(data, size.x * size.y, data.length, (byte) 128);
        // The QR side is four fifths of the crop's shorter side and is centred in it: a 600x500
        // crop gives side 400, left crop.left+100 and top crop.top+50.
        int side = Math.min(crop.width(), crop.height()) * 4 / 5;
        int left = crop.left + (crop.width() - side) / 2, top = crop.top + (crop.height() - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Nearest-neighbour scaling: each target pixel samples the QR at x*width/side, so
                // any bitmap size maps onto side pixels.
                int c = qr.getPixel(x * qr.getWidth() / side, y * qr.getHeight() / side);
                int px = left + x, py = top + y;
                // Red below 128 becomes black and anything else white, and the index applies the
                // rotation: with size 1920x1080, portrait (0, 10) writes row 1079, column 10,
                // index 1079*1920+10.
                data[(size.y - 1 - px) * size.x + py] = (byte) (Color.red(c) < 128 ? 0 : 0xff);
            }
        }
        return data;
    }
}
