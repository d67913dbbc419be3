package dralelia.creditmate.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import dralelia.creditmate.R;

/**
 * The step after the financial details: shows the server's answer to them (extra "success", the financial_details
 * reply) and takes the applicant's photo; OK returns to the home screen.
 */
public class ProfilePictureActivity extends AppCompatActivity {
    private static final int REQUEST_PHOTO = 1;
    ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_picture);
        TextView titleView = findViewById(R.id.tv_profile_title);
        String success = getIntent().getStringExtra("success");
        if (success != null) {
            try {
                titleView.setText(new JSONObject(success).getString("message"));
            } catch (JSONException e) {
                titleView.setText(success);
            }
        }
        photoView = findViewById(R.id.iv_profile_picture);
        findViewById(R.id.btn_take_photo).setOnClickListener(v ->
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO));
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            Intent intent = new Intent(this, EMILoanOptionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            photoView.setImageBitmap((Bitmap) data.getExtras().get("data"));
        }
    }
}
