package com.bradenia.killdebug.baselib.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.bradenia.killdebug.baselib.bean.ApiResponse;
import com.bradenia.killdebug.baselib.bean.ImageBean;
import com.bradenia.killdebug.baselib.util.AppConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Picks pictures for a screen and uploads them. A photo from the camera (request 1) is handed back
 * as its path; a gallery picture (request 2) goes on to uCrop, which crops it to a square and
 * answers the screen with request code 3. An upload posts each file as the body of its own request
 * to the upload address, with the login token; the server answers the address it keeps it under.
 */
public class ImagePicker {

    public interface UploadCallback {
        /**
         * @param addresses the addresses of the uploaded pictures, joined with ","
         */
        void onSuccess(String addresses);

        void onFailure(String message);
    }

    private Activity activity;
    private OkHttpClient client = new OkHttpClient();
    private File photoFile;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the camera; without the camera permission it asks for it first (request 1), and the
     * screen calls this again once it is granted.
     */
    public void takePhoto() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        photoFile = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1);
    }

    public void pickPhoto() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    /**
     * Takes the camera's or the gallery's answer: returns the photo's path, or null when there is
     * none (a gallery picture goes on to uCrop).
     */
    public String onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == 1 && photoFile != null) {
            return photoFile.getAbsolutePath();
        }
        if (requestCode == 2 && data != null && data.getData() != null) {
            Uri output = Uri.fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg"));
            UCrop.of(data.getData(), output).withAspectRatio(1, 1).start(activity, 3);
        }
        return null;
    }

    /**
     * Posts the files in the background; the callback runs on the main thread.
     */
    public void upload(final String url, final ArrayList<ImageBean> images, final UploadCallback callback) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                List<String> addresses = new ArrayList<>();
                for (ImageBean image : images) {
                    addresses.add(post(url, new File(image.getPath())));
                }
                return TextUtils.join(",", addresses);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String addresses) throws Exception {
                        callback.onSuccess(addresses);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.getMessage());
                    }
                });
    }

    private String post(String url, File file) throws IOException {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("image/jpeg"), file));
        if (AppConstants.token != null) {
            builder.header("token", AppConstants.token);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ApiResponse<String> answer = new Gson().fromJson(response.body().string(),
                    new TypeToken<ApiResponse<String>>() {
                    }.getType());
            if (answer == null || !answer.isSuccess()) {
                throw new IOException(answer == null ? "" : answer.getMsg());
            }
            return answer.getData();
        }
    }
}
