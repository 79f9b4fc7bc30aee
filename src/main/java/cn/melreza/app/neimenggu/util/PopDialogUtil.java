/*
 * Static helpers that build XPopup dialogs: confirm dialogs with the library's own layout or the
 * app's layouts, an alert-style dialog with one button, a confirm dialog that ignores back press
 * and outside touch, and an image viewer. Each method creates a new XPopup.Builder from the given
 * Context and shows the popup at once. Nothing is kept between calls, and no handle is returned to
 * the caller.
 */
package cn.melreza.app.neimenggu.util;

import android.content.Context;
import android.widget.ImageView;

import cn.melreza.app.neimenggu.R;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.List;

public class PopDialogUtil {

    /**
     * 自定义一个确认弹出框
     */
    public static void showCusConfirmDialog(Context context, String title, String content, String cancleText,
                                            String sureText, OnConfirmListener onConfirmListener, OnCancelListener onCancelListener) {
        // Uses XPopup's own confirm layout. The cancel text goes in before the confirm text,
        // matching this method's parameter order, and the final false keeps the cancel button
        // visible.
        new XPopup.Builder(context)
                .asConfirm(title, content, cancleText, sureText, onConfirmListener,
                        onCancelListener, false)
                .show();
    }

    /**
     * 弹出一个确认弹出框
     */
    public static void showConfirmDialog(Context context, String title, String content,
                                         OnConfirmListener onConfirmListener) {
        // Swaps the default confirm layout for the app's my_confim_popup. No button texts are
        // passed here.
        new XPopup.Builder(context)
                .asConfirm(title, content, onConfirmListener)
                .bindLayout(R.layout.my_confim_popup )
                .show();
    }

    public static void showConfirmDialogBig(Context context, String title, String content,
                                            OnConfirmListener onConfirmListener) {
        // Same as showConfirmDialog except that it binds my_confim_popup_big.
        new XPopup.Builder(context)
                .asConfirm(title, content, onConfirmListener)
                .bindLayout(R.layout.my_confim_popup_big )
                .show();
    }

    /**
     * 自定义按钮文字的确认弹出框
     */
    public static void showConfirmCusDialog(Context context, String title, String content, String sureText, String cancelText,
                                         OnConfirmListener onConfirmListener, OnCancelListener onCancelListener) {
        // The parameters take sureText before cancelText, the reverse of showCusConfirmDialog, yet
        // both reach asConfirm in cancel-then-confirm order. Check which method you call so the
        // two labels are not swapped.
        new XPopup.Builder(context)
                .asConfirm(title, content, cancelText, sureText, onConfirmListener,
                        onCancelListener, false)
                .bindLayout(R.layout.my_confim_popup )
                .show();
    }

    /**
     * 类似于alert 一般只有一个 确认按钮的时候使用
     */
    public static void showOnlySureDialog(Context context,String title,String content,OnConfirmListener onConfirmListener){

        // A null listener is replaced by an empty one, so asConfirm always receives a listener and
        // the single button still works.
        if(onConfirmListener==null){
            new XPopup.Builder(context)
                    .asConfirm(title, content, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    })
                    .bindLayout(R.layout.my_only_confim_popup )
                    .show();
        }else {
            new XPopup.Builder(context)
                    .asConfirm(title, content, onConfirmListener)
                    .bindLayout(R.layout.my_only_confim_popup )
                    .show();
        }
    }


    /**
     * 弹出层展示大图
     */
    public static void showBigPhotos(Context context, int postion, List<Object> imgList, ImageView urlView) {
        // Opens the viewer on index postion of imgList and uses urlView as its source view. The
        // source-view update callback is empty, so nothing happens here when the user pages to
        // another image.
        new XPopup.Builder(context)
                .asImageViewer(urlView, postion, imgList, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                    }
                }, new PopImageLoader())
                .show();
    }

    public static class PopImageLoader implements XPopupImageLoader {

        @Override
        public File getImageFile(Context context, Object uri) {
            return null;
        }

        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {

        }
    }


    public static void showConfirmDialogUnDissmiss(Context context, String title, String content,
                                         OnConfirmListener onConfirmListener,OnCancelListener onCancelListener) {
        // Back press and outside touch are turned off before asConfirm, so only the two buttons
        // close this dialog. onCancelListener is the one the cancel button fires.
        new XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asConfirm(title, content, onConfirmListener,onCancelListener)
                .bindLayout(R.layout.my_confim_popup )
                .show();
    }

}
