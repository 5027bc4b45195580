/*
 * Picks or captures a photo for the caller and returns the outcome through setResult. onCreate
 * reads the "source" extra: 543 starts an image-capture activity, 451 starts a content picker for
 * any image type, and any other value finishes at once with result code 404. onActivityResult
 * copies the request code into the result and passes a cancellation straight back. Otherwise it
 * needs a returned URI, which it hands to CropHelper.startCrop together with aspect values taken
 * from the intent extras.
 */
package com.lorvidor.android.photolibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;

public class PhotoActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "source" extra reads as 0, which falls to the default branch and ends with
        // 404.
        int source = getIntent().getIntExtra("source",0);
        Uri photo = null;
        switch (source)
        {
            case 543:
                Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photo);
                // resolveActivity returns null when no installed activity handles the intent. In
                // that case nothing is started and the activity ends with 404.
                if (photoCaptureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(photoCaptureIntent,source);
                } else {
                    setResult(404);
                    finish();
                }
                break;
            // 451 is also used as the request code, so onActivityResult sees 451 for a picked
            // image.
            case 451:
                Intent selectPhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                selectPhotoIntent.setType("image/*");
                Intent chooser = selectPhotoIntent;
                int selectionReqCode = 451;
                startActivityForResult(chooser,selectionReqCode);
                break;
            default:
                setResult(404);
                finish();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent resultData = new Intent();
        // Each result set below carries the request code under "step", so the caller can tell
        // whether 543 or 451 produced it.
        resultData.putExtra("step",requestCode);
        // A cancelled child activity is reported as RESULT_CANCELED rather than 404, and the
        // result still carries "step".
        if (resultCode == RESULT_CANCELED)
        {
            setResult(resultCode,resultData);
            finish();
            return;
        }
        Uri imageUri=null;
        if (resultCode == RESULT_OK)
        {
            if (requestCode==451)
            {
                imageUri=data.getData();

            }

        }
        // A URI is read from data only for request 451 with RESULT_OK. Any other outcome, or data
        // without a URI, leaves imageUri null and ends here with 404. Example: the picker returns
        // OK with a content URI, so this block is skipped and the URI goes into "imageUri".
        if (imageUri==null)
        {

            setResult(404,resultData);
            finish();
            return;
        }
        resultData.putExtra("imageUri",imageUri);
        switch (requestCode)
        {
            case 451:
            case 543:
                Intent intent = getIntent();
                int maxWidth = intent.getIntExtra("cropMaxWidth", 0);
                int maxHeight = intent.getIntExtra("cropMaxHeight", 0);



                // Missing aspect extras read as 0 and are passed to startCrop unchanged.
                int aspectX = intent.getIntExtra("cropAspectX", 0);
                int aspectY = intent.getIntExtra("cropAspectY", 0);

                try {

                    CropHelper.startCrop(imageUri,aspectX,aspectY,this);
                    // startCrop never completes normally
                    throw null;
                }
                catch(Exception e)
                {
                    // Any exception from cropping lands here, including the throw null above. The
                    // activity shows a toast and finishes with result code 404 on this path.
                    Toast.makeText(PhotoActivity.this, R.string.crop_no_image_taken_message, Toast.LENGTH_LONG).show();
                    setResult(404,resultData);
                    finish();
                    return;
                }

            case 203:
                CropImage.ActivityResult result =data==null?null: (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                if (resultCode == RESULT_OK)
                {
                    resultData.putExtra("imageUri", result.a);
                    setResult(RESULT_OK,resultData);
                    finish();
                    return;
                }
                break;

            default:
                break;
        }
        setResult(404,resultData);
        finish();
    }
}
