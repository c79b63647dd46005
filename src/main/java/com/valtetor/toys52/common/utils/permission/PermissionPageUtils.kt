/*
 * Requests runtime permission groups through AndPermission and, when any are denied, shows a
 * dialog that can send the user to the app's system settings page. The camera, storage and
 * combined helpers each wrap a success callback and a deny dialog into Action objects. They pass
 * these to requestPermission, which always runs the request on the application instance rather
 * than the caller's context. The caller's context is used only for the deny dialog and the
 * settings intent.
 */
package com.valtetor.toys52.common.utils.permission

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.valtetor.toys52.R
import com.valtetor.toys52.ToysApplication
import com.valtetor.toys52.common.utils.TLog
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

object PermissionPageUtils {


    /**
     * 前往系统设置页面
     */
    private fun goSystemSettingPage(context: Context?) {
        // Opens the details page for this package. NEW_TASK lets the start work from a
        // non-Activity context. Any exception falls back to the general settings screen. A null
        // context makes both paths do nothing.
        try {
            // 直接跳转到应用详情设置的代码：
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS";
            val uri = Uri.fromParts("package", context?.packageName, null)
            intent.data = uri
            context?.startActivity(intent)
        } catch (e: Exception) {
            TLog.e("PermissionPageUtils", e.localizedMessage)
            // 跳转到系统设置
            context?.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }


    /**
     * 缺失特定权限提示
     */
    private fun showTipDialog(context: Context?, permissionStr: String?) {
        //点击监听
        val mOkListener = DialogInterface.OnClickListener { _, _ ->
            //跳转到系统设置页面
            goSystemSettingPage(context)
        }
        //对话框包含两个事件
        val builder = AlertDialog.Builder(context)
        builder.setTitle("提示")
        builder.setMessage("您还没有开启$permissionStr")
            .setPositiveButton("去开启", mOkListener)
            .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() })
        // The negative button only dismisses the dialog, and a touch outside it also cancels it,
        // so only the positive button leads to settings.
        val dialog: AlertDialog = builder.show()
        dialog.setCanceledOnTouchOutside(true)
    }


    fun requestPermission(
        successAction: Action<List<String>>?,
        denyAction: Action<List<String>>?,
        vararg permissions: Array<String>
    ) {
        // Each vararg item is a whole permission group that is spread into permission(). The
        // granted or denied list is forwarded to the matching action, and a null action simply
        // ignores the result.
        AndPermission.with(ToysApplication.instance)
            .runtime()
            .permission(*permissions)
            .onGranted(Action<List<String>> { successAction?.onAction(it) })
            .onDenied(Action<List<String>> { denyAction?.onAction(it) })
            .start()
    }


    fun requestCameraPermission(
        context: Context?,
        listener: OnPermissionSuccessListener
    ) {
        val successAction = Action<List<String>> {
            listener.onGetPermissionSuccess()
        }
        val denyAction = Action<List<String>> {
            showTipDialog(context, context?.getString(R.string.permission_camera))
        }

        // A denial shows the tip dialog with the camera permission name and never calls the
        // listener.
        requestPermission(successAction, denyAction, Permission.Group.CAMERA)
    }

    fun requestCameraAndStoragePermission(
        context: Context?,
        listener: OnPermissionSuccessListener
    ) {
        val successAction = Action<List<String>> {
            listener.onGetPermissionSuccess()
        }
        val denyAction = Action<List<String>> {
            showTipDialog(context, context?.getString(R.string.permission_camera_storage))
        }
        // Both groups go into one request, so a denial of either one shows the combined camera and
        // storage message.
        requestPermission(successAction, denyAction, Permission.Group.STORAGE, Permission.Group.CAMERA)
    }


    fun requestStoragePermisson(
        context: Context?,
        listener: OnPermissionSuccessListener?
    ) {
        val successAction = Action<List<String>> {
            // The listener is nullable here, unlike the other helpers, so a grant with no listener
            // does nothing.
            listener?.onGetPermissionSuccess()
        }
        val denyAction = Action<List<String>> {
            showTipDialog(context, context?.getString(R.string.permission_storage))
        }
        requestPermission(successAction, denyAction, Permission.Group.STORAGE)
    }


    /**
     * Called only on a grant. A denial goes to the tip dialog instead.
     */
    interface OnPermissionSuccessListener {
        fun onGetPermissionSuccess()
    }
}
