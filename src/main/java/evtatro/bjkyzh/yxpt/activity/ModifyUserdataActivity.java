/*
 * Lets the user view and edit a profile: display name, gender and avatar picture. onCreate binds
 * the views, installs listeners, reads the "uid" extra and asks UserDataApi for the current
 * values, which fill the avatar, name box and gender radios. The submit button posts uid, gender
 * and name, and closes the screen when the reply's code is "1". Tapping the avatar starts a chain
 * of activity results: gallery or camera, then the system crop screen, then handleCropResult,
 * which shows the cropped image and uploads it as Base64 text. The static imageUri carries the
 * picture location between these steps.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.githang.statusbar.StatusBarCompat;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import app.network.UserDataApi;
import evtatro.bjkyzh.yxpt.entity.UserDataInfo;
import evtatro.bjkyzh.yxpt.listener.ModifUserDataListener;
import evtatro.bjkyzh.yxpt.ui.CircleTransform;
import evtatro.bjkyzh.yxpt.util.BitmapUtil;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class ModifyUserdataActivity extends AutoLayoutBaseActivity {

    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.iv_avat)
    ImageView ivAvat;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.line_phone_num)
    TextView linePhoneNum;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.line_sex_line)
    TextView lineSexLine;
    @Bind(R.id.radio_man)
    RadioButton radioMan;
    @Bind(R.id.radio_woman)
    RadioButton radioWoman;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.btn_success)
    Button btnSuccess;
    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.per_username)
    EditText perUsername;
    /**
     * userId comes from the launching intent and is sent with both the profile request and the
     * avatar request. petName holds the last trimmed text from the name box.
     */
    String  userId,petName;  //用户id
    /**
     * Gender code sent to the server: 1 for the man radio, 0 for the woman radio. It stays 0 until
     * a radio is checked. Checking a radio while loading data also updates it, through the group
     * listener.
     */
    private int gender =0;   //性别

    /**
     * The first two codes double as dialog item positions: the dialog's index 0 or 1 is compared
     * directly with them, so the item order in showAvatarDialog must match.
     */
    protected static final int REQUEST_GALLERY = 0;
    protected static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;
    /**
     * Static, so the location survives between startActivityForResult and onActivityResult. It is
     * set to the camera output file before capture and replaced by the picture to crop in
     * cropImage.
     */
    protected static Uri imageUri; // 用来裁剪头像与拍照后保存图片到该uri

    private ModifyUserdataActivity activity;
    private RequestManager requestManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Kept so anonymous listeners and callbacks can reach the activity for toasts and Glide.
        activity = this;
        setContentView(R.layout.act_modify_user_data);
        // Must follow setContentView, because binding looks the ids up in the layout just set.
        // initListeners must come after it, since it dereferences the bound fields.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));

        initListeners();


        //得到上个界面传递过来的用户id

        Intent intent = getIntent();
        // userId stays null when the intent lacks the "uid" extra, and that null is then passed to
        // loadUserData.
        if ( intent !=null){
            userId = intent.getStringExtra("uid");
        }

        //加载的时候显示用户数据
        loadUserData( userId );

        Log.e("-----",userId);


    }

    /**
     * Installs the close, avatar, gender and submit handlers and sets the title text. It runs
     * once, right after binding.
     */
    private void initListeners() {

        //返回按钮
        close.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        } );

        titlebarTitle.setText("个人资料");


        //上传头像
        ivAvat.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarDialog();
            }
        } );


        //设置性别
        radioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // A checked id outside the two radios leaves gender unchanged.
                if (R.id.radio_man == checkedId) {
                    gender = 1;
                    //男
                } else if (R.id.radio_woman == checkedId) {
                    gender = 0;
                    //女
                }

            }
        } );


        //提交成功按钮
        btnSuccess.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is trimmed, so a name made only of spaces counts as empty and shows the
                // reminder toast instead of sending a request.
                petName = perUsername.getText().toString().trim();

                if (petName != null && !petName.isEmpty()){

                    submitUserData(userId,gender,petName);

                }else {
                    ToastUtil.show(activity,"请填写昵称");
                }
            }
        } );

    }

    //提交用户设置
    void submitUserData(String userId, final int  gender, final String petName) {

        // The values travel as form parameters added below, together with the current gender code.
        OkHttpUtils.post()
                .url( "http://game-portal.example/?ct=azlogin&ac=edit_user&uid=&pet_name=&gender=")
                .addParams( "uid",userId)
                .addParams( "gender",String.valueOf(gender))
                .addParams( "pet_name",petName)
                .build()
                .execute( new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed into a string map. Code "0" only shows the server
                        // message and keeps the screen open; code "1" shows it and closes the
                        // activity; any other code does nothing.
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get( "code" );

                        if ( code .equals( "0")){
                            String message = map.get( "message" );

                            ToastUtil.show(activity,message);

                        } else if ( code.equals( "1" ) ) {
                            final String message = map.get( "message" );
                            ToastUtil.show(activity,message);
                            finish();
                        }
                    }
                } );
    }

    //请求网络加载用户信息

    private void loadUserData(String userId) {

        // The RequestManager is tied to this activity, so its image loads follow the activity's
        // lifecycle.
        requestManager = Glide.with(activity);

        UserDataApi.fetchUserData(activity, userId, new ModifUserDataListener() {

            @Override
            public void Success(UserDataInfo data) {

                // The bundled avatar image is shown when the face URL fails to load.
                // CircleTransform is applied before the image reaches ivAvat.
                requestManager.load( data.getFace() )
                        .error( R.mipmap.avat )
                        .transform(new CircleTransform(activity))
                        .into( ivAvat );

                // An empty name is shown as a default guest label instead of a blank box.
                if (data.getPet_name().equals("")){
                    perUsername.setText("游客");
                }else {
                    perUsername.setText(data.getPet_name());
                }


                // A null gender selects the woman radio. A value other than "1" or "0" leaves both
                // radios as they were.
                if (data.getGender() !=null){
                    if (data.getGender().equals("1")){

                        radioMan.setChecked(true);
                    }else if (data.getGender().equals("0")){
                        radioWoman.setChecked(true);
                    }
                }else {
                    radioWoman.setChecked(true);
                }
            }

            @Override
            public void error(String msg) {

            }


        } );
    }

    /**
     * 显示修改头像的对话框
     */
    protected void showAvatarDialog() {
        // Item order matters: index 0 opens the gallery and index 1 the camera, because which is
        // matched against REQUEST_GALLERY and REQUEST_CAMERA. Cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case REQUEST_GALLERY:
                        Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                        intentFromGallery.setType("image/*"); // 设置文件类型
                        startActivityForResult(intentFromGallery, REQUEST_GALLERY);
                        break;
                    case REQUEST_CAMERA:
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes to a fixed file in the external storage root, so each
                        // capture replaces the last one. imageUri keeps that location for
                        // onActivityResult.
                        imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intentFromCapture, REQUEST_CAMERA);
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored at every step. The gallery returns its own uri,
        // the camera uses the stored imageUri, and both go to cropImage, whose result comes back
        // as REQUEST_CROP.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY:
                    cropImage(data.getData());
                    break;
                case REQUEST_CAMERA:
                    cropImage(imageUri);
                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪图片
     */
    protected void cropImage(Uri uri) {
        // A null uri is only logged; the crop request is still sent with it.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        imageUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect with 150 by 150 output asks for a square image. return-data asks the crop
        // screen to put the bitmap itself in the result extras under "data", which
        // handleCropResult reads.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 将进行剪裁后的图片显示到UI界面上
     */
    protected void handleCropResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {

            // The cropped bitmap from the "data" extra is passed with imageUri to
            // BitmapUtil.toCircle. The returned bitmap is used from here on, for both the preview
            // and the upload.
            Bitmap bitmap = BitmapUtil.toCircle( (Bitmap) bundle.getParcelable("data"),imageUri );

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The PNG bytes only feed the on-screen preview. The upload re-encodes the same bitmap
            // separately as JPEG in bitmapToBase64.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            byte avatarByte[] = os.toByteArray();

            // The preview is shown before the upload starts, and nothing reverts it if the upload
            // fails.
            requestManager = Glide.with( activity );
            requestManager
                    .load( avatarByte )
                    .transform( new CircleTransform( activity ) )
                    .into( ivAvat );


            //图片上传服务器
            uploadAvatar(bitmap);


        }
    }


    //头像上传服务器

    private void uploadAvatar(Bitmap bitmap) {
        // Base64 JPEG text of the bitmap, used both as the upload parameter and as input for
        // string2Image.
        String avatarByte = bitmapToBase64(bitmap);
        // The bitmap is saved under the external storage root, named by the current time in
        // milliseconds. string2Image then writes the decoded Base64 to this path, and a null path
        // skips the request below.
        String imagePath =  BitmapUtil.saveBitmap(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));

        Log.e("imagePath",""+imagePath);

        //将Base64字符串解码写入文件
        string2Image(avatarByte, imagePath);
        boolean decoded = string2Image(avatarByte,"");
        Log.e("解码",""+decoded);


        //如果上传图片的路径对了，再去进行服务器的访问
        if (imagePath != null){

            // Only the face and uid parameters are sent here. Name and gender go through
            // submitUserData.
            String url = "http://game-portal.example/?ct=azlogin&ac=edit_user&face=";

            Log.e("图片打印",avatarByte);

            // The server reply is only logged. The preview is already shown whatever the outcome.
            OkHttpUtils.post()
                    .url(url)
                    .addParams("face",avatarByte)
                    .addParams("uid",userId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {

                            Log.e("-map",response);



                        }
                    });

        }

    }

    /***
     * 将bitmap转换成base64字符串
     */
    public String bitmapToBase64(Bitmap bit){
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        // JPEG quality 50 trades detail for size before encoding. Base64.DEFAULT inserts line
        // breaks every 76 characters, and those breaks stay in the posted text.
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//参数100表示不压缩
        byte[] bytes=bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    /**
     * 将Base64位编码的图片进行解码，并保存到指定目录
     */
    public boolean string2Image(String base64Info, String path) {
        //对字节数组字符串进行Base64解码并生成图片
        boolean saveSucc = false;
        Log.e("zzzzzzz", base64Info);
        // A null input returns false without touching any file.
        if (base64Info == null) //图像数据为空
        {
            return saveSucc;
        }
        try {
            // Any decoding or file error is caught and reported only through the false result.
            byte[] decoderBytes = Base64.decode(base64Info, Base64.DEFAULT);
            for (int i = 0; i < decoderBytes.length; ++i) {
                if (decoderBytes[i] < 0) {//调整异常数据
                    decoderBytes[i] += 256;
                }
            }
            // FileOutputStream creates or overwrites the file at path. saveSucc becomes true only
            // after write, flush and close all complete.
            OutputStream outStream = new FileOutputStream(path);
            outStream.write(decoderBytes);
            outStream.flush();
            outStream.close();
            saveSucc = true;
        } catch (Exception e) {

        }
        return saveSucc;
    }
}
