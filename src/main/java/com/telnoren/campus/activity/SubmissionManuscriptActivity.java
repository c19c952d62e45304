/*
 * Screen for handing in a piece of work on a task: the user types text and attaches up to five
 * images, and each image is uploaded as soon as it is picked, before the final submit. Tapping a
 * slot's add view stores the slot number in addNumber and opens the gallery; onActivityResult
 * turns the returned Uri into a file path and passes it to showImage. showImage draws the
 * thumbnails, starts a timed progress counter and calls uploadImage, whose callbacks either record
 * file metadata in mWorkFiles and write a JSON summary into the slot's path text through setPath,
 * or roll the slot back through onUploadFailed. The upData flag is false from the start of an
 * upload until setPath runs, and while it is false every add, delete and submit tap is refused
 * with a toast. submitWorks sends the typed text and mWorkFiles to the server and closes the
 * screen when the reply reports success.
 */
package com.telnoren.campus.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCallBack;
import com.telnoren.android.cloud_storage.CloudStorage;
import com.telnoren.android.cloud_storage.UpCallback;
import com.telnoren.campus.R;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.task.submitWorks.SubmitWorksPost;
import com.telnoren.campus.task.submitWorks.WorkFiles;
import com.telnoren.campus.utils.CheckAppInstallTool;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/submission/manuscript")
public class SubmissionManuscriptActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled from the route's extras by ARouter.inject in onCreate and copied into the submit
     * request, so it must be injected before submitWorks can send a meaningful task id.
     */
    @Autowired
    int taskId;
    /**
     * Submit button; its click goes to submitWorks with the metadata list collected from the
     * uploads.
     */
    Button piece_details_submission_button;
    /**
     * Request code for the gallery pick; onActivityResult acts only on results that carry this
     * code.
     */
    private int IMAGE = 1;//选择图片
    /**
     * The five thumbnail views, filled in list order by setImageBitmap, so slot n shows
     * imagePathList entry n-1.
     */
    ImageView submission_manuscript_image1;
    ImageView submission_manuscript_image2;
    ImageView submission_manuscript_image3;
    ImageView submission_manuscript_image4;
    ImageView submission_manuscript_image5;
    //添加图片
    ImageView submission_manuscript_add_image1;
    /**
     * The add icons for slots 2 to 5 are shown one at a time as earlier slots fill, so only the
     * first empty slot offers an add action.
     */
    ImageView submission_manuscript_add_image2;
    ImageView submission_manuscript_add_image3;
    ImageView submission_manuscript_add_image4;
    ImageView submission_manuscript_add_image5;
    //删除图片
    ImageView submission_manuscript_delete_image1;
    /**
     * Delete icons; setPath shows a slot's icon when its upload ends, and deleteBitmap hides or
     * shows them again after a removal.
     */
    ImageView submission_manuscript_delete_image2;
    ImageView submission_manuscript_delete_image3;
    ImageView submission_manuscript_delete_image4;
    ImageView submission_manuscript_delete_image5;

    /**
     * Hold the JSON file summary that setPath writes after a successful upload; getPathList and
     * getPathString read these texts back and skip empty ones.
     */
    TextView submission_manuscript_path1;
    TextView submission_manuscript_path2;
    TextView submission_manuscript_path3;
    TextView submission_manuscript_path4;
    TextView submission_manuscript_path5;
    /**
     * Text labels paired with the add icons; onClick treats a tap on either one of a pair the same
     * way.
     */
    TextView submission_manuscript_add_text1;
    TextView submission_manuscript_add_text2;
    TextView submission_manuscript_add_text3;
    TextView submission_manuscript_add_text4;
    TextView submission_manuscript_add_text5;
    //图片遮罩
    ImageView submission_manuscript_mask_image1;
    /**
     * Overlays that shrink toward their bottom edge during an upload; setPath clears the animation
     * and hides them again.
     */
    ImageView submission_manuscript_mask_image2;
    ImageView submission_manuscript_mask_image3;
    ImageView submission_manuscript_mask_image4;
    ImageView submission_manuscript_mask_image5;
    //文字遮罩
    TextView submission_manuscript_mask_text1;
    /**
     * Overlay labels showing the progress percentage written by runnable for the slot given by
     * addNumber.
     */
    TextView submission_manuscript_mask_text2;
    TextView submission_manuscript_mask_text3;
    TextView submission_manuscript_mask_text4;
    TextView submission_manuscript_mask_text5;
    //内容
    EditText submission_manuscript_content_edit;

    /**
     * Slot number from 1 to 5 chosen by the last add tap; showImage, runnable, setPath and
     * onUploadFailed all read it to know which slot to change, so it must not change while an
     * upload is running, which the upData check in onClick ensures.
     */
    private int addNumber = 1;
    /**
     * Progress percentage shown while uploading; it is advanced by runnable and reset to 0 in
     * setPath so the next upload starts counting from zero.
     */
    private int recLen = 0;

    /**
     * Created on the thread that builds the activity, so runnable's view updates run on the main
     * thread's looper.
     */
    Handler handler = new Handler();
    /**
     * Timed progress display that does not follow real upload bytes: each tick adds one percent
     * and re-posts itself every 30 ms until it reaches 90, so after about 90 ticks, roughly 2.7
     * seconds, the label stays at 90% until setPath removes the callback.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Incremented before display, so the first label reads 1% rather than 0%.
            recLen++;
            // Picks the overlay label of the slot being uploaded; a value outside 1 to 5 updates
            // nothing but the counter keeps running.
            switch (addNumber) {
                case 1:
                    submission_manuscript_mask_text1.setVisibility(View.VISIBLE);
                    submission_manuscript_mask_text1.setText("图片上传中\n" + recLen + "%");
                    break;
                case 2:
                    submission_manuscript_mask_text2.setVisibility(View.VISIBLE);
                    submission_manuscript_mask_text2.setText("图片上传中\n" + recLen + "%");
                    break;
                case 3:
                    submission_manuscript_mask_text3.setVisibility(View.VISIBLE);
                    submission_manuscript_mask_text3.setText("图片上传中\n" + recLen + "%");
                    break;
                case 4:
                    submission_manuscript_mask_text4.setVisibility(View.VISIBLE);
                    submission_manuscript_mask_text4.setText("图片上传中\n" + recLen + "%");
                    break;
                case 5:
                    submission_manuscript_mask_text5.setVisibility(View.VISIBLE);
                    submission_manuscript_mask_text5.setText("图片上传中\n" + recLen + "%");
                    break;
                default:
                    break;
            }
            // Stops re-posting once 90 is reached, so the label never shows 100% on its own; the
            // upload result is what hides it.
            if (recLen < 90) {
                handler.postDelayed(this, 30);
            }
        }
    };

    /**
     * Local file paths of the picked images in the order they were added; thumbnails are drawn
     * from this list and delete taps remove by position.
     */
    ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Upload metadata sent with the submission, appended in the order uploads succeed; delete taps
     * remove from it by the same index as imagePathList.
     */
    ArrayList<WorkFiles> mWorkFiles = new ArrayList<>();

    /**
     * True when no upload is running; cleared in uploadImage and set again in setPath on both
     * success and failure.
     */
    private boolean upData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findView runs, because each findViewById call searches the
        // inflated content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submission_manuscript);
        // Injects taskId from the route's extras into this instance.
        ARouter.getInstance().inject(this);
        // Asks for the storage write permission only when it is not already granted; onCreate does
        // not wait for the answer and carries on building the screen.
        requestWritePermission();
        initTitle();
        findView();
    }

    /**
     * 初始化控件
     */
    private void findView() {
        // Looks up every slot view and registers this activity as click listener on the add,
        // delete and text views so onClick can switch on their ids.
        submission_manuscript_image1 = findViewById(R.id.submission_manuscript_image1);
        submission_manuscript_image2 = findViewById(R.id.submission_manuscript_image2);
        submission_manuscript_image3 = findViewById(R.id.submission_manuscript_image3);
        submission_manuscript_image4 = findViewById(R.id.submission_manuscript_image4);
        submission_manuscript_image5 = findViewById(R.id.submission_manuscript_image5);
        //添加图片
        submission_manuscript_add_image1 = findViewById(R.id.submission_manuscript_add_image1);
        // Slots 2 to 5 are reached only after earlier slots are filled, so their visibility is
        // managed by showImage, deleteBitmap and onUploadFailed.
        submission_manuscript_add_image2 = findViewById(R.id.submission_manuscript_add_image2);
        submission_manuscript_add_image3 = findViewById(R.id.submission_manuscript_add_image3);
        submission_manuscript_add_image4 = findViewById(R.id.submission_manuscript_add_image4);
        submission_manuscript_add_image5 = findViewById(R.id.submission_manuscript_add_image5);
        submission_manuscript_add_image1.setOnClickListener(this);
        submission_manuscript_add_image2.setOnClickListener(this);
        submission_manuscript_add_image3.setOnClickListener(this);
        submission_manuscript_add_image4.setOnClickListener(this);
        submission_manuscript_add_image5.setOnClickListener(this);
        //删除
        submission_manuscript_delete_image1 = findViewById(R.id.submission_manuscript_delete_image1);
        submission_manuscript_delete_image2 = findViewById(R.id.submission_manuscript_delete_image2);
        submission_manuscript_delete_image3 = findViewById(R.id.submission_manuscript_delete_image3);
        submission_manuscript_delete_image4 = findViewById(R.id.submission_manuscript_delete_image4);
        submission_manuscript_delete_image5 = findViewById(R.id.submission_manuscript_delete_image5);
        submission_manuscript_delete_image1.setOnClickListener(this);
        submission_manuscript_delete_image2.setOnClickListener(this);
        submission_manuscript_delete_image3.setOnClickListener(this);
        submission_manuscript_delete_image4.setOnClickListener(this);
        submission_manuscript_delete_image5.setOnClickListener(this);
        //文本
        submission_manuscript_path1 = findViewById(R.id.submission_manuscript_path1);
        submission_manuscript_path2 = findViewById(R.id.submission_manuscript_path2);
        submission_manuscript_path3 = findViewById(R.id.submission_manuscript_path3);
        submission_manuscript_path4 = findViewById(R.id.submission_manuscript_path4);
        submission_manuscript_path5 = findViewById(R.id.submission_manuscript_path5);
        //添加文本
        submission_manuscript_add_text1 = findViewById(R.id.submission_manuscript_add_text1);
        submission_manuscript_add_text2 = findViewById(R.id.submission_manuscript_add_text2);
        submission_manuscript_add_text3 = findViewById(R.id.submission_manuscript_add_text3);
        submission_manuscript_add_text4 = findViewById(R.id.submission_manuscript_add_text4);
        submission_manuscript_add_text5 = findViewById(R.id.submission_manuscript_add_text5);
        submission_manuscript_add_text1.setOnClickListener(this);
        submission_manuscript_add_text2.setOnClickListener(this);
        submission_manuscript_add_text3.setOnClickListener(this);
        submission_manuscript_add_text4.setOnClickListener(this);
        submission_manuscript_add_text5.setOnClickListener(this);
        //图片遮罩
        submission_manuscript_mask_image1 = findViewById(R.id.submission_manuscript_mask_image1);
        submission_manuscript_mask_image2 = findViewById(R.id.submission_manuscript_mask_image2);
        submission_manuscript_mask_image3 = findViewById(R.id.submission_manuscript_mask_image3);
        submission_manuscript_mask_image4 = findViewById(R.id.submission_manuscript_mask_image4);
        submission_manuscript_mask_image5 = findViewById(R.id.submission_manuscript_mask_image5);
        //文字遮罩
        submission_manuscript_mask_text1 = findViewById(R.id.submission_manuscript_mask_text1);
        submission_manuscript_mask_text2 = findViewById(R.id.submission_manuscript_mask_text2);
        submission_manuscript_mask_text3 = findViewById(R.id.submission_manuscript_mask_text3);
        submission_manuscript_mask_text4 = findViewById(R.id.submission_manuscript_mask_text4);
        submission_manuscript_mask_text5 = findViewById(R.id.submission_manuscript_mask_text5);
        //按钮事件
        findViewById(R.id.submission_manuscript_rl1).setOnClickListener(this);
        findViewById(R.id.submission_manuscript_rl2).setOnClickListener(this);
        findViewById(R.id.submission_manuscript_rl3).setOnClickListener(this);
        findViewById(R.id.submission_manuscript_rl4).setOnClickListener(this);
        findViewById(R.id.submission_manuscript_rl5).setOnClickListener(this);
        // Text that submitWorks requires to be non-empty before any request is sent.
        submission_manuscript_content_edit = findViewById(R.id.submission_manuscript_content_edit);
        piece_details_submission_button = findViewById(R.id.piece_details_submission_button);
        piece_details_submission_button.setOnClickListener(this);
    }

    /**
     * Joins the non-empty path texts of the five slots with ";" in slot order; for example, with
     * slot 1 holding "a", slot 3 holding "c" and the rest empty, the result is "a;c", and with
     * every slot empty the result is an empty string.
     */
    public String getPathString() {
        String joinedPaths = "";
        String pathText1 = submission_manuscript_path1.getText().toString();
        String pathText2 = submission_manuscript_path2.getText().toString();
        String pathText3 = submission_manuscript_path3.getText().toString();
        String pathText4 = submission_manuscript_path4.getText().toString();
        String pathText5 = submission_manuscript_path5.getText().toString();
        if (!pathText1.isEmpty()) {
            joinedPaths = pathText1;
        }
        if (!pathText2.isEmpty()) {
            joinedPaths = joinedPaths + ";" + pathText2;
        }
        if (!pathText3.isEmpty()) {
            joinedPaths = joinedPaths + ";" + pathText3;
        }
        if (!pathText4.isEmpty()) {
            joinedPaths = joinedPaths + ";" + pathText4;
        }
        if (!pathText5.isEmpty()) {
            joinedPaths = joinedPaths + ";" + pathText5;
        }
        return joinedPaths;
    }

    /**
     * Gathers the non-empty path texts in slot order, so the list has between zero and five
     * entries.
     */
    public ArrayList<String> getPathList() {
        ArrayList<String> pathList = new ArrayList<>();
        String pathText1 = submission_manuscript_path1.getText().toString();
        String pathText2 = submission_manuscript_path2.getText().toString();
        String pathText3 = submission_manuscript_path3.getText().toString();
        String pathText4 = submission_manuscript_path4.getText().toString();
        String pathText5 = submission_manuscript_path5.getText().toString();
        if (!pathText1.isEmpty()) {
            pathList.add(pathText1);
        }
        if (!pathText2.isEmpty()) {
            pathList.add(pathText2);
        }
        if (!pathText3.isEmpty()) {
            pathList.add(pathText3);
        }
        if (!pathText4.isEmpty()) {
            pathList.add(pathText4);
        }
        if (!pathText5.isEmpty()) {
            pathList.add(pathText5);
        }
        return pathList;
    }

    /**
     * Builds a ";"-joined copy of getPathList only for printing to standard output; the returned
     * value comes from getPathString.
     */
    private String dataToString() {
        ArrayList<String> dataList = getPathList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(dataList.get(i));
        }
        System.out.println(sb.toString());
        return getPathString();
    }

    /**
     * Routes every registered click by view id: submit, add for one of the five slots, or delete
     * for one of the five slots.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Submits the metadata of the uploads that have finished successfully; the checks on
            // content and upload state happen inside submitWorks.
            case R.id.piece_details_submission_button:
                submitWorks(mWorkFiles);
                break;
            // Add icon and add label of a slot share one branch; each branch first refuses while
            // an upload is running, then records the slot and opens the system image picker.
            case R.id.submission_manuscript_add_image1://添加图片
            case R.id.submission_manuscript_add_text1://添加文本
                // Refusing here keeps addNumber fixed during an upload, because the pending
                // upload's callbacks use it to find their slot.
                if (!upData) {
                    Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
                    return;
                }
                // Must be set before the picker opens, since onActivityResult and everything after
                // it read this value to pick the slot.
                addNumber = 1;
                // Opens the gallery over the external images collection; the chosen image returns
                // through onActivityResult with request code IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE);
                break;
            case R.id.submission_manuscript_add_image2:
            case R.id.submission_manuscript_add_text2:
                if (!upData) {
                    Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
                    return;
                }
                addNumber = 2;
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE);
                break;
            case R.id.submission_manuscript_add_image3:
            case R.id.submission_manuscript_add_text3:
                if (!upData) {
                    Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
                    return;
                }
                addNumber = 3;
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE);
                break;
            case R.id.submission_manuscript_add_image4:
            case R.id.submission_manuscript_add_text4:
                if (!upData) {
                    Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
                    return;
                }
                addNumber = 4;
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE);
                break;
            case R.id.submission_manuscript_add_image5:
            case R.id.submission_manuscript_add_text5:
                if (!upData) {
                    Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
                    return;
                }
                addNumber = 5;
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE);
                break;
            // Removing the first image shifts every later image one slot to the left, because
            // thumbnails are redrawn from the shortened list.
            case R.id.submission_manuscript_delete_image1:
                if (!upData) {
                    Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
                    return;
                }
                // Both lists are removed at the same index so the remaining metadata stays aligned
                // with the remaining thumbnails.
                mWorkFiles.remove(0);
                imagePathList.remove(0);
                setImageBitmap(imagePathList);
                // With images left, deleteBitmap rearranges the slots for the new count; with none
                // left, the screen goes back to its starting layout with only slot 1's add action
                // showing.
                if (imagePathList.size() > 0) {
                    deleteBitmap(imagePathList.size());
                } else {
                    submission_manuscript_add_image1.setVisibility(View.VISIBLE);
                    submission_manuscript_add_text1.setVisibility(View.VISIBLE);
                    submission_manuscript_add_text2.setVisibility(View.GONE);
                    submission_manuscript_add_image2.setVisibility(View.GONE);
                    submission_manuscript_image2.setVisibility(View.GONE);
                    submission_manuscript_image1.setImageBitmap(null);
                    submission_manuscript_delete_image1.setVisibility(View.GONE);
                    submission_manuscript_delete_image2.setVisibility(View.GONE);
                }
                break;
            // Same steps as slot 1 but at index 1; the count left afterwards is at least 1, so
            // deleteBitmap always gets a case it handles here.
            case R.id.submission_manuscript_delete_image2:
                if (!upData) {
                    Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
                    return;
                }
                // Index 1 matches slot 2 because both lists are kept in slot order.
                mWorkFiles.remove(1);
                imagePathList.remove(1);
                setImageBitmap(imagePathList);
                // Redraws the slot layout for the new image count, for example 3 images minus one
                // gives deleteBitmap(2), which empties slot 3 and hides slot 4.
                deleteBitmap(imagePathList.size());
                break;
            case R.id.submission_manuscript_delete_image3:
                if (!upData) {
                    Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
                    return;
                }
                mWorkFiles.remove(2);
                imagePathList.remove(2);
                setImageBitmap(imagePathList);
                deleteBitmap(imagePathList.size());
                break;
            case R.id.submission_manuscript_delete_image4:
                if (!upData) {
                    Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
                    return;
                }
                mWorkFiles.remove(3);
                imagePathList.remove(3);
                setImageBitmap(imagePathList);
                deleteBitmap(imagePathList.size());
                break;
            case R.id.submission_manuscript_delete_image5:
                if (!upData) {
                    Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
                    return;
                }
                mWorkFiles.remove(4);
                imagePathList.remove(4);
                setImageBitmap(imagePathList);
                deleteBitmap(imagePathList.size());
                break;
            default:
                break;
        }
    }

    /**
     * 删除图片控件
     *
     * @param size
     */
    private void deleteBitmap(int size) {
        // size is the number of images still attached, and the branch for n leaves slots 1 to n
        // filled, makes slot n+1 an empty slot with its add action, hides slot n+2 and moves the
        // delete icon from slot n+1 to slot n.
        switch (size) {
            // One image left: slot 2 becomes the empty add slot, slot 3 is hidden, and the delete
            // icon now sits on slot 1.
            case 1:
                submission_manuscript_image3.setVisibility(View.GONE);
                submission_manuscript_add_image3.setVisibility(View.GONE);
                submission_manuscript_add_text3.setVisibility(View.GONE);
                submission_manuscript_delete_image2.setVisibility(View.GONE);
                submission_manuscript_add_image2.setVisibility(View.VISIBLE);
                submission_manuscript_image2.setImageBitmap(null);
                submission_manuscript_add_text2.setVisibility(View.VISIBLE);
                submission_manuscript_delete_image1.setVisibility(View.VISIBLE);
                break;
            // Two images left: slot 3 becomes the add slot and slot 4 is hidden.
            case 2:
                submission_manuscript_image4.setVisibility(View.GONE);
                submission_manuscript_add_image4.setVisibility(View.GONE);
                submission_manuscript_add_text4.setVisibility(View.GONE);
                submission_manuscript_delete_image3.setVisibility(View.GONE);
                submission_manuscript_add_image3.setVisibility(View.VISIBLE);
                submission_manuscript_image3.setImageBitmap(null);
                submission_manuscript_add_text3.setVisibility(View.VISIBLE);
                submission_manuscript_delete_image2.setVisibility(View.VISIBLE);
                break;
            // Three images left: slot 4 becomes the add slot and slot 5 is hidden.
            case 3:
                submission_manuscript_image5.setVisibility(View.GONE);
                submission_manuscript_add_image5.setVisibility(View.GONE);
                submission_manuscript_add_text5.setVisibility(View.GONE);
                submission_manuscript_delete_image4.setVisibility(View.GONE);
                submission_manuscript_add_image4.setVisibility(View.VISIBLE);
                submission_manuscript_image4.setImageBitmap(null);
                submission_manuscript_add_text4.setVisibility(View.VISIBLE);
                submission_manuscript_delete_image3.setVisibility(View.VISIBLE);
                break;
            // Four images left: slot 5 becomes the add slot; there is no sixth slot to hide.
            case 4:
                submission_manuscript_delete_image5.setVisibility(View.GONE);
                submission_manuscript_add_image5.setVisibility(View.VISIBLE);
                submission_manuscript_image5.setImageBitmap(null);
                submission_manuscript_add_text5.setVisibility(View.VISIBLE);
                submission_manuscript_delete_image4.setVisibility(View.VISIBLE);
                break;
            // Five images is the full set, so only the last delete icon needs showing.
            case 5:
                submission_manuscript_delete_image5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片返回方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Continues only for a successful pick with request code IMAGE and a non-null Intent;
        // cancelling the picker leaves the screen unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE && resultCode == RESULT_OK && data != null) {
            // The picker returns a content Uri, not a file path, so the path is read from the
            // MediaStore DATA column below.
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            // A null cursor means the Uri could not be resolved, and the method returns without
            // adding anything.
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            if (c == null) {
                return;
            }
            String imagePath = null;
            try {
                // Reads only the first row; an empty cursor or a missing DATA column leaves
                // imagePath null.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    if (columnIndex != -1) {
                        imagePath = c.getString(columnIndex);
                    }
                }
            } finally {
                // The cursor is closed in finally so it is released even when reading it throws.
                c.close();
            }
            // Only a resolved path moves on to showImage; a null path drops the pick silently.
            if (imagePath != null) {
                showImage(imagePath);
            }
        }
    }

    /**
     * Asks once for the storage write permission with request code 1 when it is not yet granted.
     */
    private void requestWritePermission() {
        if (ActivityCompat.checkSelfPermission(SubmissionManuscriptActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SubmissionManuscriptActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }

    /**
     * Returns the text between the last "/" and the last "."; for example "/sdcard/DCIM/pic.jpg"
     * gives "pic", and a path lacking either character gives null.
     */
    public String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.lastIndexOf(".");
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }
    }

    /**
     * 设置图片
     *
     * @param imageBitmap
     */
    public void setImageBitmap(ArrayList<String> imageBitmap) {
        // Decodes each path again and draws it into the thumbnail with the same position, up to
        // five; thumbnails past the end of the list are not cleared here, so callers clear them
        // themselves.
        for (int i = 0; i < imageBitmap.size(); i++) {
            Bitmap bm = BitmapFactory.decodeFile(imageBitmap.get(i));
            if (i == 0) {
                submission_manuscript_image1.setImageBitmap(bm);
            }
            if (i == 1) {
                submission_manuscript_image2.setImageBitmap(bm);
            }
            if (i == 2) {
                submission_manuscript_image3.setImageBitmap(bm);
            }
            if (i == 3) {
                submission_manuscript_image4.setImageBitmap(bm);
            }
            if (i == 4) {
                submission_manuscript_image5.setImageBitmap(bm);
            }
        }
    }

    /**
     * 显示图片
     *
     * @param imaePath
     */
    private void showImage(String imaePath) {
        // Decodes the picked file; the thumbnails themselves are drawn by setImageBitmap below
        // from the full list.
        Bitmap bm = BitmapFactory.decodeFile(imaePath);
        // Keeps the width and shrinks the height from full to a tenth, pivoting on the bottom
        // centre, so the overlay sinks toward the bottom of the slot over 3 seconds and stays that
        // way because of setFillAfter.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(3000);//动画时间
        scaleAnimation.setFillAfter(true);
        // The new path is appended rather than placed at addNumber's index; thumbnails come from
        // list order, so a pick from the first empty slot lands in that slot.
        imagePathList.add(imaePath);
        setImageBitmap(imagePathList);
        // For the chosen slot: hides its add action, shows the next slot with its add action, and
        // starts the shrinking overlay; slot 5 has no next slot to show. After this switch the
        // progress timer is started and the upload begins.
        switch (addNumber) {
            case 1:
                submission_manuscript_add_image1.setVisibility(View.GONE);
                submission_manuscript_add_text1.setVisibility(View.GONE);
                submission_manuscript_image2.setVisibility(View.VISIBLE);
                submission_manuscript_add_image2.setVisibility(View.VISIBLE);
                submission_manuscript_add_text2.setVisibility(View.VISIBLE);
                submission_manuscript_mask_image1.setVisibility(View.VISIBLE);
                submission_manuscript_mask_image1.startAnimation(scaleAnimation);
                break;
            case 2:
                submission_manuscript_add_image2.setVisibility(View.GONE);
                submission_manuscript_add_text2.setVisibility(View.GONE);
                submission_manuscript_image3.setVisibility(View.VISIBLE);
                submission_manuscript_add_image3.setVisibility(View.VISIBLE);
                submission_manuscript_add_text3.setVisibility(View.VISIBLE);
                submission_manuscript_mask_image2.setVisibility(View.VISIBLE);
                submission_manuscript_mask_image2.startAnimation(scaleAnimation);
                break;
            case 3:
                submission_manuscript_add_image3.setVisibility(View.GONE);
                submission_manuscript_add_text3.setVisibility(View.GONE);
                submission_manuscript_image4.setVisibility(View.VISIBLE);
                submission_manuscript_add_image4.setVisibility(View.VISIBLE);
                submission_manuscript_add_text4.setVisibility(View.VISIBLE);
                submission_manuscript_mask_image3.setVisibility(View.VISIBLE);
                submission_manuscript_mask_image3.startAnimation(scaleAnimation);
                break;
            case 4:
                submission_manuscript_add_image4.setVisibility(View.GONE);
                submission_manuscript_add_text4.setVisibility(View.GONE);
                submission_manuscript_image5.setVisibility(View.VISIBLE);
                submission_manuscript_add_image5.setVisibility(View.VISIBLE);
                submission_manuscript_add_text5.setVisibility(View.VISIBLE);
                submission_manuscript_mask_image4.setVisibility(View.VISIBLE);
                submission_manuscript_mask_image4.startAnimation(scaleAnimation);
                break;
            case 5:
                submission_manuscript_add_image5.setVisibility(View.GONE);
                submission_manuscript_add_text5.setVisibility(View.GONE);
                submission_manuscript_mask_image5.setVisibility(View.VISIBLE);
                submission_manuscript_mask_image5.startAnimation(scaleAnimation);
                break;
            default:
                break;
        }
        //启动定时器
        handler.postDelayed(runnable, 30);
        //开始上传图片
        uploadImage(imaePath);
    }

    /**
     * 上传图片
     *
     * @param imaePath
     */
    private void uploadImage(String imaePath) {
        // Cleared here, before the request, so any click during the upload is refused. setPath
        // sets it back when the upload succeeds or fails.
        upData = false;
        // Uploads the local file; one of the success, fail or exception callbacks below ends the
        // upload state by way of setPath.
        CloudStorage cloudStorage = new CloudStorage();
        cloudStorage.up(imaePath, new UpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            // Parses the server's JSON reply into nested bean objects and takes the file details
            // from the innermost data block.
            @Override
            public void onSuccess(String host, String path, String response) {
                ValuePairsBean valuePairsBean = new Gson().fromJson(response, ValuePairsBean.class);
                // Walks down the nested name/value wrappers of the reply to reach the fields that
                // describe the stored file.
                ValuePairsBean.NameValuePairsBeanX.DataBean.NameValuePairsBean data = valuePairsBean.getNameValuePairs().getData().getNameValuePairs();
                // Summary of the stored file with an empty string in the fifth position; its JSON
                // form becomes the slot's path text.
                FliesRequestBean fliesRequestBean = new FliesRequestBean(data.getExt(), data.getKey(), data.getHash(), data.getFname(), "", Integer.valueOf(data.getFsize()));
                //获取文件信息
                WorkFiles workFiles = new WorkFiles();
                // Metadata object sent later in the submit request; hash, key, extension, original
                // name and size come from the same data block.
                workFiles.description = valuePairsBean.getNameValuePairs().getDescription();
                workFiles.filecode = data.getHash();
                workFiles.filename = data.getKey();
                workFiles.filext = data.getExt();
                workFiles.ofilename = data.getFname();
                workFiles.filesize = Integer.valueOf(data.getFsize());
                // Appended in completion order, which matches imagePathList order because only one
                // upload runs at a time.
                mWorkFiles.add(workFiles);
                // Writes the summary into the slot, hides the progress overlay and sets upData
                // back to true.
                setPath(new Gson().toJson(fliesRequestBean));
            }

            // Server or network failures both go through onUploadFailed, so the slot is rolled
            // back the same way in either case.
            @Override
            public void onFail(int httpCode, String error) {
                onUploadFailed();
            }

            @Override
            public void onException(Exception e) {
                onUploadFailed();
            }
        });
    }

    /**
     * Undoes the slot given by addNumber after a failed upload and re-enables input.
     */
    private void onUploadFailed() {
        // Clears the slot's path text, stops the progress display and sets upData back to true
        // through setPath before the layout is rolled back.
        setPath("");
        // Removes the path that showImage appended for this upload, which is always the last entry
        // because only one upload runs at a time.
        imagePathList.remove(imagePathList.size() - 1);
        // Redraws the slots for the shorter list; for example a failure on the third image leaves
        // two entries, and deleteBitmap(2) turns slot 3 back into the add slot and hides slot 4.
        if (imagePathList.size() > 0) {
            deleteBitmap(imagePathList.size());
        } else {
            submission_manuscript_add_image1.setVisibility(View.VISIBLE);
            submission_manuscript_add_text1.setVisibility(View.VISIBLE);
            submission_manuscript_add_text2.setVisibility(View.GONE);
            submission_manuscript_add_image2.setVisibility(View.GONE);
            submission_manuscript_image2.setVisibility(View.GONE);
            submission_manuscript_image1.setImageBitmap(null);
            submission_manuscript_delete_image1.setVisibility(View.GONE);
            submission_manuscript_delete_image2.setVisibility(View.GONE);
        }
        // Tells the user the upload failed once the layout has been restored.
        Toast.makeText(this, "图片上传失败", Toast.LENGTH_LONG).show();
    }

    /**
     * Ends an upload for the slot in addNumber: stores the given text, stops the overlay
     * animation, hides both overlays and shows the slot's delete icon.
     */
    private void setPath(String path) {
        switch (addNumber) {
            case 1:
                submission_manuscript_path1.setText(path);
                submission_manuscript_mask_image1.clearAnimation();
                submission_manuscript_mask_image1.setVisibility(View.GONE);
                submission_manuscript_mask_text1.setVisibility(View.GONE);
                submission_manuscript_delete_image1.setVisibility(View.VISIBLE);
                break;
            case 2:
                submission_manuscript_path2.setText(path);
                submission_manuscript_mask_image2.clearAnimation();
                submission_manuscript_mask_image2.setVisibility(View.GONE);
                submission_manuscript_mask_text2.setVisibility(View.GONE);
                submission_manuscript_delete_image2.setVisibility(View.VISIBLE);
                break;
            case 3:
                submission_manuscript_path3.setText(path);
                submission_manuscript_mask_image3.clearAnimation();
                submission_manuscript_mask_image3.setVisibility(View.GONE);
                submission_manuscript_mask_text3.setVisibility(View.GONE);
                submission_manuscript_delete_image3.setVisibility(View.VISIBLE);
                break;
            case 4:
                submission_manuscript_path4.setText(path);
                submission_manuscript_mask_image4.clearAnimation();
                submission_manuscript_mask_image4.setVisibility(View.GONE);
                submission_manuscript_mask_text4.setVisibility(View.GONE);
                submission_manuscript_delete_image4.setVisibility(View.VISIBLE);
                break;
            case 5:
                submission_manuscript_path5.setText(path);
                submission_manuscript_mask_image5.clearAnimation();
                submission_manuscript_mask_image5.setVisibility(View.GONE);
                submission_manuscript_mask_text5.setVisibility(View.GONE);
                submission_manuscript_delete_image5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Re-enables add, delete and submit taps for the next action.
        upData = true;
        // Removes any pending tick, and resetting recLen lets the next upload count from zero.
        handler.removeCallbacks(runnable);
        recLen = 0;
    }

    /**
     * Sends the typed content with the given file metadata; an empty content field or a running
     * upload stops it with a toast before any request is made.
     */
    private void submitWorks(List<WorkFiles> files) {
        String content = submission_manuscript_content_edit.getText().toString();
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入交稿内容", Toast.LENGTH_LONG).show();
        } else if (!upData) {
            Toast.makeText(this, "图片上传中", Toast.LENGTH_LONG).show();
        }else{
            // The spinner shown here is dismissed in the success branch and at the end of onFail.
            buildProgressDialog("提交中...");
            SubmitWorksPost.Request request = new SubmitWorksPost.Request();
            request.taskId = taskId;
            // The stored user id is a string and is parsed to an int; Integer.parseInt throws if
            // it is not a plain number.
            request.userId = Integer.parseInt(User.getInstance().getUserInfo().getUserId());
            request.nickName = User.getInstance().getUserInfo().getUserName();
            // The remaining flags are always sent with fixed values: zero for the numeric fields,
            // false for the booleans and an empty ip.
            request.hidden = 0;
            request.content = content;
            request.snatch = 0;
            request.usercard = 0;
            request.top = 0;
            request.files = files;
            request.ip = "";
            request.fromSite = 0;
            request.workSource = 0;
            request.isinvite = 0;
            request.installment = 0;
            request.isUseHideBidWork = false;
            request.isUseTop = false;
            // Sends the request asynchronously; the outcome comes back through onSuccess or
            // onFail.
            Tina.build().call(request).callBack(new TinaSingleCallBack<SubmitWorksPost>() {
                @Override
                public void onSuccess(SubmitWorksPost response) {
                    Log.e("SubmitWorksPost", "onSuccess: "+response.toString());
                    Log.e("SubmitWorksPost", "onSuccess: "+response.data);
                    // A positive data value counts as success: result code 20 goes back to the
                    // calling screen and this screen closes.
                    if (response.data > 0){
                        setResult(20);
                        finish();
                        Toast.makeText(SubmissionManuscriptActivity.this,"提交成功", Toast.LENGTH_LONG).show();
                        cancelProgressDialog();
                    }
                }

                @Override
                public void onFail(TinaException exception) {
                    Log.e("SubmitWorksPost", "onFail: "+exception.getErrorMsg());
                    // Error code 10011 gets a dialog that depends on whether a given package is
                    // installed; any other code shows the server's message in a toast.
                    if (exception.getCode() == 10011){
                        if (CheckAppInstallTool.isAvilible(SubmissionManuscriptActivity.this,"com.zhubajie.witkey")){
                            // The view named sure is labelled to dismiss and the view named cancel
                            // is labelled to open, and the listeners below follow those labels.
                            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(SubmissionManuscriptActivity.this, "请前往钉耙完成入驻");
                            rxDialogSureCancel.setTitle("只有完成实名认证才可以参与稿件哦请先完成认证");
                            rxDialogSureCancel.setSure("取消");
                            rxDialogSureCancel.setCancel("打开");
                            // Only closes the dialog.
                            rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rxDialogSureCancel.cancel();
                                }
                            });
                            // Closes the dialog and starts a fixed activity of the installed
                            // package through an explicit component name.
                            rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rxDialogSureCancel.cancel();
                                    Intent intent = new Intent();
                                    ComponentName componentName = new ComponentName("com.zhubajie.witkey", "com.zhubajie.app.main_frame.version.WelcomeActivity");
                                    intent.setComponent(componentName);
                                    startActivity(intent);
                                }
                            });
                            rxDialogSureCancel.show();
                        }else{
                            // Same dialog layout for the case where the package is missing; its
                            // second button leads elsewhere instead of launching the package.
                            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(SubmissionManuscriptActivity.this, "请下载钉耙完成入驻");
                            rxDialogSureCancel.setTitle("只有完成实名认证才可以参与稿件哦请先完成认证");
                            rxDialogSureCancel.setSure("取消");
                            rxDialogSureCancel.setCancel("去下载钉耙");
                            rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rxDialogSureCancel.cancel();
                                }
                            });
                            // Closes the dialog, opens the in-app route "/hybrid/after_sales" and
                            // finishes this screen.
                            rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rxDialogSureCancel.cancel();
                                    ARouter.getInstance()
                                            .build("/hybrid/after_sales")
                                            .navigation();
                                    finish();
                                }
                            });
                            rxDialogSureCancel.show();
                        }
                    }else{
                        // Shows the server's error text for every other failure code.
                        Toast.makeText(SubmissionManuscriptActivity.this, exception.getErrorMsg(), Toast.LENGTH_LONG).show();
                    }
                    // Runs for every failure, so the spinner is gone whether or not a dialog
                    // appears.
                    cancelProgressDialog();
                }
            }).request();
        }
    }

    /**
     * Sets the toolbar title; the toolbar is looked up by the id integral in this layout.
     */
    private void initTitle() {
        ToolbarView toolbarView = findViewById(R.id.integral);
        toolbarView.setTitle("交稿");
    }

    /**
     * Created lazily on first use and reused for later submits.
     */
    private ProgressDialog progressDialog;

    /**
     * Creates the spinner dialog once and after that only updates its message and shows it again.
     */
    public void buildProgressDialog(String content) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(content);
        // Cancelable, so the back key can dismiss the spinner while the request keeps running.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is currently showing, so calling it before any
     * submit or twice in a row does nothing.
     */
    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
