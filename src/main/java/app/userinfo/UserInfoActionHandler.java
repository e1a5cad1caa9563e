/*
 * Carries out the user-info screen's actions, picked by the type fixed at construction: closing
 * the screen, showing a bottom photo-source dialog, opening the name editor, logging out, or
 * confirming account write-off. The photo dialog's two buttons pass through RxPermissions checks
 * and then to PermissionResultAction objects that hold a second handler of this class. Its accept2
 * starts the camera or gallery activity depending on the string it receives. Network actions build
 * their request inside a lock on HomeApi.class and hand the subscriber to the presenter's b
 * method.
 */
package app.userinfo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.g_2;
import androidx.fragment.app.FragmentActivity;

import com.common.basic.mvp.MVPActivity;
import com.oblatix.app.moudle.userinfo.UserInfoActivity;
import com.oblatix.app.moudle.usernameedit.UserNameEditActivity;
import com.oblatix.shome.R;

import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.ButtonClickListener;
import app.common.ClickListenerWrapper;
import app.common.ItemFilter;
import app.device.AppFileUtils;
import app.device.DialogDismissAction;
import app.device.PermissionResultAction;
import app.dialog.CommonDialog;
import app.api.ApiClient;
import app.observer.IoMainTransformer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import kotlin.Unit;
import app.splash.SplashCallbacks;
import app.util.shape.AppHelper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class UserInfoActionHandler implements Consumer, ItemFilter {

  @Override
  public void accept(Object obj) {
    // Types 0 to 3 have their own branches; 4 and any other value show the write-off confirmation
    // dialog.
    switch (this.type) {
      case 0:
        Activity finishingActivity = this.activity;
        finishingActivity.finish();
        return;
      case 1:
        Context context = activity.context;
        RxPermissions pageHelper = activity.pageHelper;
        // A second handler of type 5 is shared by both photo buttons' PermissionResultAction
        // objects, together with the dialog, the context and an index of 0 or 1; accept2 does not
        // read type.
        UserInfoActionHandler act = new UserInfoActionHandler(activity, 5);
        Dialog createAlertDialogWithMargin = new Dialog(context, R.style.Common_Dialog);
        // Requested before setContentView, as it must be.
        createAlertDialogWithMargin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = createAlertDialogWithMargin.getLayoutInflater()
                .inflate(R.layout.view_choose_photo_dialog, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_take_photo);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_choose_from_album);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_cancel);
        Observable<Unit> observable = AppHelper.observeClicks(textView);
        String[] permissions = {Manifest.permission.CAMERA};
        Objects.requireNonNull(pageHelper);
        // ensureEach requests the camera permission on each click and emits the outcome for that
        // click, so a tap both prompts when needed and passes the result to
        // PermissionResultAction; errors go to SplashCallbacks.takePhotoErrorConsumer.
        observable.compose(pageHelper.ensureEach(permissions)).subscribe(new PermissionResultAction(act, createAlertDialogWithMargin, context, 0), SplashCallbacks.takePhotoErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The album button follows the same flow, but it is gated on WRITE_EXTERNAL_STORAGE and
        // passes index 1.
        AppHelper.observeClicks(textView2).compose(pageHelper.ensureEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)).subscribe(new PermissionResultAction(act, createAlertDialogWithMargin, context, 1), SplashCallbacks.choosePictureErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // throttleFirst keeps only the first cancel tap in any 1000 ms window, so quick repeat
        // taps reach DialogDismissAction only once.
        AppHelper.observeClicks(textView3).throttleFirst(1000L,TimeUnit.MILLISECONDS).subscribe(new DialogDismissAction(createAlertDialogWithMargin,4));
        Window window = createAlertDialogWithMargin.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_up_alert);
        // The content is laid out at the full display width in pixels with height -2
        // (WRAP_CONTENT), and the BOTTOM gravity set above pins it to the bottom of the screen.
        int i3 = context.getResources().getDisplayMetrics().widthPixels;
        createAlertDialogWithMargin.setContentView(inflate, new ViewGroup.MarginLayoutParams(i3, -2));
        createAlertDialogWithMargin.show();
        return;
      case 2:
        MVPActivity activity = this.activity;
        UserInfoPresenter userInfoPresenter = (UserInfoPresenter) activity.presenter;
        // The presenter's b field is cast to UserInfoView, and its host activity starts the
        // editor, so the request code 5 result returns to that activity.
        UserInfoView MvpView = (UserInfoView) userInfoPresenter.b;
        FragmentActivity activity2 = MvpView.getHostActivity();
        // relaName holds the name from the latest user-info fetch; before any fetch arrives it is
        // null, and the nick_name extra is then null too.
        String username = userInfoPresenter.relaName;
        Intent intent = new Intent(activity2, UserNameEditActivity.class);
        intent.putExtra("nick_name", username);
        activity2.startActivityForResult(intent,5);
        return;
      case 3:
        MVPActivity aActivity = this.activity;
        UserInfoPresenter userInfoPresenter2 = (UserInfoPresenter) aActivity.presenter;
        Objects.requireNonNull(userInfoPresenter2);
        Observable observable2;
        // Only building the request happens inside the HomeApi.class lock; subscribing happens
        // after the lock is released.
        synchronized (HomeApi.class) {
            observable2 = ApiClient.getInstance().create(HomeApiService.class).logout().compose(IoMainTransformer.INSTANCE);
        }
        // When a result arrives, this subscriber closes the view.
        UserInfoCloseSubscriber userInfoCloseSubscriber = new UserInfoCloseSubscriber(userInfoPresenter2);
        observable2.subscribe(userInfoCloseSubscriber);
        userInfoPresenter2.b(userInfoCloseSubscriber);
        return;
      default:
        UserInfoActivity userInfoActivity = this.activity;
        Context context2 = userInfoActivity.context;
        UserInfoDialogClickListener mdi = new UserInfoDialogClickListener(this.activity);
        // Both listeners wrap the same UserInfoDialogClickListener and differ only in the codes 6
        // and 7 given to ButtonClickListener.
        ClickListenerWrapper negativeBtnListener = ClickListenerWrapper.wrap(new ButtonClickListener(mdi, 6));
        ClickListenerWrapper positiveBtnListener2 = ClickListenerWrapper.wrap(new ButtonClickListener(mdi, 7));

        CommonDialog.Builder builder = new CommonDialog.Builder(context2);
        builder.title = (String) context2.getText(R.string.write_off_account_confirm_title);
        builder.message = (String) builder.context.getText(R.string.write_off_account_confirm_content);
        builder.gravity = Gravity.LEFT;
        builder.positiveText = (String) builder.context.getText(R.string.write_off_account_confirm_positive);
        builder.negativeText = (String) builder.context.getText(R.string.empty_str);
        builder.positiveListener = positiveBtnListener2;
        builder.negativeListener = negativeBtnListener;
        builder.cancelable = true;
        builder.build().show();
        return;
    }
  }

  @Override
  public boolean accept2(Object obj, int index) {
    // Only the strings camera and album start anything; index is not used, and any other string
    // goes straight to return true.
    String s = (String) obj;
    UserInfoActivity userInfoActivity = this.activity;
    Objects.requireNonNull(userInfoActivity);
    if (TextUtils.equals(s, "camera")) {
        // The name is SIMO_ followed by the current milliseconds, so captures made in different
        // milliseconds get different names. The URI is kept in captureUri because the camera
        // writes the photo there after this method has returned.
        Uri imageUri = AppFileUtils.getImageUri(userInfoActivity.context, "SIMO_" + System.currentTimeMillis());
        userInfoActivity.captureUri = imageUri;
        Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
        // The read grant is set only on API 24 and up, and setFlags replaces the intent's existing
        // flags instead of adding to them.
        if (Build.VERSION.SDK_INT >= 24) {
            intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // output is the MediaStore.EXTRA_OUTPUT key, which tells the camera app to write the full
        // image to imageUri.
        intent2.putExtra("output", imageUri);
        // Checking first avoids ActivityNotFoundException when no app handles the intent.
        if (userInfoActivity.getPackageManager().resolveActivity(intent2, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            userInfoActivity.startActivityForResult(intent2, 10001);
        } else {
            g_2.J("找不到指定页面");
        }
    } else if (TextUtils.equals(s, "album")){
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The same resolve check applies here, and the picked image returns with request code
        // 10002.
        if (userInfoActivity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            userInfoActivity.startActivityForResult(intent, 10002);
        } else {
            g_2.J("找不到指定页面");
        }
    }
    // Returns true in every case, whether or not an activity was started.
    return true;
  }

  public UserInfoActionHandler(UserInfoActivity userInfoActivity, int type) {
    this.type = type;
    this.activity = userInfoActivity;
  }

  public final int type;
  public final UserInfoActivity activity;
}
