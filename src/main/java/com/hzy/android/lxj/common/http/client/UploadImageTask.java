/*
 * Uploads a local image file with the FILE_UPLOAD action, sending a type field of "article" and
 * the file itself as form parameters. The reply class is Photo, matching the mapping for
 * FILE_UPLOAD in GPActionCode. The owning activity's progress dialog is shown in onStart and
 * hidden in onFinish.
 */
package com.hzy.android.lxj.common.http.client;

import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.common.http.base.UploadFileTask;
import com.hzy.android.lxj.module.common.bean.bussiness.Photo;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

/**
 * 上传图片
 */
public class UploadImageTask<Result extends ResponseBean> extends UploadFileTask<Result>
{

    private BaseActivity activity;

    public UploadImageTask(BaseActivity activity)
    {
        // Photo.class matches the response class GPActionCode registers for FILE_UPLOAD.
        super(Photo.class);
        this.activity = activity;
    }

    public void send(String filePath)
    {
        File file = new File(filePath);

        try
        {
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("type", "article");
            ajaxParams.put("file", file);

            send(ajaxParams, GPActionCode.FILE_UPLOAD);
        }
        catch (FileNotFoundException e)
        {
            // When the file cannot be opened, the exception is only printed and this method sends
            // nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart()
    {
        activity.showProgressDialog();
    }

    @Override
    public void onFinish()
    {
        activity.hideProgressDialog();
    }
}
